/*
 * Describes an update download, either a patch or a full APK, with URL, checksums and sizes.
 * fromResponse reads a PatchResponse, picks the kind, and fills a PatchInfo through the fluent
 * builder.
 */
package app.patch;

import android.text.TextUtils;

/**
 * 补丁包信息
 */
public class PatchInfo {

    public String patchMd5;

    public String url;

    public long apkSize;

    public long patchSize;

    public String apkMd5;

    public boolean apk;

    /**
     * Each with-method sets one field on the single PatchInfo made in the constructor and returns
     * the builder.
     */
    public static class PatchInfoBuilder {

        public PatchInfo info;

        public PatchInfoBuilder() {
            this.info = new PatchInfo();
        }

        public PatchInfoBuilder withPatchMd5(String patchMd5) {
            this.info.patchMd5 = patchMd5;
            return this;
        }

        public PatchInfoBuilder withUrl(String url) {
            this.info.url = url;
            return this;
        }

        public PatchInfoBuilder withApkSize(long apkSize) {
            this.info.apkSize = apkSize;
            return this;
        }

        public PatchInfoBuilder withPatchSize(long patchSize) {
            this.info.patchSize = patchSize;
            return this;
        }

        public PatchInfoBuilder withApkMd5(String apkMd5) {
            this.info.apkMd5 = apkMd5;
            return this;
        }

        public PatchInfoBuilder withApk(boolean isApk) {
            this.info.apk = isApk;
            return this;
        }

        /**
         * Returns that same instance, not a copy, so later with-calls still change it.
         */
        public PatchInfo build() {
            return this.info;
        }

    }

    /**
     * A null response gives null; otherwise both checksums and sizes are copied whichever kind is
     * chosen.
     */
    public static PatchInfo fromResponse(PatchResponse response) {
        if (response == null) {
            return null;
        }

        // 没有补丁地址时使用完整安装包
        boolean isApk = TextUtils.isEmpty(response.patchUrl);

        // patchUrl null or "" means apk true and url is apkUrl; any non-empty patchUrl is used as
        // is.
        String url = isApk ? response.apkUrl : response.patchUrl;
        String md5patch = response.patchMd5;
        String md5apk = response.apkMd5;
        long sizePacth = response.patchSize;
        long sizeApk = response.apkSize;

        PatchInfoBuilder builder = new PatchInfoBuilder();
        builder.withApk(isApk).withApkMd5(md5apk).withApkSize(sizeApk).withPatchMd5(md5patch)
                .withPatchSize(sizePacth).withUrl(url);

        return builder.build();
    }

}
