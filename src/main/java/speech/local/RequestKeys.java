/*
 * Holds string keys for request parameters and three integer mode values. Nothing in the class
 * reads or checks these values.
 */
package speech.local;

public class RequestKeys {
    public static final String pidKey = "pid";
    public static final String orderIdKey = "order_id";
    public static final String sampleKey = "sample";
    public static final String vadConfigKey = "vadConfig";
    public static final String xtypeKey = "xtype";
    public static final String useMicKey = "useMic";
    public static final String appParamKey = "app_param";
    public static final String param11Key = "param_11";
    public static final String urlKey = "url";
    public static final String typeKey = "type";

    /**
     * The modes are plain ints, so nothing limits a caller to the values 0, 1 and 2.
     */
    public static final int modeDefault = 0;
    public static final int modeAlt = 1;
    public static final int modeExtra = 2;
}
