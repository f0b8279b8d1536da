/*
 * Plain fields for the rewards response: data holds a list of banners, each with display text, a
 * jump target and its type, logging data and click-tracking URLs.
 */
package com.didi.sdk.business.core.home.model;

import java.util.List;
import java.util.Map;

/**
 * The rewards shown on the home screen.
 */
public class HomeRewardInfo {

    public Data data;

    public static class Data {
        public List<Banner> banners;

        /** One reward banner: its text, the page it opens ("h5" or "applets") and tracking. */
        public static class Banner {
            public String activityId;
            public String title;
            public String content;
            public String jumpUrl;
            public String jumpUrlType;
            public Map<String, Object> logData;
            public List<String> clickTracks;
        }
    }
}
