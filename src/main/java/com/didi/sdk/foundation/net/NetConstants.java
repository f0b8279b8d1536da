/*
 * Collects the fixed strings the network layer shares: two coordinate-system names, the success
 * error number, request parameter names under CommonParams and request header names under
 * HeaderParams. Each constant is only a key or value string. Renaming a constant leaves behaviour
 * alone, but changing its text changes what every user of it writes. Several concepts have two
 * distinct keys, such as maptype and map_type, app_version_code and appversioncode, or app_id and
 * appid. These are separate strings, and setting one does not set the other.
 */
package com.didi.sdk.foundation.net;

/**
 * 可用参数。
 *
 */
public interface NetConstants {

    /**
     * soso坐标系
     */
    String COORD_TYPE_SOSO = "soso";

    /**
     * gps坐标系
     */
    String COORD_TYPE_WGS84 = "wgs84";

    /**
     * 错误码。
     */
    interface ErrorNo {
        /**
         * 成功。
         */
        int SUCCESS = 0;
    }

    /**
     * 参数名。
     */
    interface CommonParams {
        /**
         * 应用id。
         */
        String APP_ID = "app_id";

        /**
         * 访问密钥id。
         */
        String ACCESS_KEY_ID = "access_key_id";

        /**
         * 终端id。
         */
        String TERMINAL_ID = "terminal_id";

        /**
         * 服务器下发的token。
         */
        String TOKEN = "token";

        /**
         * Like every CommonParams key, this is only a name. NetParam.Builder.addParam skips the
         * entry when its value is null, an empty string or the text "null".
         */
        String DDFP = "ddfp";

        /**
         * 设备id。
         */
        String DEVICE_ID = "deviceid";

        /**
         * 地图类型（wgs84,soso）。
         */
        String MAP_TYPE_LEGACY = "maptype";

        /**
         * 地图类型（wgs84,soso）。
         */
        String MAP_TYPE = "map_type";

        /**
         * 经度。
         */
        String LNG = "lng";

        /**
         * 纬度。
         */
        String LAT = "lat";

        /**
         * 操作系统。
         */
        String OS = "os";

        /**
         * 操作系统类型。
         */
        String OS_TYPE = "os_type";

        /**
         * 机型。
         */
        String MODEL = "model";

        /**
         * 操作系统版本。
         */
        String OS_VERSION = "os_version";

        /**
         * 运营商标识。
         */
        String MOBILE_TYPE = "mobile_type";

        /**
         * 网络类型。
         */
        String NETWORK_TYPE = "network_type";

        /**
         * 渠道。
         */
        String CHANNEL = "channel";

        /**
         * Values under these keys end up in a NetParam's params map. addParams fills that map
         * without filtering, unlike addParam.
         */
        String TICKET = "ticket";

        /**
         * 语言。
         */
        String LANG = "lang";

        /**
         * 客户端版本。
         */
        String APP_VERSION = "app_version";

        /**
         * 客户端版本号。
         */
        String APP_VERSION_CODE = "app_version_code";

        /**
         * 客户端版本号。
         */
        String APP_VERSION_CODE_ALT = "appversioncode";

        /**
         * 应用名称。
         */
        String APP_NAME = "app_name";

        /**
         * 客户端版本名称。
         */
        String APP_VERSION_NAME = "appversion";

        /**
         * 应用id。
         */
        String APP_ID_COMPACT = "appid";

        /**
         * 主应用id。
         */
        String MAIN_APP_ID = "main_app_id";

        /**
         * 设备唯一标识码。
         */
        String IMEI = "imei";

        /**
         * 城市id。
         */
        String CITY_ID = "city_id";

        /**
         * 区县id。
         */
        String COUNTY_ID = "county_id";

        /**
         * 定位到的国家。
         */
        String LOCATION_COUNTRY = "location_country";

        /**
         * 请求平台。
         */
        String PLATFORM_TYPE = "platform_type";

        /**
         * 公司id。
         */
        String COMPANY_ID = "company_id";

        /**
         * 请求入口。
         */
        String ORIGIN_ID = "origin_id";

        /**
         * 业务类型。
         */
        String BIZ_TYPE = "biz_type";

        /**
         * 行程号。
         */
        String CASE_ID = "case_id";

        /**
         * 请求身份。
         */
        String ROLE = "role";

        /**
         * 数据类型。
         */
        String DATA_TYPE = "datatype";

        /**
         * 当前时区差。
         */
        String UTC_OFFSET = "utc_offset";

        /**
         * 产品id。
         */
        String PRODUCT_ID = "product_id";
    }

    /**
     * 请求头参数名。
     */
    interface HeaderParams {

        /**
         * HTTP compares header names without regard to case, so the mixed capitalisation across
         * these four values does not change which header a request carries.
         */
        String HEADER_RID = "didi-header-rid";
        String HEADER_OMGID = "didi-header-omgid";
        String HEADER_MINSYS = "Minsys";
        String HEADER_CITY_ID = "Cityid";

    }
}
