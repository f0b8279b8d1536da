/*
 * String keys, named for UI backgrounds, icons, text colors and drawables, paired with an abstract
 * lookup that turns a key into an int id. Callers pass one of these constants to lookupId or
 * resolveId. A concrete subclass supplies resolveId, and lookupId only forwards to it with a
 * fallback of 0. The public enabled flag is state kept beside the keys, read and written through
 * getEnabled and setEnabled, and the lookup methods shown here never read it.
 */
package nav.ui.keys;

/**
 * Abstract so that each concrete subclass decides how a key maps to an id. It declares no
 * constructor, so subclasses get the implicit no-argument one and enabled starts false.
 */
public abstract class NavUiConfig {

    /**
     * The constant's value, not its Java name, is what reaches resolveId. Editing a value string
     * changes the lookup, while renaming the constant does not. Keep every value exactly as
     * written, including spelling and case.
     */
    public static final String DIDI_NAV_WITH_TOP_CORNER_SHADOW_BG = "DIDI_NAV_WITH_TOP_CORNER_SHADOW_BG";

    public static final String NAV_BOTTOM_WINDOW_BG = "NAV_BOTTOM_WINDOW_BG";
    public static final String NAV_BOTTOM_WINDOW_VIEW_SHADOW_BG = "NAV_BOTTOM_WINDOW_VIEW_SHADOW_BG";
    /**
     * Values in this class mix three styles: upper snake case as on the lines above, camelCase
     * here, and lower snake case further down. Nothing in this class converts between them, so a
     * key must be passed in exactly the style its constant holds.
     */
    public static final String NAV_NORMAL_ENTRANCE_TEXT_COLOR = "navNormalEntranceTextColor";
    public static final String NAV_NORMAL_INFO_TEXT_COLOR = "navNormalInfoTextColor";

    public static final String BTN_MAIN_ICON = "btnMainIcon";
    public static final String BTN_SIDE_ICON = "btnSideIcon";
    public static final String BTN_LOAD_ICON = "btnLoadIcon";
    public static final String BTN_ZOOM_ALL_ICON = "btnZoomAllIcon";
    public static final String BTN_ZOOM_BACK_ICON = "btnZoomBackIcon";
    public static final String BTN_NAV_QUIT_ICON = "btnNavQuitIcon";
    public static final String BTN_NAV_QUIT_ZOOM_ALL_ICON = "btnNavQuitZoomAllIcon";

    public static final String BTN_WIDGET_BG = "btnWidgetBg";
    public static final String BTN_CENTER_FAST_WIDGET_BG = "btnCenterFastWidgetBg";
    public static final String BTN_BG = "btnBg";

    public static final String BTN_REPORT_ICON = "btnReportIcon";
    /**
     * This value mixes camelCase with a snake_case suffix. It is a separate key from
     * BTN_REPORT_ICON even though it starts with the same text, since nothing here does prefix
     * matching.
     */
    public static final String BTN_REPORT_ICON_TRAFFIC_CAUSE = "btnReportIcon_traffic_cause";
    //原生拥堵原因文字颜色
    public static final String ROAD_CONTITIONS_COLOR_EDGE = "road_contitions_color_edge";
    public static final String ROAD_CONTITIONS_COLOR_SHADOW = "road_contitions_color_shadow";
    //拥堵原因点亮后背景
    public static final String ROAD_CONTITIONS_DRAWABLE_EDGE_BG = "road_contitions_drawable_edge_bg";

    // 全导航
    public static final String ROAD_CONTITIONS_PASSED = "road_contitions_passed";


