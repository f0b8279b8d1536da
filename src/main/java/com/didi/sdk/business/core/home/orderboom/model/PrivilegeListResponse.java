/*
 * Data-only response on top of the base response fields: data.privileges holds entries with text
 * fields, an icon URL, a jump URL, tags and feature strings.
 */
package com.didi.sdk.business.core.home.orderboom.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

import tags.TagData;

/**
 * The driver's order-boom privileges: a name and value each (parts between { and } highlighted),
 * with the page a tap opens.
 */
public class PrivilegeListResponse extends BaseNetResponse {

    public Data data;

    public static class Data {
        public List<Privilege> privileges;

        public static class Privilege {
            public String title;
            public String name;
            public String value;
            public String subtitle;
            public String iconUrl;
            public String jumpUrl;
            /**
             * Tags use the shared TagData type rather than a type declared in this response.
             */
            public List<TagData> tags;
            public List<String> features;
        }
    }
}
