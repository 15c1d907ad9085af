/*
 * Wraps a Serializable list of IncreaseInfo entries under the hot_list property; the list is null
 * until it is set.
 */
package com.velverio.main.bean;

import java.io.Serializable;
import java.util.List;

public class IncreaseList implements Serializable {
    List<IncreaseInfo> hot_list;

    public List<IncreaseInfo> getHot_list() {
        return hot_list;
    }

    public void setHot_list(List<IncreaseInfo> hot_list) {
        this.hot_list = hot_list;
    }
}
