/*
 * Gathers shared string and int constants for the tracker. These are preference and config keys,
 * storage names, network limits and grouped codes. The groups sit in nested interfaces so callers
 * can qualify a value by its group, as Constants.ExtraKeys.BIZ_TYPE_HITCHHIKING.
 */
package app.safety.tracker;

public class Constants {
    public static final String SDK_VERSION = "CJ-1.0.0";
    /**
     * Kept as a String, so it can be compared directly with string IDs.
     */
    public static final String DEFAULT_INVALID_ID = "-1";

    public static final String LAST_WARN_WARNING_CITY_KEY = "SP_KEY_LAST_WARN_WARNING_CITY";

    public static final String WARN_DATA_VERSION_KEY = "SP_KEY_WARN_DATA_VERSION";

    public static final String WARN_DATA_KEY = "SP_KEY_WARN_DATA";

    public static final String UTF8_CHARSET = "UTF-8";

    public static final String EVENT_PHONE_KEY = "SP_EVENT_PHONE";

    public static final String CALL_RECORD_KEY = "SP_CALL_RECORD";

    /**
     * DriverInfo.update sets its key prefix to C only when this bizType is paired with the
     * hitchhiking app source.
     */
    public interface ExtraKeys{
        //顺风车场景中对应的bizType
        int BIZ_TYPE_HITCHHIKING = 259;
    }

    public interface SensorStates {
        int STATE_MINUS_ONE = -1;
        int STATE_ONE = 1;
        int STATE_TWO = 2;
        int STATE_THREE = 3;
        int STATE_FOUR = 4;
    }

    /**
     * The string keys name entries in remote or stored configuration. Their values must match the
     * stored names exactly.
     */
    public interface ConfigKeys{
        String BIZ_CONFIG_KEY = "tracks_biz_config_android";
        String CONFIG_LIMIT_MAP_KEY = "tracks_config_limit_map";
        String OMEGA_LIMIT_COMMON_KEY = "omega_limit_common";
        String OMEGA_LIMIT_HEART_BEAT_KEY = "omega_limit_heart_beat";
        String OPEN_EXEMPT_DISTRACTION_KEY = "tracks_open_exempt_distraction";
        String ENABLE_LOG_KEY = "enable_log";
        String OPEN_CONFIG_MAP_KEY = "tracks_open_config_map_android";
        String ENABLE_NETWORK_CACHE_KEY = "enable_network_cache";
        String SENSOR_MODEL_CONFIG_KEY = "tracks_sensor_model_config";
        String OPEN_CONFIG_GULF_KEY = "tracks_open_config_gulf_android";

        /**
         * Each flag is a single bit, for example 0x0400 = 1024 = 1 << 10. Flags are combined with
         * | and tested with &.
         */
        int FLAG_BIT_10 = 0x0400;
        int FLAG_BIT_9 = 0x0200;
        int FLAG_BIT_8 = 0x0100;
        int FLAG_BIT_7 = 0x0080;
        int FLAG_BIT_6 = 0x0040;
        int FLAG_BIT_5_B = 0x0020;      // 与FLAG_BIT_5标识值相同
        int FLAG_BIT_5 = 0x0020;
        int FLAG_BIT_4 = 0x0010;
        int FLAG_BIT_3 = 0x0008;
        int FLAG_BIT_2 = 0x0004;
        int FLAG_BIT_1 = 0x0002;
        /**
         * FLAG_BIT_0_D, FLAG_BIT_0_C, FLAG_BIT_0_B and FLAG_BIT_0 all equal 0x0001. A mask test
         * cannot tell these names apart.
         */
        int FLAG_BIT_0_D = 0x0001;
        int FLAG_BIT_0_C = 0x0001;
        int FLAG_BIT_0_B = 0x0001;      // 与FLAG_BIT_0标识值相同
        int FLAG_BIT_0 = 0x0001;
    }

    /**
     * Declared out of order, but the values form the full range 0 to 5.
     */
    public interface RiskCategories{
        public static final int CATEGORY_FOUR = 4;
        public static final int CATEGORY_FIVE = 5;
        public static final int CATEGORY_ONE = 1;
        public static final int CATEGORY_ZERO = 0;
        public static final int CATEGORY_TWO = 2;
        public static final int CATEGORY_THREE = 3;
    }

    public interface AlertLevels{
        public static final int LEVEL_TWO = 2;
        public static final int LEVEL_ONE = 1;
        public static final int LEVEL_THREE = 3;
    }

    public interface SensorModes{
        public static final int MODE_TWO = 2;
        public static final int MODE_ONE = 1;
    }

    public interface ReportModes{
        public static final int MODE_TWO = 2;
        public static final int MODE_ONE = 1;
    }



    /**
     * Two separate database names, so general data and stored requests live in different
     * databases.
     */
    public interface DatabaseNames{
        String DATABASE_NAME = "security_tracker_database";
        String REQUESTS_DATABASE_NAME = "security_tracker_requests";
    }
    public interface MmkvConfig{
        String MMKV_NAME = "security_tracker_mmkv";
    }

    /**
     * DriverInfo appends this to the driverId and passes the result through
     * AppContextProvider.buildKey to make the preference key for the encoded country. The
     * coordinate key below works the same way.
     */
    public static final String DRIVER_COUNTRY_KEY = "SP_KEY_DRIVER_COUNTRY";
    public static final String DRIVER_COORDINATE_KEY = "SP_KEY_DRIVER_COORDINATE";
    public static final String DRIVER_NAME_PREF_KEY = "SP_DRIVER_NAME";
    /**
     * Starts and ends with a slash.
     */
    public static final String SECURITY_TRACKER_PATH = "/security_tracker/";
    public static final String DEVICE_ID_FILE_NAME = "device_id.txt";
    public static final String DEVICE_ID_PROVIDER_SUFFIX = ".provider.securitytracker.deviceid";
    public static final String BACKGROUND_EVENT_KEY = "SP_EVENT_BACKGROUND";
    public static final String DRIVER_INFO_KEY = "SP_DRIVER_INFO";
    public static final String DEVICE_ID_KEY = "device_id";
    public static final String COLUMN_DEVICE_ID = "COLUMN_DEVICE_ID";

    /**
     * 5 * 1000 = 5000 ms, half the 10000 ms timeouts on RecorderInfoService.
     */
    public interface NetworkLimits{
        public static final int TIMEOUT_MILLIS = 5 * 1000;
        public static final int MAX_RETRIES = 3;
        public static final int MAX_BATCH_SIZE = 10;
    }

    /**
     * Listed from high to low. Positive, zero and negative codes sit in one group.
     */
    public interface ResultCodes{
        public static final int CODE_200 = 200;
        public static final int CODE_100 = 100;
        public static final int CODE_ZERO = 0;
        public static final int CODE_MINUS_100 = -100;
        public static final int CODE_MINUS_200 = -200;
    }

    public interface EventTypes{
        public static final int TYPE_NINE = 9;
        public static final int TYPE_FOUR = 4;
        public static final int TYPE_TWO = 2;
        public static final int TYPE_THREE = 3;
        public static final int TYPE_ONE = 1;
        public static final int TYPE_ZERO = 0;
    }

    /**
     * Besides the non-negative values, two negative results are defined, -1 and -2.
     */
    public interface ResultStatus{
        public static final int RESULT_MINUS_ONE = -1;
        public static final int RESULT_MINUS_TWO = -2;
        public static final int RESULT_ZERO = 0;
        public static final int RESULT_ONE = 1;
        public static final int RESULT_TWO = 2;
        public static final int RESULT_THREE = 3;
        public static final int RESULT_FOUR = 4;
    }
}
