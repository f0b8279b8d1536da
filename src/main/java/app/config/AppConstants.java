/*
 * Groups shared constants into two nested holders. PortalCodes defines fifteen integer codes, 0
 * through 14, and each code equals its suffix. UrlSchemes holds short opaque string slots and two
 * key names. Nothing here is computed, so callers read the values directly.
 */
package app.config;

public class AppConstants {
    public class PortalCodes {
        public static final int CODE_0 = 0;
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
        public static final int CODE_6 = 6;
        public static final int CODE_7 = 7;
        public static final int CODE_8 = 8;
        public static final int CODE_9 = 9;
        public static final int CODE_10 = 10;
        public static final int CODE_11 = 11;
        public static final int CODE_12 = 12;
        public static final int CODE_13 = 13;
        public static final int CODE_14 = 14;
    }
    /**
     * Slot values are opaque strings and must be matched exactly as written; SCHEME_KEY and H5_KEY
     * are the only plainly named entries.
     */
    public class UrlSchemes {
        public static final String SLOT_A = "_^_";
        public static final String SLOT_B = "vi";
        public static final String SLOT_C = "vf";
        public static final String SLOT_D = "vq";
        public static final String SLOT_E = "wu";
        public static final String SLOT_F = "an";
        public static final String SLOT_G = "vp";
        public static final String SLOT_H = "vr";
        public static final String SLOT_I = "vl";
        public static final String SLOT_J = "_&_";
        public static final String SLOT_K = "w";
        public static final String SCHEME_KEY = "scheme";
        public static final String H5_KEY = "h5";
    }
}
