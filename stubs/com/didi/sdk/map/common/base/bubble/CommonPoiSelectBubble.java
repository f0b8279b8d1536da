// Stands in for the common map library's CommonPoiSelectBubble (com.didi.sdk.map.common.base.bubble),
// the bubble a map pin shows over a POI: it keeps its texts and colours and, once shown, the map
// and position it stands at.
package com.didi.sdk.map.common.base.bubble;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;

public class CommonPoiSelectBubble {

    private BubbleParams.OmegaParam omegaParam;
    private String text;
    private String textColor;
    private String tipsText;
    private String tipsTextColor;
    private boolean showRightArrow = true;
    private Map map;
    private LatLng position;

    public void setExtOmegaParam(BubbleParams.OmegaParam param) {
        omegaParam = param;
    }

    public CommonPoiSelectBubble setText(String text) {
        this.text = text;
        return this;
    }

    public CommonPoiSelectBubble setTextColor(String color) {
        textColor = color;
        return this;
    }

    public CommonPoiSelectBubble setTipsText(String text) {
        tipsText = text;
        return this;
    }

    public CommonPoiSelectBubble setTipsTextColor(String color) {
        tipsTextColor = color;
        return this;
    }

    public void setShowRightArrow(boolean show) {
        showRightArrow = show;
    }

    public void show(Map map, LatLng position, boolean animate) {
        this.map = map;
        this.position = position;
    }

    public String getText() {
        return text;
    }

    public String getTipsText() {
        return tipsText;
    }

    public String getTipsTextColor() {
        return tipsTextColor;
    }

    /** Where the bubble stands, or null while it is not shown. */
    public LatLng getPosition() {
        return position;
    }
}
