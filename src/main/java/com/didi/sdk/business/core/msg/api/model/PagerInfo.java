/*
 * Maps the server's JSON for one message-box page through Gson. data holds the page's HomeMsg list
 * and the box's tabs, and each tab carries the type its pages are requested with and its red-dot
 * count. A list the server omits leaves its field null.
 */
package com.didi.sdk.business.core.msg.api.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the message box: its messages and the box's tabs.
 */
public class PagerInfo extends BaseNetResponse {

    public PagerData data;

    public static class PagerData {
        @SerializedName("list")
        public List<HomeMsg> mList;
        @SerializedName("tabs")
        public List<TabData> mTabDatas;
    }

    /** A tab: its name, the type its pages are requested with, and its unread count. */
    public static class TabInfo {
        @SerializedName("name")
        public String mTabName;
        @SerializedName("type")
        public int mTabRequestId;
        @SerializedName("red_dot")
        public int mRedDotNumber;
    }

    /** A tab as a page of the server lists it. */
    public static class TabData extends TabInfo {
    }
}
