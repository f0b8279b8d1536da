/*
 * Holds string constants: mostly short field keys, plus a few fixed values such as an SDK name, a
 * file-provider authority suffix and a charset name. Several keys are one or two letters, so the
 * constant names are the only readable labels for them.
 */
package feedback.core;

public class Keys {

    public final static String MSG_ID = "msgid";

    public final static String CUSTOM_INFO = "custom_info";

    /**
     * A fixed value rather than a field key like most entries here.
     */
    public static final String SDK_NAME = "omegasdk";

    public static final String LOGCAT = "logcat";

    public static final String SCREENSHOTS = "screenshots";

    public static final String UID = "uid";

    public static final String RID = "rid";

    public static final String SEQ = "seq";

    public static final String PCC_KEY = "pcc";

    public static final String APP_NAME = "an";
    public static final String APP_VERSION_NAME = "avn";
    public static final String PLATFORM_TYPE = "pt";

    public static final String FIELD_B = "b";

    public final static String NAV = "nav";

    public final static String CCC = "ccc";

    public static final String CITY_ID = "cityId";

    public static final String CARRIER = "carrier";

    public static final String NETWORK_TYPE = "nt";

    public static final String IMSI = "imsi";

    public static final String SESSION_ID = "si";

    public static final String HUI_DUID = "huiduid";

    public static final String LANG = "lang";

    public static final String MODEL = "m";

    public static final String SCREEN_SIZE = "ss";

    public static final String OS_TYPE = "ot";

    public static final String OS_VERSION = "ov";

    public static final String APP_VERSION = "av";

    public static final String IS_DEBUG = "isDebug";

    /**
     * 订单
     */
    public static final String ORDER_ID = "oid";

    public final static String OS_VERSION_NAME = "ovn";
    /**
     * Same value as ORDER_ID, so both constants name one "oid" field.
     */
    public final static String ORDER_ID_ALT = "oid";
    public final static String BUSINESS_ID = "businessId";
    /**
     * Begins with a dot, so it is a suffix rather than a complete authority.
     */
    public static final String FILE_PROVIDER_AUTHORITY = ".mas.feedback.fileProvider";

    public static final String MI = "mi";

    public static final String SMI = "smi";

    public static final String FIELD_SEQ = "f_seq";

    /**
     * A standard charset name accepted by String.getBytes and URLEncoder.
     */
    public static final String ENCODING_UTF8 = "UTF-8";

}
