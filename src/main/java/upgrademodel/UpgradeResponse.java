/*
 * The upgrade check's reply model, adding dialog text and a force flag to PatchResponse's download
 * fields.
 */
package upgrademodel;

import java.io.File;

import app.patch.PatchResponse;

/**
 * The upgrade check's answer: what the dialog shows, and the download (PatchResponse).
 */
public class UpgradeResponse extends PatchResponse {
    public String title;
    /** Message lines split by "|". */
    public String updateDesc;
    public String confirmText;
    public boolean forceUpdate;
    /** The APK already downloaded and verified for this answer, found on the device; not sent. */
    public transient File apkFile;
}
