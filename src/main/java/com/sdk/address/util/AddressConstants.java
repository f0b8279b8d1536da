/*
 * Collects the string keys, action names, language tags and numeric page and address-type values
 * shared by the address SDK, with no logic of its own. Most fields are compile-time constants,
 * which Java copies into each class that reads them, so changing a value needs those readers
 * recompiled. The non-final ints are read at runtime and can be reassigned by any code.
 */
package com.sdk.address.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AddressConstants {

    /**
     * The switch keys differ in case: searchRecordSwitchKey is upper case and the other three are
     * lower case, so each must be kept exactly as written.
     */
    public static final String recSwitchKey = "rec_switch";
    public static final String sugSwitchKey = "sug_switch";
    public static final String noResultSwitchKey = "noresult_switch";
    public static final String searchRecordSwitchKey = "SEARCH_RECORD_SWITCH";
    public static final String recKey = "rec";
    public static final String addrKey = "addr";
    public static final String zhCnLanguage = "zh-CN";
    public static final String enUsLanguage = "en-US";
    /**
     * pageSizeTwo holds 2, while firstPageValue and defaultPageIndex both hold 1, so the first
     * page is numbered 1 here, not 0.
     */
    public static final int pageSizeTwo = 2;
    public static final int firstPageValue = 1;
    public static final String topTipContentSearchEntranceKey = "top_tip_content_search_entrance";
    public static final String citySelectedAction = "sdk_address_city_selected_action";
    public static final String finishSugActivityAction = "sdk_address_finish_sug_activity";
    public static final String updateCompanyAddressAction = "sdk_address_update_company_address";
    public static final String addressSelectedAction = "sdk_address_address_selected_action";
    public static final String homeAndCompanySelectedAction = "sdk_address_home_and_company_selected_action";
    public static final String codeKey = "code";
    public static final String recLeftDragAction = "sdk_address_rec_left_drag_action";
    public static final boolean debugEnabled = false;
    public static final boolean autoRefreshEnabled = false;
    /**
     * Unlike the constants around them, defaultSearchMode (2) and initialSearchMode (1) are
     * mutable statics, so any code may change them at runtime and every later reader in the
     * process sees the change.
     */
    public static int defaultSearchMode = 2;
    public static int initialSearchMode = 1;
    public static final String departureSelectedAction = "sdk_address_departure_selected_action";
    public static final String citySelectedActionForInner = "sdk_address_city_selected_action_for_inner";
    public static final String recMapChooseKey = "rec_map_choose_t";
    public static final String sugMapChooseKey = "sug_map_choose_t";
    public static final String topTabMapChooseKey = "top_tab_map_choose_t";
    public static final String noSugMapChooseKey = "no_sug_map_choose_t";
    public static final String sugBottomMapChooseKey = "sug_bottom_map_choose_t";
    public static final String mapChooseTypeParam = "map_choose_type_param";
    public static final String mapDestinationModeParam = "map_destination_mode_param";

    /**
     * Source retention makes the compiler drop this annotation, so reflection can never find it at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnlyMarker {
    }

    /**
     * AddressOmegaTracker compares these against PoiSelectParam.addressType: 1 selects pickup
     * events and 2 selects destination events.
     */
    public static final int pickupTypeValue = 1;
    public static final int destinationTypeValue = 2;
    /**
     * homeTypeValue is the home code 3, distinct from destinationTypeValue.
     */
    public static final int homeTypeValue = 3;
    public static final String enterPoiConfirmByAddressPage = "enter_poi_confirm_by_address_page";
    public static final String enterPoiConfirmByWayPointPage = "enter_poi_confirm_by_way_point_page";
    public static final String nativeMapEndDragMapAction = "native_map_end_drag_map";
    public static final String mapAddressKey = "map-address";
    public static final String addressTypeKey = "addressType";
    public static final int defaultPageIndex = 1;
    public static int maxRetryCount = 3;
    public static final String logoutBroadcastAction = "sdk_address_logout_broadcast_action";
}
