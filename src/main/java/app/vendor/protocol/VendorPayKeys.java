/*
 * Protocol constants shared by callers: version strings, string keys, and integer codes in which
 * zero marks success. Because every field is a static final literal, it is inlined into code that
 * uses it.
 */
package app.vendor.protocol;

public class VendorPayKeys {
    /**
     * These zero-padded, fixed-width versions make String.compareTo order the four the same as
     * their numeric parts.
     */
    public static final String VERSION_01_00_02 = "01.00.02";
    public static final String VERSION_01_00_19 = "01.00.19";
    public static final String VERSION_01_00_31 = "01.00.31";
    public static final String VERSION_01_00_35 = "01.00.35";

    /**
     * Keys are plain string literals, so a lookup must match them exactly, case included.
     */
    public static final String KEY_CALLBACK = "callback";
    public static final String KEY_RESULT = "result";
    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String KEY_ERROR_DESC = "errorDesc";
    public static final String KEY_JAR_VERSION_CODE = "jarVersionCode";
    public static final String KEY_INTERFACE_ID = "interfaceId";

    public static final String KEY_VENDOR_PAY_STATUS = "vendorPayStatus";
    public static final String KEY_VENDOR_PAY_ALIAS_TYPE = "vendorPayAliasType";
    public static final String KEY_VENDOR_PAY_NAME = "vendorPayName";
    public static final String KEY_CARD_NUMBER_FROM_VENDOR = "cardNumberFromVendor";
    public static final String KEY_HOST_PACKAGE_NAME = "hostPackageName";
    public static final String KEY_PACKAGE_NAME = "packageName";
    public static final String KEY_SRC_PACKAGE_NAME = "srcPackageName";
    public static final String KEY_CARD_NUMBER = "cardNumber";
    public static final String KEY_VENDOR_PAY_STATUS_FOR_BANK_APP = "vendorPayStatusForBankApp";

    public static final int CODE_SUCCESS = 0;

    public static final int CODE_ERR_NEG1 = -1;
    public static final int CODE_ERR_NEG2 = -2;
    public static final int CODE_ERR_NEG3 = -3;
    public static final int CODE_ERR_NEG4 = -4;
    public static final int CODE_ERR_NEG5 = -5;
    public static final int CODE_ERR_NEG6 = -6;
    public static final int CODE_ERR_NEG7 = -7;
    public static final int CODE_ERR_NEG8 = -8;

    /**
     * Same value as CODE_ERR_NEG1, so a check against either one matches both, and the two cannot
     * be case labels in one switch.
     */
    public static final int CODE_ERR_NEG1_B = -1;

    public static final int CODE_ERR_4001 = 4001;

    /**
     * Same string as KEY_INTERFACE_ID, so both keys address one entry.
     */
    public static final String KEY_INTERFACE_ID_ALT = "interfaceId";

    /**
     * CODE_ZERO equals CODE_SUCCESS, so the same switch restriction applies.
     */
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    public static final int CODE_ROW_36 = 36;
}
