/*
 * Wraps a list of HostInfo entries. Each entry holds a number string, a build string, an int
 * status and a market-time string, and the list and its entries are Serializable.
 */
package com.velverio.main.bean;

import java.io.Serializable;
import java.util.List;

public class HostList implements Serializable{
    List<HostInfo> hot_list;

    public List<HostInfo> getHot_list() {
        return hot_list;
    }

    public void setHot_list(List<HostInfo> hot_list) {
        this.hot_list = hot_list;
    }

    /**
     * HostInfo is a non-static inner class, so each instance holds a hidden reference to an
     * enclosing HostList and must be created through one, as outer.new HostInfo(). Serializing a
     * HostInfo also serializes that enclosing list.
     */
    public class HostInfo implements Serializable{
        String hot_no;
        String build;
        /**
         * Being a primitive int, the status reads 0 when it is never set.
         */
        int status;
        String to_market_time;

        public String getHot_no() {
            return hot_no;
        }

        public void setHot_no(String hot_no) {
            this.hot_no = hot_no;
        }

        public String getBuild() {
            return build;
        }

        public void setBuild(String build) {
            this.build = build;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTo_market_time() {
            return to_market_time;
        }

        public void setTo_market_time(String to_market_time) {
            this.to_market_time = to_market_time;
        }
    }
}
