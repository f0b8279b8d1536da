/*
 * Runs one upgrade check and the download that may follow, acting as its own net, dialog and
 * download callback. check() fills the process-wide UpgradeConfig values and sends the request.
 * onReceiveResponse decides whether an upgrade is offered, attaches any verified APK already on
 * disk and passes the result to onUpgradeInfo. onUpgradeInfo stores the response and opens the
 * dialog. The dialog's upgrade button calls onUpgrade, which starts the download. The download
 * callbacks drive the dialog's progress and the notification. onSuccess and NotifyParams read the
 * stored response, so they depend on onUpgradeInfo having run first.
 */
package com.didichuxing.upgrade.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.ServerConfig;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.upgrade.R;

import java.io.File;

import app.patch.AppContextProvider;
import app.patch.PatchInfo;
import app.upgrade2.UpgradeNotifier;
import download.ApkFileProvider;
import upgrade.dialog.UpgradeDialog;
import upgrade.dialog.UpgradeDialogManager;
import upgrade.util.Logger;
import upgrademodel.UpgradeResponse;

/**
 * The upgrade check of a screen: asks the driver API through the net layer whether a new version
 * is out, shows the upgrade dialog, and on its upgrade button downloads the APK or patch
 * (UpgradeDownloadManager), with the progress and the install in the dialog and the notification.
 */
public class UpgradeChecker implements NetRequestCallback<UpgradeResponse>, IUpgradeCallback,
        UpgradeDialog.UpgradeListener {

    public static final String LOG_TAG = "UpgradeSDK_Check";
    /**
     * Appended to the driver API url to form the check request.
     */
    public static final String PATH = "upgrade";

    public final Context context;
    /**
     * Set only by onUpgradeInfo when an upgrade is available; onSuccess and
     * NotifyParams.getDescription read it.
     */
    public UpgradeResponse response;

    public UpgradeChecker(Context context) {
        this.context = context;
    }

    public void check() {
        // Initialised before the request, so the provider is ready when the answer asks it for a
        // verified APK.
        ApkFileProvider.getInstance().init(context);
        // These UpgradeConfig values are static, so each check overwrites them for the whole
        // process.
        UpgradeConfig.appName = AppInfo.getInstance().getAppName();
        UpgradeConfig.appVersionName = AppInfo.getInstance().getVersionName();
        // NotifyParams is an inner class, so it reads this checker's stored response for the
        // notification text.
        UpgradeConfig.notifyParams = new NotifyParams(context.getApplicationContext());
        // Sends app name, version name and SDK version, plus any extraParams added under their own
        // keys.
        NetParam param = new NetParam.Builder()
                .setUrl(ServerConfig.getInstance().getDriverApiUrl())
                .setPath(PATH)
                .addParam("app_name", UpgradeConfig.appName)
                .addParam("app_version", UpgradeConfig.appVersionName)
                .addParam("sdk_version", UpgradeConfig.version)
                .addParams(UpgradeConfig.extraParams)
                .build();
        NetRequestManager.getInstance().request(param, this);
    }

    /** An answer with an APK or patch url offers an upgrade; one already downloaded is offered for install. */
    @Override
    public void onReceiveResponse(String id, UpgradeResponse response) {
        PatchInfo info = PatchInfo.fromResponse(response);
        // An upgrade is available only when the response is non-null, errno is 0 and the patch url
        // is not empty. For example, errno 0 with an empty url shows nothing.
        boolean available = response != null && response.errno == 0 && !TextUtils.isEmpty(info.url);
        if (available) {
            // The APK md5 selects a matching file already on disk.
            response.apkFile = ApkFileProvider.getInstance().getVerifiedApk(response.apkMd5);
        }
        // Built even when no upgrade is available; onUpgradeInfo then does nothing with it.
        AppContextProvider provider = new AppContextProvider();
        provider.context = context;
        provider.response = response;
        onUpgradeInfo(available, provider);
    }

    @Override
    public void onReceiveError(String id, BaseNetResponse baseResponse) {
        // A failed check is only logged, and no dialog appears.
        Logger.e(LOG_TAG, "check failed: " + baseResponse.errno + " " + baseResponse.errmsg);
    }

    @Override
    public void onUpgradeInfo(boolean available, AppContextProvider provider) {
        if (available) {
            // Stored before the dialog opens, so the later download callbacks and notification
            // text can see it.
            response = provider.response;
            // Passing this makes onUpgrade, onShow, onIgnore and onDismiss the dialog's callbacks.
            UpgradeDialogManager.getInstance().showUpgrade(provider.context, provider.response, this);
        }
    }

    @Override
    public void onUpgrade(UpgradeResponse response) {
        // Uses the response the dialog hands back and derives PatchInfo from it again. This
        // checker also acts as the download callback.
        UpgradeDownloadManager.getInstance().start(context, PatchInfo.fromResponse(response), this);
    }

    @Override
    public void onStart() {
        // The notification appears when the download starts. onProgress then updates it together
        // with the dialog.
        UpgradeNotifier.getInstance().showNotification(context);
    }

    @Override
    public void onProgress(int progress) {
        UpgradeDialogManager.getInstance().updateProgress(progress);
        // The same progress value goes to both the dialog and the notification.
        UpgradeNotifier.getInstance().showProgress(context, progress);
    }

    @Override
    public void onDownloadError(int code, String message) {
        // The notification is removed on error; the dialog is left as it is.
        UpgradeNotifier.getInstance().cancelNotification(context);
        Logger.e(LOG_TAG, "download failed: " + code + " " + message);
    }

    @Override
    public void onDownloadFinished() {
        // Removes the download notification. onSuccess shows a separate install notification.
        UpgradeNotifier.getInstance().cancelNotification(context);
    }

    @Override
    public void onVerifying() {
        Logger.d(LOG_TAG, "verifying");
    }

    @Override
    public void onFailed(int code) {
        Logger.e(LOG_TAG, "upgrade failed: " + code);
    }

    @Override
    public void onSuccess(File file) {
        UpgradeNotifier.getInstance().showInstallNotification(context, file.getAbsolutePath());
        // forceUpdate comes from the stored response, which onUpgradeInfo set before the dialog
        // could start the download.
        UpgradeDialogManager.getInstance().showInstallButton(response.forceUpdate, file.getAbsolutePath());
    }

    @Override
    public void onStatusChanged(int status) {
        Logger.d(LOG_TAG, "status " + status);
    }

    /**
     * The dialog's show, ignore and dismiss events need no action here.
     */
    @Override
    public void onShow() {
    }

    @Override
    public void onIgnore() {
    }

    @Override
    public void onDismiss() {
    }

    /** The notification shows the app's icon and name, and the new version's title. */
    public class NotifyParams implements UpgradeConfig.IGetNotifyParams {
        /**
         * Built from the application context in check(), so it does not hold an activity.
         */
        public final Context appContext;

        NotifyParams(Context appContext) {
            this.appContext = appContext;
        }

        @Override
        public int getIconId() {
            // The app's icon resource id from its ApplicationInfo.
            return appContext.getApplicationInfo().icon;
        }

        @Override
        public String getTitle() {
            // Reads the static name that check() set.
            return UpgradeConfig.appName;
        }

        @Override
        public String getContentText() {
            return appContext.getString(R.string.upgrade_downloading);
        }

        @Override
        public String getDescription() {
            // Empty when no response is stored yet or it has no title.
            return response != null && response.title != null ? response.title : "";
        }
    }
}
