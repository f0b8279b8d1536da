/*
 * Holds the extras of one POI: a flag, false unless set, for entering the drop-off confirm page,
 * and the top and bottom bubble texts of that page, each with one colour or a colour for each
 * part.
 */
package com.sdk.poibase.model;

import java.io.Serializable;
import java.util.List;

/**
 * The extras of a POI: whether picking it enters the drop-off confirm page, and that page's bubble.
 */
public class RpcPoiExtendInfo implements Serializable {

    /** A text of the bubble and its colour ("#RRGGBB"), or the colours of its parts. */
    public static class BubbleText implements Serializable {
        public String content;
        public String contentColor;
        public List<TextAttribute> contentattribute;
    }

    public static class TextAttribute implements Serializable {
        public String color;
    }

    public static class DropOffBubbleInfo implements Serializable {
        public BubbleText bubbleTop;
        public BubbleText bubbleBottom;
    }

    public boolean enableEnterConfirmDropOffPage;
    public DropOffBubbleInfo dropOffBubbleInfo;
}
