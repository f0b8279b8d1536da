/*
 * Holds string keys, version strings and int codes as compile-time constants with no behaviour.
 * Because static final String and int fields are inlined into the classes that read them, changing
 * a value here takes effect only after those users are recompiled.
 */
package app.constants;

public class SignConstants {
    /**
     * Each key's value is its own camel-case name, so a lookup built from these constants matches
     * only that exact spelling, case included.
     */
    public static final String INTERFACE_ID_KEY = "interfaceId";
    public static final String RESULT_KEY = "result";
    public static final String SE_MANUFACTURER_KEY = "seManufacturer";
    public static final String ERROR_CODE_KEY = "errorCode";
    public static final String ERROR_DESC_KEY = "errorDesc";
    public static final String RESULT_CODE_KEY = "resultCode";
    public static final String IS_CREATE_SSD_KEY = "isCreateSSD";

    /* Same value as INTERFACE_ID_KEY. */
    public static final String INTERFACE_ID = "interfaceId";

    public static final String NFC_ENABLE_KEY = "nfcEnable";

    /**
     * These two keys add a FromVendor suffix to the values of the deprecated CARD_NUMBER_KEY and
     * VENDOR_PAY_STATUS_KEY, so they name separate entries.
     */
    public static final String CARD_NUMBER_FROM_VENDOR_KEY = "cardNumberFromVendor";
    public static final String VENDOR_PAY_STATUS_FROM_VENDOR_KEY = "vendorPayStatusFromVendor";

    public static final String VENDOR_PAY_NAME_KEY = "vendorPayName";
    public static final String VENDOR_PAY_ALIAS_TYPE_KEY = "vendorPayAliasType";
    public static final String HOST_PACKAGE_NAME_KEY = "hostPackageName";
    public static final String MAX_CARD_NUM_REACHED_KEY = "maxCardNumReached";
    public static final String SRC_PACKAGE_NAME_KEY = "srcPackageName";
    public static final String JAR_VERSION_CODE_KEY = "jarVersionCode";

    /**
     * All version strings are two-digit fields joined by dots and have the same length, so
     * String.compareTo orders them as their numbers would; for example "01.00.18" sorts before
     * "01.00.53" because '1' < '5' at index 6.
     */
    public static final String VERSION_01_00_11 = "01.00.11";
    public static final String VERSION_01_00_12 = "01.00.12";
    public static final String VERSION_01_00_16 = "01.00.16";
    public static final String VERSION_01_00_17 = "01.00.17";
    public static final String VERSION_01_00_18 = "01.00.18";
    public static final String VERSION_01_00_53 = "01.00.53";
    public static final String VERSION_01_00_54 = "01.00.54";
    public static final String VERSION_01_00_55 = "01.00.55";
    public static final String VERSION_01_00_56 = "01.00.56";
    public static final String VERSION_01_00_57 = "01.00.57";
    public static final String VERSION_01_00_58 = "01.00.58";
    public static final String VERSION_01_00_59 = "01.00.59";
    public static final String VERSION_01_00_70 = "01.00.70";
    public static final String VERSION_01_00_74 = "01.00.74";
    public static final String VERSION_01_00_77 = "01.00.77";
    public static final String VERSION_01_00_78 = "01.00.78";

    public static final int CODE_79 = 79;

    /**
     * TYPE_0 to TYPE_4 are the consecutive ints 0 to 4, so a value t lies in this set exactly when
     * TYPE_0 <= t && t <= TYPE_4.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    /* CODE_NEG_1A and CODE_NEG_1B share the same value. */
    public static final int CODE_0 = 0;
    public static final int CODE_NEG_1A = -1;
    public static final int CODE_NEG_1B = -1;
    /**
     * The negative codes cover -1 to -15 with no gaps, and -1 appears twice. A switch cannot use
     * both CODE_NEG_1A and CODE_NEG_1B as case labels, because that is a duplicate-label compile
     * error.
     */
    public static final int CODE_NEG_2 = -2;
    public static final int CODE_NEG_3 = -3;
    public static final int CODE_NEG_4 = -4;
    public static final int CODE_NEG_5 = -5;
    public static final int CODE_NEG_6 = -6;
    public static final int CODE_NEG_7 = -7;
    public static final int CODE_NEG_8 = -8;
    public static final int CODE_NEG_9 = -9;
    public static final int CODE_NEG_10 = -10;
    public static final int CODE_NEG_11 = -11;
    public static final int CODE_NEG_12 = -12;
    public static final int CODE_NEG_13 = -13;
    public static final int CODE_NEG_14 = -14;
    public static final int CODE_NEG_15 = -15;

    public static final int CODE_4001 = 4001;

    @Deprecated
    public static final String CALLBACK_KEY = "callback";
    @Deprecated
    public static final String CARD_NUMBER_KEY = "cardNumber";
    @Deprecated
    public static final String VENDOR_PAY_STATUS_KEY = "vendorPayStatus";

    public static final String PACKAGE_NAME_KEY = "packageName";

}
