/*
 * Shared named constants: configuration and field-name string keys, model-file names, numeric
 * codes, single-character punctuation strings and four mutable default timings. String keys and
 * numeric constants alternate line by line, but nothing ties a key to the number beside it; each
 * constant stands alone. Many string and numeric values repeat under different names, so two names
 * with equal values still work as separate constants. Any code matching these keys must use the
 * exact text, because Java string comparison is case-sensitive.
 */
package app.flp;

public class FlpConfigKeys {
    public static final int ZERO = 0;
    /**
     * Every final constant with a literal initializer here is a compile-time constant, which Java
     * copies into each class that uses it. Changing a value therefore needs every dependent class
     * recompiled, not just this one.
     */
    public static final String MM_DIST_LIMIT_KEY = "mm_dist_limit";
    /**
     * LONG_CODE_1 and LONG_CODE_3 both hold 10000 but are separate constants; changing one leaves
     * the other as it is.
     */
    public static final long LONG_CODE_1 = 10000;
    public static final String NET_WORK_STATUS_CONFIG_KEY = "flp_sdk_net_work_status_config";
    public static final long LONG_CODE_2 = 90000;
    /**
     * First of eight constants that all hold "enable": ENABLE_KEY_C, K, H, HAZ, PBM, WXY, U and Y.
     * They compare equal as strings, so any of them matches wherever "enable" is looked up.
     */
    public static final String ENABLE_KEY_C = "enable";
    public static final long LONG_CODE_3 = 10000;
    public static final String MIN_INTERVAL_KEY = "min_interval";
    /**
     * INT_CODE values do not follow their suffixes: INT_CODE_1 to INT_CODE_9 run from 0 to 8, then
     * INT_CODE_10 jumps to 11 and the run climbs to 16 at INT_CODE_15.
     */
    public static final int INT_CODE_1 = 0;
    public static final String APPLY_VDR_KEY = "apply_vdr";
    public static final int INT_CODE_2 = 1;
    public static final String PHONE_TYPE_KEY = "phone_type";
    public static final int INT_CODE_3 = 2;
    public static final String SAMPLE_TIME_KEY = "sample_time";
    public static final int INT_CODE_4 = 3;
    public static final String ELEVATED_ROAD_DETECTION_KEY = "vdrsdk_elevated_road_detaction";
    public static final int INT_CODE_5 = 4;
    public static final String READ_FISHBONE_KEY = "flpsdk_read_fishbone";
    public static final int INT_CODE_6 = 5;
    public static final String FILTER_TUNNEL_GPS_NO_SAT_KEY = "flpsdk_filter_tunnel_gps_without_satellites";
    public static final int INT_CODE_7 = 6;
    public static final String ENABLE_KEY_K = "enable";
    public static final int INT_CODE_8 = 7;
    /**
     * "nSatNum" and "Snr" are mixed case, unlike most keys here, and must be matched exactly as
     * written.
     */
    public static final String N_SAT_NUM_KEY = "nSatNum";
    public static final int INT_CODE_9 = 8;
    public static final String SNR_KEY = "Snr";
    public static final int INT_CODE_10 = 11;
    public static final String CONTINUOUS_TUNNEL_N_SAT_NUM_KEY = "continuous_tunnel_nSatNum";
    public static final int INT_CODE_11 = 12;
    public static final String LOC_LOST_ESKF_OUTPUT_CONTROL_KEY = "loc_lost_eskf_output_control";
    public static final int INT_CODE_12 = 13;
    public static final String USE_FUSION_LOC_KEY = "flpsdk_use_fusion_loc";
    public static final int INT_CODE_13 = 14;
    public static final String REQUEST_APOLLO_AB_KEY = "flpsdk_request_apollo_ab";
    public static final int INT_CODE_14 = 15;
    public static final String VDR_LOC_ERROR_KEY = "vdr_loc_error";
    public static final int INT_CODE_15 = 16;
    public static final String VDR_LOC_INVALID_KEY = "vdr_loc_invalid";
    /**
     * The INT_CODE run starts again here: INT_CODE_16 is 0, and INT_CODE_20 is 4.
     */
    public static final int INT_CODE_16 = 0;
    public static final String UPDATE_GPS_ERROR_KEY = "flp_update_gps_error";
    public static final int INT_CODE_17 = 1;
    public static final String NO_FUSION_BY_LINK_DIRECTION_KEY = "no_fusion_by_link_direction";
    public static final int INT_CODE_18 = 2;
    public static final String NO_FUSION_BY_VDR_ANGLE_KEY = "no_fusion_by_vdr_angle";
    public static final int INT_CODE_19 = 3;
    public static final String NO_FUSION_BY_GPS_BEARING_KEY = "no_fusion_by_gps_bearing";
    public static final int INT_CODE_20 = 4;
    public static final String PUB_ESKF_ERROR_CODE_BT_KEY = "pub_eskf_error_code_bt";
    /**
     * BYTE_CODE_1 to BYTE_CODE_6 run from -1 to 4, well inside the byte range of -128 to 127.
     */
    public static final byte BYTE_CODE_1 = -1;
    public static final String PUB_LOC_TIMESTAMPS_NOT_ALIGNED_BT_KEY = "pub_loc_gnss_and_imu_timestamps_not_aligned_bt";
    public static final byte BYTE_CODE_2 = 0;
    /**
     * The four strings ending in ".model" (quality, observation, rank and recall) are plain names
     * with no path part.
     */
    public static final String GPS_QUALITY_MODEL_KEY = "gps_quality_flp4.model";
    public static final byte BYTE_CODE_3 = 1;
    /**
     * ONE, TWO and THREE equal their literals and sit between the byte codes; they do not pair
     * with the BYTE_CODE next to them.
     */
    public static final int ONE = 1;
    public static final String OBS_MODEL_KEY = "obs_flp4.model";
    public static final byte BYTE_CODE_4 = 2;
    public static final int TWO = 2;
    public static final String RANK_MODEL_KEY = "rank_link_v5.model";
    public static final byte BYTE_CODE_5 = 3;
    public static final int THREE = 3;
    public static final String RECALL_MODEL_KEY = "recall_link_v4.model";
    public static final byte BYTE_CODE_6 = 4;
    /**
     * LONG_CODE_5 is exactly seven times LONG_CODE_4: 7 × 7200 = 50400.
     */
    public static final long LONG_CODE_4 = 7200;
    /**
     * INT_CODE_21 to INT_CODE_23 start from 0 again, holding 0, 1 and 0.
     */
    public static final int INT_CODE_21 = 0;
    public static final long LONG_CODE_5 = 50400;
    public static final int INT_CODE_22 = 1;
    public static final String FUSION_STRATEGY_KEY = "flpsdk_fusion_strategy";
    public static final String APPLY_FUSION_KEY = "apply_fusion";
    public static final int INT_CODE_23 = 0;
    public static final String V3_STRATEGY_DRIVER_KEY  = "flp_sdk_v3_strategy_driver";
    public static final String ENABLE_KEY_H = "enable";
    public static final String USE_BT_ABSOLUTE_LOC_KEY = "flpsdk_use_bluetooth_absolute_loc";
    public static final String APPLY_LOC_KEY = "apply_loc";
    public static final String GNSS_EXPERIMENT_KEY = "map_loc_duid_locsdk_gnss_experiment2";
    public static final String SUCCESS_TIME_INTERVAL_KEY = "success_time_interval";
    public static final String FAIL_TIME_INTERVAL_KEY = "fail_time_interval";
    public static final String FIND_JAMMER_LOCATION_KEY = "locsdk_find_jammer_location_v2";
    /**
     * GROUP_KEY and GROUP_KEY_2 both hold "group" and are interchangeable wherever that key is
     * matched.
     */
    public static final String GROUP_KEY = "group";
    public static final String IS_INTERCEPT_KEY = "is_intercept";
    public static final String IS_NEED_SENSOR_TRACE_KEY = "is_need_sensor_trace";
    /**
     * Unlike the constants around it, this field is not final, so Java does not copy it into other
     * classes: any code may reassign it at run time, and readers see the current value. It is not
     * volatile, and no lock guards it, so a write on one thread is not guaranteed to be seen at
     * once by another.
     */
    public static long SENSOR_TRACE_INTERVAL = 20000;
    public static final String MAX_TRACE_TIME_KEY = "max_trace_time";
    /**
     * Also mutable at run time, with the same visibility rule as SENSOR_TRACE_INTERVAL.
     */
    public static long MAX_TRACE_TIME_DEFAULT = 60000;
    public static final String PUSH_OMEGA_TIME_BUFFER_KEY = "push_omega_time_buffer";
    /**
     * Also mutable at run time, with the same visibility rule as SENSOR_TRACE_INTERVAL.
     */
    public static long PUSH_BUFFER_TIME_DEFAULT = 10000;
    /**
     * This key and several below (FILTER_HDOP_MAX, FILTER_ANGLE_MAX, FILTER_SPEED_MAX and others)
     * are all upper case, while most keys are lower case.
     */
    public static final String LINE_COUNT_KEY = "LOC_LINE_COUNT";
    public static final String LINE_ANGLE_CHANGED_MAX_KEY = "LOC_LINE_ANGLE_CHANGED_MAX";
    public static final String FILTER_HDOP_MAX_KEY = "FILTER_HDOP_MAX";
    public static final String FUSION_MAX_INTERVAL_KEY = "fusion_max_interval";
    public static final String GNSS_RELATIVE_LINE_ANGLE_KEY = "gnss_relative_line_angle";
    public static final String NEW_BAD_GPS_KEY  = "flp_sdk_new_bad_gps";
    public static final String VDR_STATIC_KEY = "vdr_static";
    /**
     * First of six single-character punctuation strings spread through the class: "]", "}", "{",
     * ":", "," and "[".
     */
    public static final String CLOSE_BRACKET = "]";
    public static final String LOC_ENHANCE_EXPERIMENT_KEY = "map_loc_duid_locsdk_loc_enhance_experiment";
    public static final String VDR_B_KEY = "vdr_b";
    public static final String DIR_KEY = "dir";
    public static final String GNSS_SHADE_IDENTIFY_KEY = "flpsdk_gnss_shade_identify";
    public static final String GPS_KEY = "gps";
    public static final String ENABLE_KEY_HAZ = "enable";
    public static final String VDR_B_CONF_KEY = "vdr_b_conf";
    public static final String SPEED_KEY = "spd";
    public static final String ACCURACY_KEY = "acy";
    public static final String IDENTIFY_TIME_KEY = "identify_time";
    public static final String FUSED_KEY = "fused";
    public static final String QUALITY_KEY = "quality";
    public static final String GNSS_RELATIVE_CHANGE_INTERVAL_KEY = "gnss_relative_change_interval";
    public static final String LAT_KEY = "lat";
    public static final String SENSOR_TRACE_TEST_KEY = "flpsdk_sensor_trace_for_test";
    public static final String FILTER_GPS_USING_BT_LOC_KEY = "flpsdk_filter_gps_using_bt_loc";
    public static final String CLOSE_BRACE = "}";
    public static final String FILTER_ANGLE_MAX_KEY = "FILTER_ANGLE_MAX";
    public static final String ENABLE_KEY_PBM = "enable";
    public static final String FILTER_SPEED_MAX_KEY = "FILTER_SPEED_MAX";
    public static final String FUSION_MIN_INTERVAL_KEY = "fusion_min_interval";
    public static final String COMMA_SEPARATOR = ",";
    public static final String STG_KEY = "stg";
    public static final String TS_KEY = "ts";
    public static final String GNSS_RELATIVE_THRESHOLD_KEY = "gnss_relative_threshold_value";
    public static final String LON_KEY = "lon";
    public static final String USE_LOC_IN_TUNNEL_KEY = "flp_use_loc_in_tunnel";
    public static final String START_BT_TRANSFER_KEY = "locsdk_start_bluetooth_transfer";
    public static final String USE_LOC_EXITING_TUNNEL_KEY = "flp_use_loc_exiting_tunnel";
    public static final String NLP_REQUEST_CONFIGURE_KEY = "flpsdk_nlp_request_configure";
    public static final String NORMAL_MAX_INTERVAL_KEY = "normal_max_interval";
    public static final String GNSS_INFO_VALID_TIME_KEY = "gnss_info_valid_time";
    public static final String GNSS_ABSOLUTE_THRESHOLD_KEY = "gnss_absolute_threshold_value";
    public static final String UPLOAD_BT_LOCATION_STATS_KEY = "flpsdk_upload_bluetooth_location_4_statistics";
    public static final String NORMAL_MIN_INTERVAL_KEY = "normal_min_interval";
    public static final String GPS_OUT_TUNNEL_KEY = "flp_sdk_gps_out_tunnel";
    public static final String ENABLE_KEY_WXY = "enable";
    public static final String OPEN_BRACE = "{";
    public static final String COLON = ":";
    public static final String FILTER_COUNT_MAX_KEY = "FILTER_COUNT_MAX";
    public static final String GROUP_KEY_2 = "group";
    public static final String OPEN_BRACKET = "[";
    public static final String UPDATE_TUNNEL_KEY = "flpsdk_update_tunnel";
    /**
     * Mutable at run time like SENSOR_TRACE_INTERVAL; it holds 30000 unless reassigned.
     */
    public static long TUNNEL_UPDATE_INTERVAL = 30000;
    public static final String ENABLE_KEY_U = "enable";
    /**
     * LONG_CODE_6 to LONG_CODE_11 fall in steps: 150, 120, 60, 20, 15 and 10.
     */
    public static final long LONG_CODE_6 = 150;
    public static final String USE_BT_LOC_RELATIVE_TIME_KEY = "flpsdk_use_bt_loc_relative_time";
    public static final long LONG_CODE_7 = 120;
    public static final String TIME_MS_KEY = "time_ms";
    public static final long LONG_CODE_8 = 60;
    public static final String FILTER_BAD_GPS_KEY = "didi_vdr_filter_bad_gps";
    public static final long LONG_CODE_9 = 20;
    public static final String ENABLE_KEY_Y = "enable";
    public static final long LONG_CODE_10 = 15;
    public static final String ACC_LIMIT_KEY = "acc_limit";
    public static final long LONG_CODE_11 = 10;
    public static final String BT_LOC_SOURCE_KEY = "didi_bt_loc_source";
    /**
     * INT_CODE_25 to INT_CODE_28 hold 1, 0, 1 and 2.
     */
    public static final int INT_CODE_25 = 1;
    public static final String BT_LOC_ELAPSED_REALTIME_KEY = "didi_bt_loc_elapsed_realtime";
    public static final int INT_CODE_26 = 0;
    public static final String FIX_SATELLITE_NUM_KEY = "didi_fix_satellite_num";
    public static final int INT_CODE_27 = 1;
    public static final String SIGNAL_LEVEL_KEY = "didi_signal_level";
    public static final int INT_CODE_28 = 2;
    public static final String NMEA_GGA_HDOP_KEY = "didi_nmea_gga_hdop";
    /**
     * INT_CODE_29 to INT_CODE_32 are not in order: 5, 3, 2 and 4.
     */
    public static final int INT_CODE_29 = 5;
    public static final int INT_CODE_30 = 3;
    public static final int INT_CODE_31 = 2;
    public static final int INT_CODE_32 = 4;
    /**
     * LONG_CODE_12 to LONG_CODE_15 are 20, 10, 60 and 30. The first three repeat the values of
     * LONG_CODE_9, LONG_CODE_11 and LONG_CODE_8 but are separate constants.
     */
    public static final long LONG_CODE_12 = 20;
    public static final long LONG_CODE_13 = 10;
    public static final long LONG_CODE_14 = 60;
    public static final long LONG_CODE_15 = 30;
}
