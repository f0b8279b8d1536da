/*
 * A network response type with no logic of its own: on top of the base response fields, data lists
 * quick links, each a title, an icon URL and a jump URL.
 */
package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

/**
 * The home menu: its quick links (the jin-gang list).
 */
public class NIndexMenuResponse extends BaseNetResponse {

    public Data data;

    public static class Data {
        public List<QuickLink> quickLinks;

        /** One link: a title, an icon and the page it opens. */
        public static class QuickLink {
            public String title;
            public String iconUrl;
            public String jumpUrl;
        }
    }
}