    /**
     * The V2 keys below are separate strings from their unsuffixed counterparts, such as
     * BTN_REPORT_ICON and BTN_REPORT_ICON_V2. This class holds no link between a key and its V2
     * form, so a caller that wants the V2 entry passes the V2 constant itself.
     */
    public static final String BTN_REPORT_ICON_V2 = "btnReportIconV2";
    public static final String BTN_REPORT_ICON_TRAFFIC_CAUSE_V2 = "btnReportIcon_traffic_cause_v2";
    public static final String BTN_REPORT_ICON_TRAFFIC_CAUSE_MASK = "btnReportIcon_traffic_cause_mask";
    public static final String BTN_REPORT_ICON_TRAFFIC_CAUSE_MASK_V2 = "btnReportIcon_traffic_cause_mask_v2";
    public static final String BTN_SIDE_ICON_V2 = "btnSideIconV2";
    public static final String BTN_BG_V2 = "btnBgV2";
    public static final String BTN_ZOOM_ALL_ICON_V2 = "btnZoomAllIconV2";
    public static final String BTN_ZOOM_BACK_ICON_V2 = "btnZoomBackIconV2";
    public static final String BTN_LOAD_ICON_V2 = "btnLoadIconV2";

    /**
     * A third, independent key beside BTN_LOAD_ICON and BTN_LOAD_ICON_V2, not an alias of either.
     */
    public static final String BTN_LOAD_ICON_IMG = "btnLoadIconImg";
    public static final String BTN_MAIN_ICON_V2 = "btnMainIconV2";
    public static final String BTN_BRIDGE_UP_ICON = "btnBridgeUpIcon";
    public static final String BTN_BRIDGE_DOWN_ICON = "btnBridgeDownIcon";
    public static final String BTN_BRIDGE_UP_ICON_V2 = "btnBridgeUpIconV2";
    public static final String BTN_BRIDGE_DOWN_ICON_V2 = "btnBridgeDownIconV2";
    public static final String BTN_NAV_CONTINUE_BG = "btnNavContinueBg";

    public static final String STATUS_BAR_VOICE_ICON = "statusBarVoiceIcon";
    public static final String STATUS_BAR_BATTERY_CHARGE_BG_ICON
            = "statusBarBatteryChargeBgIcon";
    public static final String STATUS_BAR_BATTERY_BG_ICON = "statusBarBatteryBgIcon";
    public static final String STATUS_BAR_BATTERY_CHARGE_ICON = "statusBarBatteryChargeIcon";
    public static final String STATUS_BAR_GPS_STRONG_ICON = "statusBarGpsStrongIcon";
    public static final String STATUS_BAR_GPS_WEAK_ICON = "statusBarGpsWeakIcon";
    public static final String STATUS_BAR_BATTERY_ICON = "statusBarBatteryIcon";
    public static final String STATUS_BAR_TEXT_COLOR = "statusBarTextColor";
    public static final String STATUS_BAR_BG_ICON = "statusBarBgIcon";

    public static final String STATUS_BAR_GPS_WEAK_TEXT_COLOR = "statusBarGpsWeakTextColor";
    public static final String ETA_EDA_TEXT_COLOR = "etaEdaTextColor";
    public static final String ETA_EDA_NUMBER_TEXT_COLOR = "etaEdaNumberTextColor";

    // 速度
    public static final String SPEED_RED_TEXT_COLOR = "speedRedTextColor";
    public static final String SPEED_RED_SUB_TEXT_COLOR = "speedRedSubTextColor";
    public static final String SPEED_BLUE_TEXT_COLOR = "speedBlueTextColor";
    public static final String SPEED_BLUE_SUB_TEXT_COLOR = "speedBlueSubTextColor";
    public static final String SPEED_RED_IMAGE_ICON = "speedRedImageIcon";
    public static final String SPEED_BLUE_IMAGE_ICON = "speedBlueImageIcon";
    public static final String SPEED_MASKVIEW_COLOR = "speedMaskviewColor";

