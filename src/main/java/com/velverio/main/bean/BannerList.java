/*
 * A list of banners, each with an image url, a jump target and a title. The fields are
 * package-private and have getters but no setters.
 */
package com.velverio.main.bean;

import java.util.List;

/**
 * The banners of the game tab.
 */
public class BannerList {
    List<BannerInfo> dataList;

    public List<BannerInfo> getDataList() {
        return dataList;
    }

    public static class BannerInfo {
        String url;
        String jump;
        String title;

        public String getUrl() {
            return url;
        }

        public String getJump() {
            return jump;
        }

        public String getTitle() {
            return title;
        }
    }
}
