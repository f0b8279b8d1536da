/*
 * Holds shared values for the report feature: runtime switches, scene codes, intent extra keys,
 * report type codes, service URLs, package names, retry settings and broadcast action names. The
 * final String and int fields are compile-time constants that get inlined into callers, so
 * changing one needs callers to be recompiled. The non-final statics can be reassigned at runtime
 * by any code.
 */
package report.core;

import java.util.Arrays;
import java.util.List;

public class ReportConstants {

    /**
     * These flags are mutable statics, so every reader sees whatever value was last assigned
     * anywhere in the process.
     */
    public static boolean enableFlag = false;
    public static boolean debugEnabled = false;
    public static final String BAMAI_KEY = "ONE_KEY_REPORT_BAMAI";
    public static boolean h5Enabled = true;

    public static final int LIMIT_1000 = 1000;
    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException. The same two codes also appear in CityCodes below.
     */
    public static final List<String> CITY_CODES = Arrays.asList("362", "310");
    public static final String SCENE_CODE_51001 = "51001";
    public static final String SCENE_CODE_51002 = "51002";
    public static final String SCENE_CODE_51003 = "51003";
    public static final String SCENE_CODE_50001 = "50001";
    public static final String SCENE_CODE_19000 = "19000";
    public static final String SCENE_CODE_30000 = "30000";
    /**
     * The two suffixes are fullwidth-parenthesized labels that mean optional and required.
     */
    public static final String TEXT_SUFFIX_1 = "（选填）";
    public static final String TEXT_SUFFIX_2 = "（必填）";
    /**
     * These error codes are not final, so they are read at runtime and are not inlined.
     */
    public static int ERROR_CODE_MINUS_9 = -9;
    public static int ERROR_CODE_MINUS_10 = -10;
    public static int ERROR_CODE_MINUS_11 = -11;
    public static final String SHUNFENGCHE_ANDROID_TAG = "onekey_report_shunfengche_Android";
    public static final String SOFA_DRIVER_TAG = "sofa_onekey_report_driver";
    /**
     * These intent keys are mutable statics, unlike the final keys around them. Reassigning one
     * changes the key for all later readers.
     */
    public static String REPORT_USER_TYPE_KEY = "report_user_type_key";
    public static String REPORT_ORDER_ID_KEY = "report_order_id_key";
    /**
     * The key values spell "bussiness" even though the field names spell "business". A lookup must
     * use the string exactly as written.
     */
    public static String REPORT_ORDER_BUSINESS_NAME_KEY = "report_order_bussiness_name_key";
    public static String REPORT_IMEI_KEY = "report_imei_key";
    public static String REPORT_ORDER_BUSINESS_ID_KEY = "report_order_bussiness_id_key";
    public static final String REPORT_MORE_MESSAGE_ITEM_KEY = "report_more_message_item_key";
    public static final String REPORT_TYPE_5 = "5";
    public static final String REPORT_TYPE_6 = "6";
    public static final String REPORT_TYPE_7 = "7";
    public static final String REPORT_TYPE_8 = "8";
    public static final String REPORT_TYPE_9 = "9";
    public static final String REPORT_TYPE_20 = "20";

    public static final String REPORT_MORE_MAP_PARAMETER_KEY = "report_more_map_parameter_key";
    public static final String REPORT_MORE_MESSAGE_REPORTED_ID_KEY = "report_more_message_reported_id_key";
    public static int THRESHOLD_10000 = 10000;
    public static int THRESHOLD_21000 = 21000;
    public static final String MORE_INFO_GALLERY_KEY = "more_info_gallery_key";
    public static final String MORE_INFO_MAP_INFO_KEY = "more_info_map_info_key";
    public static final String MORE_INFO_SHOW_INFO_KEY = "more_info_show_info_key";
    public static final String MORE_INFO_ABANDON_KEY = "more_info_abandon_key";
    public static final String MORE_INFO_CONTENT_KEY = "more_info_content_key";
    public static final String MORE_INFO_AUDIO_KEY = "more_info_audio_key";
    public static final String MORE_INFO_POI_DESCRIPTION_KEY = "more_info_poi_description_info_key";
    public static final String PASS_TO_REPORT_LIST_DIALOG_KEY = "pass_to_report_list_dialog_info_key";
    public static final String WEB_ACTIVITY_ACTION = "didi.passenger.intent.action.WebActivity";
    public static final String ONE_KEY_REPORT_PACKAGE = "com.didi.sdk.onekey_report";
    public static final String ONE_KEY_REPORT_NOTIFY_ACTION = "one_key_report_notify_action";
    public static final String ONE_KEY_REPORT_CLICK_ACTION = "one_key_report_click_action";
    public static final String EVENT_DETAIL_CLOSE_ACTION = "event_detail_dialog_close_action";
    public static final String ONE_KEY_REPORT_CLOSE_ACTION = "one_key_report_close_action";
    public static final String ONE_KEY_REPORT_NOTIFY_RESULT = "one_key_report_notify_result";
    public static final String ONE_KEY_REPORT_CLICK_DIALOG_DATA = "one_key_report_click_dialog_data";
    public static final String ONE_KEY_REPORT_ITEM_DATA = "one_key_report_item_data";
    /**
     * Several names share one value, for example seven fields equal "1". An equals check against
     * any one of them matches all the others too.
     */
    public static final String REPORT_TYPE_0_A = "0";
    public static final String REPORT_TYPE_0_B = "0";
    public static final String REPORT_TYPE_1_A = "1";
    public static final String REPORT_TYPE_1_B = "1";
    public static final String REPORT_TYPE_1_D = "1";
    public static final String REPORT_TYPE_1_E = "1";
    public static final String REPORT_TYPE_1_M = "1";
    public static final String REPORT_TYPE_1_N = "1";
    public static final String REPORT_TYPE_1_K = "1";
    public static final String REPORT_TYPE_2_C = "2";
    public static final String REPORT_TYPE_2_D = "2";
    public static final String REPORT_TYPE_2_E = "2";
    public static final String REPORT_TYPE_2_F = "2";
    public static final String REPORT_TYPE_2_L = "2";
    public static final String REPORT_TYPE_2_O = "2";
    public static final String REPORT_TYPE_2_J = "2";
    public static final String REPORT_TYPE_3_A = "3";
    public static final String REPORT_TYPE_3_B = "3";
    public static final String REPORT_TYPE_3_C = "3";
    public static final String REPORT_TYPE_4_A = "4";
    public static final String REPORT_TYPE_4_B = "4";

