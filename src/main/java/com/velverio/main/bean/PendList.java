/*
 * Wraps a single list of PendInfo entries, which stays null until setPend_list is called.
 */
package com.velverio.main.bean;

import java.io.Serializable;
import java.util.List;

public class PendList implements Serializable{

    List<PendInfo> pend_list;

    public List<PendInfo> getPend_list() {
        return pend_list;
    }

    public void setPend_list(List<PendInfo> pend_list) {
        this.pend_list = pend_list;
    }
}
