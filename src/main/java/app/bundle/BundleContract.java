/*
 * Names the keys under which BundleInfo.fromJson reads a bundle's fields from JSON, grouped as the
 * column names of the stored bundle records.
 */
package app.bundle;

import android.provider.BaseColumns;

/**
 * Column names of the stored bundle records.
 */

public final class BundleContract {

    public BundleContract() {

    }

    /**
     * Implementing BaseColumns also brings in the standard _ID and _COUNT names.
     */
    public static class Columns implements BaseColumns {

        public static final String DOWNLOAD_URL = "download_url";
        public static final String ORIGIN_URL = "origin_url";
        public static final String DOWNLOAD_MODE = "download_mode";
        public static final String MD5 = "md5";
        public static final String BUNDLE_NAME = "bundle_name";
        public static final String VERSION = "version";
        public static final String STATE = "state";
        public static final String HYBRID_MODULES = "hybridmodules";

    }
}
