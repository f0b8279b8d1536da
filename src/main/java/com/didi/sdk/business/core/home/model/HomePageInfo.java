/*
 * A holder for home page data; it only declares BannerInfo, whose banners reuse the banner type of
 * HomeRewardInfo.
 */
package com.didi.sdk.business.core.home.model;

import java.util.ArrayList;

/**
 * The home page's content blocks.
 */
public class HomePageInfo {

    /** The reward banner block: a title over banners shown in turn. */
    public static class BannerInfo {
        public String title;
        public ArrayList<HomeRewardInfo.Data.Banner> banners;
    }
}
