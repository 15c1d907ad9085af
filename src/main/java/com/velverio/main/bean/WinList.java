/*
 * Wraps one list of WinInfo entries under win_list, which stays null until set.
 */
package com.velverio.main.bean;

import java.util.List;

public class WinList {


    List<WinInfo> win_list;

    public List<WinInfo> getWin_list() {
        return win_list;
    }

    public void setWin_list(List<WinInfo> win_list) {
        this.win_list = win_list;
    }
}
