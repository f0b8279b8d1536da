/*
 * Keeps one app-wide manager that owns the current upgrade prompt, an UpgradeView, and a separate
 * plain "request in progress" Dialog. showUpgrade first closes both, checks the context, then
 * shows UpgradeConfig.customUpgradeView if one is configured. It falls back to the built-in
 * UpgradeDialog when the custom view throws or none is set. Progress and install-button updates
 * reach the current view only while it reports isShowing.
 */
package upgrade.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.didichuxing.upgrade.R;
import com.didichuxing.upgrade.sdk.UpgradeConfig;

import upgrademodel.UpgradeResponse;

import upgrade.util.Logger;

public class UpgradeDialogManager {

    public UpgradeView dialogView = null;
    public static final String logTag = "UpgradeSDK_Dialog";
    public Dialog dialog = null;

    public UpgradeDialogManager() {

    }

    /**
     * The holder's static field is created when the holder class is first loaded, which happens on
     * the first getInstance call.
     */
    public static class InstanceHolder {
        public static UpgradeDialogManager instance = new UpgradeDialogManager();

        public static UpgradeDialogManager getInstance() {
            return instance;
        }
    }

    public static UpgradeDialogManager getInstance() {
        return InstanceHolder.getInstance();
    }


    public boolean isDialogShowing() {
        return dialogView != null && dialogView.isShowing();
    }

    /**
     * 展示升级弹框，优先使用自定义弹框
     */
    public void showUpgrade(Context context, final UpgradeResponse response, final UpgradeDialog.UpgradeListener listener) {
        //关闭正在请求的Dialog
        dismissRequestDialog();
        // Both earlier dialogs are closed even when the response turns out to be null below.
        removeDialogView();

        if (response == null) {
            return;
        }

        // These are the same context checks UpgradeDialog.showDialog makes, repeated here so a
        // custom view is never shown for an unusable context.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (context instanceof Application) {
            Logger.info(logTag, "context is application, can not show a upgradeDialog");
            return;
        }

        // The default dialog is used only when showCustomDialog catches an exception; it returns
        // true even if the custom view chooses not to appear.
        if (UpgradeConfig.customUpgradeView != null) {
            boolean result = showCustomDialog(response, listener);
            if (!result) {
                showDefaultDialog(context, response, listener);
            }
        } else {
            showDefaultDialog(context, response, listener);
        }
    }


    /**
     * 展示安装升级的按钮.
     */
    public void showInstallButton(boolean isForce, String localFilePath) {
        if (dialogView != null && dialogView.isShowing()) {
            dialogView.showInstallButton(isForce, localFilePath);
        }
    }

    /**
     * 展示正在发起请求的Dialog
     */
    public void showRequestDialog(Context context) {
        // Shown without a title bar and left open until dismissRequestDialog, which showUpgrade
        // calls first.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_mas_request_dialog);
        dialog.show();
    }

    /**
     * 内置的弹框
     */
    public final void showDefaultDialog(Context context, UpgradeResponse response, final UpgradeDialog.UpgradeListener listener) {
        Logger.debug(logTag, "showDefaultDialog");
        try {
            dialogView = new UpgradeDialog(context);
            dialogView.setResponse(response);
            dialogView.setListener(listener);
            dialogView.showDialog();

            // A previously downloaded apk skips the download and goes straight to the install
            // button.
            if (response.apkFile != null) {
                Logger.debug(logTag, "old apk exists, show install btn.");
                dialogView.showInstallButton(response.forceUpdate, response.apkFile.getAbsolutePath());
            }
        } catch (Exception e) {
            // Failures are only logged, so dialogView may still point to the new instance
            // afterwards.
            Logger.debug(logTag, "showDefaultDialog failed :" + e.getMessage());
        }
    }

    /**
     * 更新下载的进度.
     */
    public void updateProgress(int progress) {

        if (dialogView != null && dialogView.isShowing()) {
            dialogView.updateProgress(progress);
        }
    }

    /**
     * 展示自定义弹框.
     */
    public final boolean showCustomDialog(UpgradeResponse response, final UpgradeDialog.UpgradeListener listener) {
        Logger.debug(logTag, "showCustomDialog");
        try {
            //自定义的弹框
            dialogView = UpgradeConfig.customUpgradeView;
            dialogView.setResponse(response);
            dialogView.setListener(listener);
            dialogView.showDialog();

            if (response.apkFile != null) {
                Logger.debug(logTag, "old apk exists, show install btn.");
                dialogView.showInstallButton(response.forceUpdate, response.apkFile.getAbsolutePath());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(logTag, "showCustomDialog failed :" + e.getMessage());
        }
        return false;
    }

    /**
     * 资源释放
     */
    public void releaseCustomView() {

        if (UpgradeConfig.customUpgradeView != null) {
            UpgradeConfig.customUpgradeView.release();
        }
    }

    /**
     * 关闭请求Dialog
     */
    public void dismissRequestDialog() {

        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                // The reference is cleared only after dismissing a showing dialog; a dialog that
                // is not showing stays referenced.
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除View
     */
    public void removeDialogView() {

        // Only a showing view is dismissed and cleared; a hidden one stays in dialogView, where
        // isDialogShowing reports false.
        if (dialogView != null && dialogView.isShowing()) {
            try {
                dialogView.dismissDialog();
                dialogView = null;
                Logger.info(logTag, "remove dialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
