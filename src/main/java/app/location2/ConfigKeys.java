/*
 * Holds string keys, numeric codes, durations and two URL strings as static constants, plus three
 * mutable static booleans used as process-wide switches. Nothing here runs logic. Other code reads
 * these names, and any caller may flip the non-final booleans at runtime.
 */
package app.location2;

// Config keys, constants, and feature flags
public class ConfigKeys {
    public static final String DEVICE_TYPE_KEY = "device_type";
    /**
     * Several constants share one value under different names; MINUS_ONE_A, NO_VALUE and
     * MINUS_ONE_B are all -1. Changing one does not change the others, so choose by name at each
     * call site.
     */
    public static final int MINUS_ONE_A = -1;
    public static final int TWO_VALUE = 2;
    public static final int ENABLED_CODE = 1;
    public static final int NO_VALUE = -1;
    public static final int ZERO_VALUE = 0;
    public static final int MINUS_ONE_B = -1;
    public static final String DEVICE_TYPE_VERSION_KEY = "eskf_device_type_version_control";
    /**
     * Units are in the names: the _MS values are milliseconds and the _SECONDS values are seconds.
     * For example, TEN_MINUTES_MS is 10 x 60 x 1000 = 600000, and TWO_HOURS_SECONDS is 2 x 3600 =
     * 7200.
     */
    public static final int FIVE_THOUSAND_MS = 5000;
    public static final int ONE_HOUR_SECONDS = 3600;
    public static final int TWO_HOURS_SECONDS = 7200;
    public static final int TEN_MINUTES_MS = 600000;
    public static final int TWENTY_THOUSAND_MS = 20000;
    public static final int TEN_THOUSAND_MS = 10000;
    public static final int TWO_CODE = 2;
    public static final String GNSS_ENABLE_KEY = "gnss_enable";
    public static final int ENABLED_FLAG = 1;
    public static final String DELAY_TIME_KEY = "delay_time";

    /**
     * Consecutive codes 13, 14 and 15. As plain ints, nothing stops two of them from being given
     * the same value.
     */
    public static final int GPS_SOURCE_TYPE = 13;
    public static final int GPS_SOURCE_LEVEL = 14;
    public static final int GPS_SOURCE_MODE = 15;
    public static final String OMEGA_UPLOAD_KEY = "eskf_omega_upload_control";
    /**
     * Mutable and static, so every caller in the process sees one shared value. It is not final,
     * unlike the constants around it.
     */
    public static boolean eskfActiveFlag = false;
    public static final String SAMPLE_KEY = "sample";
    public static final String EXPERIMENT_KEY = "locsdk_eskf_mini_system_experiment";
    public static final String GROUP_KEY = "group";
    public static final String TIME_DIFF_THRESHOLD_KEY = "time_diff_threshold";
    public static final String FREQUENCY_THRESHOLD_KEY = "continuous_frequency_threshold";
    public static final String BLOCK_COUNT_THRESHOLD_KEY = "gnss_block_continuous_count_threshold";
    public static final int ZERO_CODE = 0;
    public static final int ONE_CODE = 1;
    public static boolean eskfOutputFlag = false;
    public static final String SENSOR_DELAY_KEY = "sensor_delay";
    public static final String VDR_SENSOR_SAMPLE_KEY = "loc_sdk_vdr_sensor_sample";
    public static final String SFC_MAP_DRIVE_KEY = "sfc_map_drive2";
    public static final int ENABLED_CODE_ALT = 1;
    public static final int ON_VALUE_ALT = 1;
    public static final String LOC_ESKF_GROUP_KEY = "loc_eskf_group";
    public static final String CDN_GNSS_DATA_URL = "https://cdn.assets.example/static/gnss_data/";
    /**
     * Same string as LOC_ESKF_GROUP_KEY, so lookups through either name use the same key.
     */
    public static final String LOC_ESKF_GROUP_ALT_KEY = "loc_eskf_group";
    public static final String NAV_RG_MAX_SIZE_KEY = "nav_rg_max_size";
    public static final String ORDER_TRACE_STRATEGY_KEY = "order_trace_strategy";
    public static final String NMEA_ENABLE_KEY = "nmea_enable";
    public static final String GNSS_STATUS_ENABLE_KEY = "gnss_status_enable";
    public static final String SATELLITE_NUM_KEY = "didi_fix_satellite_num";
    public static final String LOST_GPS_ENABLE_KEY = "lost_gps_enable";
    public static final String NMEA_HDOP_KEY = "didi_nmea_gga_hdop";
    public static final String VDR_FILTER_INVALID_KEY = "vdrsdk_filter_invalid_loc";
    public static final int DEFAULT_TIMEOUT_MS = 3000;
    /**
     * Two collection endpoints that differ only in host; the path is the same.
     */
    public static final String WIFI_COLLECTION_URL = "https://storage.primary.example/map/loc/wificell/collection";
    public static final String WIFI_COLLECTION_URL_ALT = "https://storage.secondary.example/map/loc/wificell/collection";
    public static final String SIGNAL_LEVEL_KEY = "didi_signal_level";
    public static final String MAP_LOC_SFC_ESKF_KEY = "map_loc_duid_sfc_locsdk_use_eskf_experiment";
    public static final String MAP_LOC_LOCSDK_ESKF_KEY = "map_loc_duid_locsdk_use_eskf_experiment";
    /**
     * Same value as GROUP_KEY, and SAMPLE_TIME_LABEL below equals SAMPLE_TIME_KEY. Editing one
     * string leaves its twin unchanged.
     */
    public static final String GROUP_NAME_KEY = "group";
    public static final String SAMPLE_TIME_LABEL = "sample_time";
    public static final String SAMPLE_TIME_KEY = "sample_time";
    public static final String VDR_CHANGE_GPS_BEARING_KEY = "vdr_change_gps_bearing";
    public static final int DISABLED_FLAG = 0;
    public static final int DISABLED_CODE = 0;
    public static final int ONE_CODE_B = 1;
    public static final int DISABLED_CODE_ALT = 0;
    public static final int RETRY_COUNT = 5;
    public static final int MAX_RETRIES = 10;
    /**
     * Seven zero-valued codes with letter suffixes. All equal 0, so a value comparison cannot tell
     * them apart.
     */
    public static final int ZERO_CODE_H = 0;
    public static final int ZERO_CODE_I = 0;
    public static final int ZERO_CODE_ALT = 0;
    public static final int ZERO_CODE_G = 0;
    public static final int ZERO_CODE_B = 0;
    public static final int ZERO_CODE_F = 0;
    public static final int ZERO_CODE_C = 0;

    /**
     * Another mutable process-wide switch, false until some caller sets it.
     */
    public static boolean debugEnabled = false;
    public static final String GPS_SOURCE_KEY = "didi_gps_source";
}
