/*
 * String constants naming map interaction events, two locale tags and two keys, plus a numeric
 * default timeout and a source-only marker annotation. The strings are compile-time constants, so
 * other classes inline them; only the timeout is a mutable static read at run time.
 */
package app.map;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MapEventNames {
    /**
     * Non-final, so it can be reassigned at run time; this class does not fix its unit.
     */
    public static long defaultTimeout = 480L;
    public static final String unknownValue = "unknown";
    public static final String dragMapEvent = "drag_map";
    public static final String searchPoiEvent = "search_poi";
    public static final String changeProductEvent = "change_product";
    public static final String sugPoiEvent = "sug_poi";
    public static final String selectFunctionEvent = "select_function";
    public static final String changeCityEvent = "change_city";
    public static final String changeLangEvent = "change_lang";
    public static final String clickPoiEvent = "click_poi";
    public static final String clickCardListPoiEvent = "click_card_list_poi";
    public static final String followLocationEvent = "follow_location";
    /**
     * A locale tag, not an event name, though it sits among them.
     */
    public static final String localeEnUs = "en-US";
    public static final String orderAfterStartPoiConfirmEvent = "order_after_start_poi_confirm";
    public static final String recPoiEvent = "rec_poi";
    public static final String locPoiInvalidEvent = "loc_poi_invalid";
    public static final String changeSubProductEvent = "change_sub_product";
    public static final String backToLocEvent = "back_to_loc";
    public static final String recTabHeadEvent = "rec_tab_head";
    public static final String destinationConfirmMode = "destination_confirm_mode";
    public static final String sugListTailEvent = "sug_list_tail";
    public static final String localeZhCn = "zh-CN";
    public static final String operationKey = "operation_key";
    public static final String defaultKey = "default";

    /**
     * SOURCE retention means the compiler drops this annotation, so reflection cannot find it at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceMarker {
    }
}