    //全导航
    public static final String NAV_CARD_BG_ICON = "navCardBgIcon";
    public static final String AVERAGE_SPEED_BG_RED = "average_speed_bg_red";
    public static final String NAV_BIG_CARD_BG_ICON = "navBigCardBgIcon";
    public static final String AVERAGE_SPEED_BG_BLUE = "average_speed_bg_blue";
    public static final String NAV_BIG_CARD_BG_COLOR = "navBigCardBgColor";
    /**
     * From here on, values are upper snake case identical to the constant name; for example,
     * NEW_SPEED_BLUE_TEXT_COLOR holds that same text. The earlier speed keys such as
     * SPEED_BLUE_TEXT_COLOR hold camelCase values instead.
     */
    public static final String NEW_SPEED_BLUE_TEXT_COLOR = "NEW_SPEED_BLUE_TEXT_COLOR";
    public static final String NEW_SPEED_RED_TEXT_COLOR = "NEW_SPEED_RED_TEXT_COLOR";
    public static final String NEW_SPEED_BLUE_IMAGE_DRAWABLE = "NEW_SPEED_BLUE_IMAGE_DRAWABLE";
    public static final String NEW_SPEED_RED_IMAGE_DRAWABLE = "NEW_SPEED_RED_IMAGE_DRAWABLE";


    public static final String NEW_AVERAGE_SPEED_BG_BLUE = "NEW_AVERAGE_SPEED_BG_BLUE";
    public static final String NEW_AVERAGE_SPEED_BG_RED = "NEW_AVERAGE_SPEED_BG_RED";
    public static final String DYNAMIC_VIEW_BG = "dynamicViewBg";

    // 通用取消
    public static final String NAV_FAST_ROAD_CANCEL_TEXT_BG = "NAV_FAST_ROAD_CANCEL_TEXT_BG";
    public static final String NAV_FAST_ROAD_CANCEL_TEXT_COLOR = "NAV_FAST_ROAD_CANCEL_TEXT_COLOR";
    public static final String NAV_FAST_ROAD_HIGH_WAY_COST = "NAV_FAST_ROAD_HIGH_WAY_COST";
    public static final String NAV_FAST_ROAD_TITLE_COLOR = "NAV_FAST_ROAD_TITLE_COLOR";
    public static final String NAV_FAST_ROAD_DESC_COLOR = "NAV_FAST_ROAD_DESC_COLOR";
    public static final String NAV_FAST_ROAD_CONFIRM_TEXT_COLOR = "NAV_FAST_ROAD_CONFIRM_TEXT_COLOR";
    public static final String NAV_FAST_ROAD_CONFIRM_TEXT_BG = "NAV_FAST_ROAD_CONFIRM_TEXT_BG";

    /*
     * 兼容导航安卓9文件
     */
    public static final String DYNAMIC_CLOSE_IMAGE_ICON = "dynamicCloseImageIcon";
    public static final String DYNAMIC_FASTER_IMAGE_ICON = "dynamicFasterImageIcon";
    public static final String DYNAMIC_JAM_TEXT_COLOR = "dynamicJamTextColor";
    public static final String DYNAMIC_ETA_TEXT_COLOR = "dynamicEtaTextColor";
    public static final String DYNAMIC_IMAGE_ICON = "dynamicImageIcon";
    public static final String DYNAMIC_CANCEL_TEXT_COLOR = "dynamicCancelTextColor";
    public static final String DYNAMIC_CANCEL_TEXT_ICON = "dynamicCancelTextIcon";
    /**
     * Each _V9 key sits beside a plain one, as DYNAMIC_CANCEL_TEXT_ICON does here. Nothing in this
     * class picks between the two; the caller names the one it wants.
     */
    public static final String DYNAMIC_CANCEL_TEXT_ICON_V9 = "dynamicCancelTextIconV9";
    public static final String DYNAMIC_SURE_TEXT_COLOR = "dynamicSureTextColor";
    public static final String DYNAMIC_SURE_TEXT_ICON = "dynamicSureTextIcon";
    public static final String DYNAMIC_SURE_TEXT_ICON_V9 = "dynamicSureTextIconV9";

