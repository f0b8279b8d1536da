/*
 * Carries the download fields of the upgrade reply on top of BaseNetResponse; unset urls and MD5s
 * stay null and unset sizes stay 0.
 */
package app.patch;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The download part of the upgrade answer: the full APK's url, or a patch's url to apply to the
 * installed APK, with their MD5s and sizes.
 */
public class PatchResponse extends BaseNetResponse {
    public String apkUrl;
    public String apkMd5;
    public long apkSize;
    public String patchUrl;
    public String patchMd5;
    public long patchSize;
}