    /**
     * These base URLs have no trailing slash, while NEW_PATH and MODIFY_PATH begin with one, so
     * concatenating them gives a single separator.
     */
    public static final String DOLPHIN_MAP_URL = "https://tracks.example";
    public static final String POI_HOST_URL = "https://places.example";
    public static final String POI_MAIN_URL = "https://places.example";
    public static final String POI_BASE_URL = "https://places.example";
    public static final String POI_SERVICE_URL = "https://places.example/poiservice";
    public static final String REPORT_HISTORY_URL = "https://places.example/reporthistory";
    public static final String SUG_REPORT_URL = "https://places.example/sugreport";
    public static final String NEW_PATH = "/new";
    public static final String MODIFY_PATH = "/modify";
    public static final String TRAFFIC_EVENT_URL = "https://places.example/trafficevent";

    public static final String ERC_URL = "https://answers.example";

    public static final String PASSENGER_PACKAGE = "com.didi.mini.passenger";
    public static final String PSNGER_PACKAGE = "com.sdu.didi.psnger";
    public static final String GSUI_PACKAGE = "com.sdu.didi.gsui";
    /**
     * This holds the same string as GSUI_PACKAGE, so comparing against either gives the same
     * result.
     */
    public static final String GSUI_PACKAGE_ALT = "com.sdu.didi.gsui";
    public static final String SUPERVISE_PACKAGE = "com.didichuxing.supervise";

    /**
     * Unlike the places URLs, these two bases end in a slash, so any path appended to them must
     * not begin with one.
     */
    public static final String ECO_MAP_URL = "https://tiles.example/";
    public static final String LAMBDA_URL = "https://distance.example/";
    public static final String MAP_API_URL = "https://geodata.example";

    public static int MAX_RETRY_C = 2;

    public static int MAX_RETRY_A = 3;

    public static int MAX_RETRY_B = 3;

    /**
     * The retry counts and this delay are mutable ints and can be changed at runtime.
     */
    public static int RETRY_DELAY_MS = 300;

    /**
     * The timeout is kept as a String of milliseconds: 60000 ms is 60 seconds. Callers must parse
     * it before using it as a number.
     */
    public static String TIMEOUT_60000_MS = "60000";

    public static int REPORT_STATE_0 = 0;
    public static int REPORT_STATE_1 = 1;
    public static int REPORT_STATE_2 = 2;
    /**
     * This key names a remote flag and does not hold the flag's value. h5Enabled above is a
     * separate local switch.
     */
    public static String USE_H5_DETAIL_FLAG_KEY = "OneKeyReport_UseH5Detail_Android";

    public static String POPUP_MORE_INFO_FINISH_BROADCAST = "popup_dialog_more_info_finish_broadcast";
    public static String ONE_KEY_REPORT_RESPONSE_FINISH_BROADCAST = "one_key_report_response_finish_broadcast";
    public static String POPUP_MORE_INFO_KILL_SELF_BROADCAST = "popup_dialog_more_info_kill_self_broadcast";
    public static final String LIVE_VIEW_TOAST_CONTENT = "live_view_broadcast_toast_content";
    public static final String LIVE_VIEW_CLOSE_EVENT = "live_view_broadcast_close_event";
    public static final String LIVE_VIEW_TOAST_EVENT = "live_view_broadcast_toast_event";

    /**
     * This is an inner class, not a static one. Its fields are compile-time constants, so
     * ReportConstants.CityCodes.CODE_362 can be read without creating an instance.
     */
    public class CityCodes {
        public static final String CODE_362 = "362";
        public static final String CODE_310 = "310";
    }
}
