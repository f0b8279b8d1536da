/*
 * Shows an upgrade prompt built from an UpgradeResponse and reports user actions through
 * UpgradeListener. setResponse must run before the first show, because onCreate, which runs on
 * first show, calls initViews, and initViews reads the title, description, confirm text and
 * forceUpdate flag from the response. The confirm button hands the response to onUpgrade.
 * updateProgress then swaps that button for a progress bar, and showInstallButton swaps the bar
 * back for an install button. dismissDialog clears context, after which showDialog does nothing.
 */
package upgrade.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didichuxing.upgrade.R;
import com.didichuxing.upgrade.sdk.UpgradeConfig;

import upgrademodel.UpgradeResponse;

import com.didi.sdk.foundation.tools.AppUtils;
import com.didi.sdk.tools.utils.ScreenUtils;

public class UpgradeDialog extends Dialog implements UpgradeView {

    public UpgradeResponse response;

    /**
     * Gates showDialog and supplies string resources and the install call; dismissDialog sets it
     * to null.
     */
    public Context context;
    /**
     * 弹框监听
     */
    public UpgradeListener listener;

    public LinearLayout msgRoot;
    public ImageView ignoreButton;
    public Button confirmButton;
    public FrameLayout progressLayout;
    public ProgressBar progressBar;
    public TextView progressText;
    public TextView titleView;


    public static final String logTag = "UpgradeSDK_Dialog";

    public UpgradeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    /**
     * In this class only this override reports onDismiss; hide keeps the dialog instance for a
     * later show.
     */
    @Override
    public void hide() {
        super.hide();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mas_upgrade_dialog);
        // Taps outside never close it; whether the back key can close it is set separately by
        // setResponse.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // Clamps the shared width ratio: 0 or less becomes 0.712, and 0.88 or more becomes
            // 0.88, written back into UpgradeConfig so later dialogs see the clamped value. On a
            // 1080-pixel-wide screen, 0.712 gives (int) 768.96 = 768 pixels.
            if (UpgradeConfig.dialogWidthRatio <= 0) {
                UpgradeConfig.dialogWidthRatio = 0.712;
            } else if (UpgradeConfig.dialogWidthRatio >= 0.88) {
                UpgradeConfig.dialogWidthRatio = 0.88;
            }
            int width = (int) (UpgradeConfig.dialogWidthRatio * ScreenUtils.getScreenWidth());
            dialogWindow.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.dimAmount = 0.4f;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialogWindow.setAttributes(layoutParams);
            // Replaces the default window background with a transparent one, so only the layout's
            // own drawing is visible.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void setResponse(UpgradeResponse response) {
        this.response = response;
        // A forced update cannot be cancelled with the back key; response must be non-null here.
        setCancelable(!response.forceUpdate);
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    /**
     * Splits on a literal '|', placed in a character class so it is not read as alternation, and
     * adds one row per piece, at most the first three: "A|B|C|D" shows A, B and C. Rows are
     * inflated without a parent, so they take the container's default layout params when added.
     */
    public final void addMessageItems(ViewGroup container, String message) {
        if (container == null || TextUtils.isEmpty(message)) {
            return;
        }

        View messageView;
        String[] msgs = message.split("[|]");
        for (int i = 0, length = msgs.length; i < length; i++) {
            if (i <= 2) {
                messageView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_mas_upgrade_msg_item, null);
                TextView msg = messageView.findViewById(R.id.tv_upgrade_msg);
                msg.setText(msgs[i]);
                container.addView(messageView);
            }
        }
    }

    @Override
    public void updateProgress(int progress) {

        // The views switch before the range check, so an out-of-range value still shows the
        // progress area but leaves the text and bar unchanged; 42 sets the bar to 42 and fills the
        // string resource with "42%".
        progressLayout.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);
        if (progress < 0 || progress > 100) {
            return;
        }

        String html = context.getString(R.string.download_progress_tv, progress + "%");
        progressText.setText(html);
        progressBar.setProgress(progress);
    }


    /**
     * 设置弹框回调
     */
    @Override
    public void setListener(UpgradeListener listener) {
        this.listener = listener;
    }

    /**
     * Needs the content view from onCreate and a non-null response.
     */
    public final void initViews() {

        titleView = findViewById(R.id.tv_upgrade_title);
        titleView.setText(response.title);
        // 初始数据
        msgRoot = findViewById(R.id.ll_msg_root);
        addMessageItems(msgRoot, response.updateDesc);
        // 点击事件
        ignoreButton = findViewById(R.id.iv_upgrade_btn_ignore);
        // Forced updates offer no ignore option.
        ignoreButton.setVisibility(response.forceUpdate ? View.GONE : View.VISIBLE);
        ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIgnore();
                }
                dismissDialog();
            }
        });
        confirmButton = findViewById(R.id.btn_upgrade_one_btn);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(response.confirmText);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUpgrade(response);
                }
                // After an upgrade starts, the dialog stays open for forced updates or when
                // keepDialogAfterUpgrade is set, so updateProgress and showInstallButton still
                // have a visible dialog to change.
                if (!response.forceUpdate && !UpgradeConfig.keepDialogAfterUpgrade) {
                    dismissDialog();
                }
            }
        });
        progressLayout = findViewById(R.id.fl_progress);
        // Hidden until updateProgress shows it.
        progressLayout.setVisibility(View.GONE);
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.pb_progress);
    }

    @Override
    public void release() {

    }

    @Override
    public void showDialog() {

        // Returns without showing when context was cleared by dismissDialog, when it is an
        // Application (a dialog needs an activity window), or when it is an activity that is
        // already finishing.
        if (context == null) {
            return;
        }
        if (context instanceof Application) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        show();
    }

    @Override
    public void dismissDialog() {

        dismiss();
        // Clearing context drops the activity reference and turns any later showDialog into a
        // no-op.
        context = null;
    }

    @Override
    public void showInstallButton(boolean isForce, final String localFilePath) {

        // Both branches set up the same install button. They differ only in that the non-forced
        // case without keepDialogAfterUpgrade also dismisses after starting the install, using
        // dismiss rather than dismissDialog so context stays set.
        if (isForce || UpgradeConfig.keepDialogAfterUpgrade) {
            progressLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(context.getString(R.string.go_to_install));
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.installApk(context, localFilePath);
                }
            });
        } else {
            progressLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(context.getString(R.string.go_to_install));
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.installApk(context, localFilePath);
                    dismiss();
                }
            });
        }
    }

    /**
     * 更新监听
     */
    public interface UpgradeListener {

        /**
         * 弹框展示
         */
        void onShow();

        /**
         * 弹框忽略
         */
        void onIgnore();

        /**
         * 弹框点击更新
         */
        void onUpgrade(UpgradeResponse response);

        /**
         * 弹框消失
         */
        public void onDismiss();

    }
}