    //偏航原因
    public static final String NAV_BOTTOM_DIALOG_WITH_LEFT_RIGHT_TOP_SHADOW_BG = "NAV_BOTTOM_DIALOG_WITH_LEFT_RIGHT_TOP_SHADOW_BG";
    public static final String NAV_BOTTOM_DIALOG_WITH_LEFT_RIGHT_TOP_BG = "NAV_BOTTOM_DIALOG_WITH_LEFT_RIGHT_TOP_BG";
    public static final String NAV_YAW_REASON_BTN_TEXT_COLOR = "NAV_YAW_REASON_BTN_TEXT_COLOR";
    public static final String NAV_YAW_REASON_CANCEL_LAYOUT_BG = "NAV_YAW_REASON_CANCEL_LAYOUT_BG";
    public static final String NAV_YAW_REASON_CANCEL_BTN_BG = "NAV_YAW_REASON_CANCEL_BTN_BG";
    public static final String NAV_YAW_REASON_CANCEL_BTN_BG_V9 = "NAV_YAW_REASON_CANCEL_BTN_BG_V9";
    public static final String NAV_YAW_REASON_SURE_BTN_BG = "NAV_YAW_REASON_SURE_BTN_BG";
    public static final String NAV_YAW_REASON_SURE_BTN_BG_V9 = "NAV_YAW_REASON_SURE_BTN_BG_V9";
    public static final String NAV_YAW_REASON_COUNDOWN_TEXT_BG = "NAV_YAW_REASON_COUNDOWN_TEXT_BG";
    public static final String NAV_YAW_REASON_TIMER_COLOR = "NAV_YAW_REASON_TIMER_COLOR";
    public static final String NAV_YAW_REASON_COUNDOWN_TEXT_COLOR = "NAV_YAW_REASON_COUNDOWN_TEXT_COLOR";
    public static final String NAV_YAW_REASON_TITLE_COLOR = "NAV_YAW_REASON_TITLE_COLOR";
    public static final String NAV_YAW_REASON_CLOSE_DRAWABLE = "NAV_YAW_REASON_CLOSE_DRAWABLE";
    public static final String NAV_YAW_REASON_CLOSE_DRAWABLE_V9 = "NAV_YAW_REASON_CLOSE_DRAWABLE_V9";
    public static final String NAV_YAW_REASON_SURE_LAYOUT_BG = "NAV_YAW_REASON_SURE_LAYOUT_BG";

    public static final String FULL_NAV_CARD_BG_V2 = "FULL_NAV_CARD_BG_V2";
    //全导航大实景背景
    public static final String FUL_NAV_BIG_BG_UP_IMG = "FUL_NAV_BIG_BG_UP_IMG";
    public static final String FUL_NAV_BIG_BG_LEFT_IMG = "FUL_NAV_BIG_BG_LEFT_IMG";
    public static final String FUL_NAV_BIG_BG_RIGHT_IMG = "FUL_NAV_BIG_BG_RIGHT_IMG";
    //全导航违停标志
    public static final String FUL_NAV_ILLEGAL_PARKING_LEFT_IMG = "FUL_NAV_ILLEGAL_PARKING_LEFT_IMG";
    public static final String FUL_NAV_ILLEGAL_PARKING_RIGHT_IMG = "FUL_NAV_ILLEGAL_PARKING_RIGHT_IMG";
    public static final String NAV_ILLEGAL_PARKING_TEXT_SUB_COLOR = "nav_illegal_parking_text_sub_color";
    public static final String NAV_ILLEGAL_PARKING_DIVIDE_COLOR = "nav_illegal_parking_divide_color";

    public static final String BTN_DIVOICE_ICON = "btnDivoiceIcon";
    public static final String BTN_DIVOICE_ICON_NO_MIC_P = "btnDivoiceIconNoMicP";
    public static final String BTN_PLAY_ICON = "btnPlayIcon";
    public static final String BTN_QUICK_SETTING_ICON = "btnQuickSettingIcon";
    public static final String BTN_QUICK_SETTING_ICON_V2 = "btnQuickSettingIconV2";

    public static final String BTN_MODE_NORMAL_ICON = "btnModeNormalIcon";
    public static final String BTN_MODE_FAST_ICON = "btnModeFastIcon";

    public static final String STATUS_BAR_BG_COLOR_V2 = "STATUS_BAR_BG_COLOR_V2";
    public static final String NAV_SPEED_TEXT_LAYOUT_BG_VIEW = "NAV_SPEED_TEXT_LAYOUT_BG_VIEW";

    /**多路线**/

