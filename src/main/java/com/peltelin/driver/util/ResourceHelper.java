/*
 * Static shortcuts that each call context.getResources() and return one lookup. They keep no state
 * or cache, so every call resolves against the given context's current configuration and locale. A
 * missing id surfaces as the framework's Resources.NotFoundException.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

public class ResourceHelper {
    /**
     * Same as getDimensionPixelSize3: the dimension is converted to a whole pixel count, whereas
     * getDimension2 returns the unrounded float.
     */
    public static int getPixelSize(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static String getString2(Context context, int rid) {
        return context.getResources().getString(rid);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getInteger2(Context context, int rid) {
        return context.getResources().getInteger(rid);
    }

    /**
     * formatArg fills the resource's placeholders. getIntFormattedString passes its two ints in
     * order, so a resource "%1$d/%2$d" with 3 and 5 gives "3/5".
     */
    public static String getFormattedString(Context context, int rid, String formatArg) {
        return context.getResources().getString(rid, formatArg);
    }

    public static XmlResourceParser getXml2(Context context, int rid) {
        return context.getResources().getXml(rid);
    }

    public static int[] getIntArray(Context context, int rid) {
        return context.getResources().getIntArray(rid);
    }

    public static ColorStateList getColorStateList2(Context context, int rid) {
        return context.getResources().getColorStateList(rid);
    }

    public static int getDimensionPixelSize3(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static String[] getStringArray2(Context context, int rid) {
        return context.getResources().getStringArray(rid);
    }

    public static String getIntFormattedString(Context context, int rid, int first, int second) {
        return context.getResources().getString(rid, first, second);
    }

    public static Drawable getDrawable3(Context context, int rid) {
        return context.getResources().getDrawable(rid);
    }

    public static int getColor2(Context context, int rid) {
        return context.getResources().getColor(rid);
    }

    public static Configuration getConfiguration2(Context context) {
        return context.getResources().getConfiguration();
    }

    /**
     * The result is already scaled by display metrics, so 10dp on a density of 1.5 gives 15.0.
     */
    public static float getDimension2(Context context, int rid) {
        return context.getResources().getDimension(rid);
    }
}
