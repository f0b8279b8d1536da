/*
 * Gson maps the list under is_direct; ListenModeServiceImpl.setMode rewrites selected across the
 * whole list, so only the chosen index holds 1.
 */
package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The listen mode's items: the destination levels, one of them selected.
 */
public class RealItems {

    @SerializedName("is_direct")
    public ArrayList<IsDirect> isDirect;

    /** One destination level; selected is 1 for the chosen one. */
    public static class IsDirect {
        public String title;
        public String desc;
        public int selected;
    }
}
