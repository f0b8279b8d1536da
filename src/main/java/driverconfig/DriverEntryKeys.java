/*
 * Extends DriverConfigKeys, so this interface exposes its own fifteen entry-related keys plus the
 * ten inherited ones.
 */
package driverconfig;

public interface DriverEntryKeys extends DriverConfigKeys {
    /**
     * Unlike most keys here, this literal and several below lack the driver_ prefix; refer to each
     * key by its exact string.
     */
    public static final String GOING_ENDCHARGE_POLICY = "hh_driver_going_endcharge_policy";
    public static final String H5_ENTRANCE_URL = "h5_entrance_url";
    public static final String ENTRY_SAVE_POWER_MODE = "time_of_entry_save_power_mode";
    public static final String FLOAT_VIEW_TOGGLE = "driver_float_view_toggle";
    public static final String ENTRANCE_ACTIVITY = "driver_entrance_activity";
    public static final String CHECK_LOCATION_PERMISSION_TOGGLE = "driver_check_location_permission_toggle";
    public static final String UPLOAD_URL_CHECK_TOGGLE = "driver_upload_url_check_toggle";
    public static final String ORDER_SERVING_FINISH = "driver_order_serving_finish";
    public static final String RECOMMEND_PASSENGER_ACTIVITY = "hhdriver_recommend_passenger_activity";
    public static final String AUDIO_UPLOAD_SERVICE = "driver_android_audio_upload_service";
    public static final String START_TARGET_ACTIVITY = "driver_start_target_activity";
    public static final String RECOVERY_TRAVEL = "driver_recovery_travel";
    public static final String MICROPHONE_NOPERMISSION_ALERT_TEXT_TOGGLE = "driver_microphone_nopermission_alertText_toggle";
    public static final String NOPERMISSION_ALERT_TEXT = "nopermission_alertText";
    public static final String NO_WRITE_SDCARD_PERMISSION_ALERT_TEXT = "no_write_sdcard_permission_alertText";
}
