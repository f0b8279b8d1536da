/*
 * Holds the parsed hot-spot recommendation reply. Data wraps the list of spots. Each spot has an
 * id, texts, a position, a selected flag, coloured labels and a guide card whose colours and icons
 * are kept as strings.
 */
package com.didi.sdk.business.core.statedetection.data;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

/**
 * The hot spots recommended on the state-detection screen.
 */
public class StateDetectHotMapRecommendResponse extends BaseNetResponse {

    public Data data;

    public static class Data {
        public List<Item> items;

        public static class Item {
            public String id;
            public String name;
            public String subtitle;
            /**
             * Being primitives, lat and lng read 0.0, and selected reads false, whenever they are
             * never set.
             */
            public double lat;
            public double lng;
            public boolean selected;
            public List<Label> labels;
            public Guide guide;

            /**
             * Each label is one tag on a spot, carrying its text and its own text and background
             * colours.
             */
            public static class Label {
                public String text;
                public String textColor;
                public String bgColor;
            }

            /** The guide card under a spot; colours as "#RRGGBB". */
            public static class Guide {
                public String bgColor;
                public String iconUrl;
                public String tagText;
                public String tagColor;
                public String descText;
                public String descColor;
                public String bubbleText;
                public String guideIconUrl;
            }
        }
    }
}