    public static final String FUL_NAV_MULTI_ROUTE_NOTICE_VIEW_BG = "ful_nav_multi_route_notice_view_bg";
    public static final String FUL_NAV_MULTI_ROUTE_NOTICE_TXT_COLOR = "ful_nav_multi_route_notice_txt_color";
    public static final String FUL_NAV_MULTI_ROUTE_NOTICE_IMG = "ful_nav_multi_route_notice_img";
    public static final String FUL_NAV_MULTI_ROUTE_TRAFFIC_LIGHT_COLOR = "ful_nav_multi_route_traffic_light_color";
    public static final String FUL_NAV_MULTI_ROUTE_TRAFFIC_LIGHT_COLOR_SELECTED = "ful_nav_multi_route_traffic_light_color_selected";
    public static final String FUL_NAV_MULTI_ROUTE_CONTENT_VIEW_BG = "ful_nav_multi_route_content_view_bg";
    public static final String FUL_NAV_MULTI_ROUTE_TAG_DRAWABLE = "ful_nav_multi_route_tag_drawable";
    public static final String FUL_NAV_MULTI_ROUTE_TEXT = "ful_nav_multi_route_text";
    public static final String FUL_NAV_MULTI_ROUTE_TEXT_SELECTED = "ful_nav_multi_route_text_selected";

    /**
     * 躲避拥堵
     */
    public static final String NAV_AVOID_JAM_HEAD_BG_SELECTED = "nav_avoid_jam_head_background_selected";
    public static final String NAV_AVOID_JAM_HEAD_BG_SELECTED_V9 = "nav_avoid_jam_head_background_selected_v9";
    public static final String NAV_AVOID_JAM_NOTICE_LAYOUT_BG = "nav_avoid_jam_notice_layout_bg";
    public static final String NAV_AVOID_JAM_NOTICE_IMG = "nav_avoid_jam_notice_img";
    public static final String NAV_AVOID_JAM_NOTICE_TEXT_COLOR = "nav_avoid_jam_notice_text_color";
    /**
     * Within this group values switch from lower snake case to camelCase and back. Copy a value
     * from this class rather than deriving it from the constant name.
     */
    public static final String NAV_AVOID_JAM_CANCEL_TEXT_COLOR = "navAvoidJamCancelTextColor";
    public static final String NAV_AVOID_JAM_CANCEL_TEXT_ICON = "navAvoidJamCancelTextIcon";
    public static final String NAV_AVOID_JAM_TEXT_COLOR = "navAvoidJamTextColor";
    public static final String NAV_AVOID_JAM_SURE_TEXT_ICON = "navAvoidJamSureTextIcon";
    public static final String NAV_AVOID_JAM_TEXT_COLOR_SELECTED = "nav_avoid_jam_text_color_selected";
    public static final String NAV_AVOID_JAM_TEXT_COLOR_UNSELECTED = "nav_avoid_jam_text_color_unselected";
    public static final String NAV_AVOID_JAM_TEXT_COLOR_UNSELECTED_V9 = "nav_avoid_jam_text_color_unselected_v9";
    public static final String NAV_AVOID_JAM_CONTAINER_BG = "nav_avoid_jam_container_bg";
    /**
     * Public, and also exposed through getEnabled and setEnabled, so writes can arrive either way.
     * Neither lookupId nor the resolveId declaration refers to it, so it does not gate lookups in
     * this class.
     */
    public boolean enabled;

    /**
     * Forwards to resolveId with 0 as defResourceId; for example, lookupId(BTN_BG) is exactly
     * resolveId("btnBg", 0). Callers that need a different fallback must call resolveId directly.
     */
    public int lookupId(String key) {
        return resolveId(key, 0);
    }

    /**
     * Subclasses implement the key-to-id mapping, and defResourceId is the caller's fallback, 0
     * when reached through lookupId. No handling of a null or unknown key is declared here, so
     * what such a key yields depends on the subclass.
     */
    public abstract int resolveId(String key, int defResourceId);

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Plain assignment with no validation or notification, so whichever write comes last wins,
     * whether it came through this setter or the public field.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
