/*
 * Holds one bundle's name, version, URLs, checksum, download mode, state and type. fromJson builds
 * it from a JSON object, and copyFrom refreshes the download fields from a newer record. The
 * predicates combine the state with two sentinel versions, and name plus version form both the key
 * and the zip file name.
 */
package app.bundle;

import android.text.TextUtils;

import org.json.JSONObject;

public class BundleInfo {

    /**
     * These are the values for state; a new object starts at 0, which is none of them.
     */
    public static final int STATE_NEW = 1;
    public static final int STATE_PENDING = 2;
    public static final int STATE_DONE = 3;
    /**
     * Sentinel versions, matched by exact string equality in isBuiltinVersion and isLocalVersion.
     */
    public static final String BUILTIN_VERSION = "-20000000";
    public static final String LOCAL_VERSION = "10000000";
    public String bundleName;
    public String version;
    public String downloadUrl;
    public String originUrl;
    public String md5;
    public int type;
    public int downloadMode;
    public int state = 0;

    /**
     * Missing keys become "" or 0, and state and type are not read, so they stay 0. The result is
     * null when bundle_name is missing or empty or when reading throws.
     */
    public static BundleInfo fromJson(JSONObject response) {
        BundleInfo in = new BundleInfo();
        try {
            in.bundleName = response.optString(BundleContract.Columns.BUNDLE_NAME, "");
            in.originUrl = response.optString(BundleContract.Columns.ORIGIN_URL, "");
            in.downloadUrl = response.optString(BundleContract.Columns.DOWNLOAD_URL, "");
            in.version = response.optString(BundleContract.Columns.VERSION, "");
            in.downloadMode = response.optInt(BundleContract.Columns.DOWNLOAD_MODE, 0);
            in.md5 = response.optString(BundleContract.Columns.MD5, "");
            if (!TextUtils.isEmpty(in.bundleName)) {
                return in;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * bundleName, originUrl and type are left as they are, so the record keeps its identity.
     */
    public void copyFrom(BundleInfo other) {
        this.downloadUrl = other.downloadUrl;
        this.version = other.version;
        this.md5 = other.md5;
        this.state = other.state;
        this.downloadMode = other.downloadMode;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getState() {
        return this.state;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadMode(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public boolean isBuiltinVersion() {
        return BUILTIN_VERSION.equals(version);
    }

    /**
     * State 2 with version "10000000" still gives false.
     */
    public boolean isPendingUpdate() {
        return this.state == STATE_PENDING && !isLocalVersion() && !isBuiltinVersion();
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * For example, name "news" and version "1.2" give "news_1.2".
     */
    public String getBundleKey() {
        return bundleName + "_" + version;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public boolean isLocalVersion() {
        return LOCAL_VERSION.equals(version);
    }

    /**
     * Both URLs must be non-null and non-empty.
     */
    public boolean isDownloadable() {
        return !TextUtils.isEmpty(this.downloadUrl) && !TextUtils.isEmpty(this.originUrl);
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }


    /**
     * Gives the bundle key plus ".zip", e.g. "news_1.2.zip".
     */
    public String getZipName() {
        return String.format("%s_%s.zip", bundleName, version);
    }

    public String getBundleName() {
        return bundleName;
    }

    /**
     * These are the values for the type field; fromJson does not set type, so a parsed bundle has
     * 0, equal to TYPE_A.
     */
    public static class Type2 {
        public static final int TYPE_A = 0;
        public static final int TYPE_B = 1;
        public static final int TYPE_C = 2;
        public static final int TYPE_D = 3;
        public static final int TYPE_E = 4;
    }
}
