/*
 * Shares a Weixin mini-program card to a chat session. share records the listeners and context,
 * resolves an app id, creates and registers the IWXAPI, and checks that Weixin is installed and
 * new enough. It then hands a ThumbDownloadTask to a background pool, which downloads and
 * compresses the thumbnail and posts ThumbSendTask to the main thread; that task calls
 * sendMiniProgram to build and send the request. Every failure goes through notifyResult, so the
 * listener fields set in share must be filled before the background path finishes.
 */
package app.share;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.sharesdk.onekeyshare.AppKeyManager;
import cn.sharesdk.onekeyshare.R;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.util.ToastHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import analytics.AnalyticsHelper;
import sharecore.ShareContract;
import sharecore.ShareManager;
import sharereport.ShareReporter;

/**
 * 微信小程序分享
 */
public class WeixinMiniProgramShare implements ShareHandler {

    /**
     * Keys looked up in OneKeyShareInfo.extra, plus the type value that makes WeixinShare delegate
     * to this class.
     */
    public interface MiniProgramExtras {
        /**
         * 微信小程序分享类型
         */
        String TYPE_MINI_APP = "miniApp";

        /**
         * 小程序标识，作为 userName 使用
         */
        String EXTRA_APP_ID = "appId";
        /**
         * 微信appID
         */
        String EXTRA_WX_APP_ID = "wxAppId";
        /**
         * 微信小程序页面路径
         */
        String EXTRA_PATH = "path";
        /**
         * 小程序类型 0-正式；1-测试；2-预览版
         */
        String EXTRA_MINI_PROGRAM_TYPE = "miniprogramType";
    }

    // 发送到微信
    public IWXAPI wxApi;
    /**
     * 分享状态监听
     */
    public ShareContract.ShareStatusListener resultListener;
    /**
     * Set on every share call; when the listener also implements ShareStatusListener,
     * resultListener holds the same object.
     */
    public ShareContract.ShareListener shareListener;
    public SharePlatform platform;

    /**
     * Last-resort app id, used only when neither the extras nor AppKeyManager supply a non-empty
     * one.
     */
    public static String weixinAppId = "YOUR_WX_MINI_PROGRAM_APP_ID";
    public Context context;
    /**
     * Set only by showLoading; dismissLoading checks it for null.
     */
    public ProgressDialog progressDialog;

    @Override
    public boolean isSupportedPlatform(String platform) {
        // Always false, so a check by platform name declines this handler; it is reached when
        // WeixinShare.share sees the mini-app type.
        return false;
    }

    public boolean supportsMiniProgram() {
        // Compares the API level reported by the installed Weixin app with a fixed minimum; needs
        // wxApi, which share creates before calling this.
        return wxApi.getWXAppSupportAPI() >= 0x25000001;
    }

    public boolean isWxInstalled() {
        return wxApi.isWXAppInstalled();
    }

    @Override
    public void share(Context context, OneKeyShareInfo shareInfo, ShareContract.ShareListener listener) {
        AnalyticsHelper.setReporter(new ShareReporter());
        platform = shareInfo.platform;
        shareListener = listener;
        // A plain ShareListener leaves resultListener as it was.
        if (listener instanceof ShareContract.ShareStatusListener) {
            resultListener = (ShareContract.ShareStatusListener) listener;
        }
        this.context = context;

        // App id order: the non-empty wxAppId extra, then the AppKeyManager key for
        // WXCHAT_PLATFORM, then weixinAppId.
        String appId;
        if (shareInfo.extra != null && !TextUtils.isEmpty(shareInfo.extra.get(MiniProgramExtras.EXTRA_WX_APP_ID))) {
            appId = shareInfo.extra.get(MiniProgramExtras.EXTRA_WX_APP_ID);
        } else {
            appId = AppKeyManager.getManager().getKey(context, SharePlatform.WXCHAT_PLATFORM);
        }
        if (TextUtils.isEmpty(appId)) {
            appId = weixinAppId;
        }
        // The API object is built once per instance with the first app id; later calls reuse it
        // but still register the current id.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, appId, false);
        }
        wxApi.registerApp(appId);

        // Each failed check shows a toast and reports its error code, then returns before any
        // request is sent.
        if (!isWxInstalled()) {
            ToastHelper.showToast(context, context.getString(R.string.tip_weixin_not_install));
            notifyResult(shareerror.ShareErrorCodes.NOT_INSTALLED);
            return;
        }

        if (!supportsMiniProgram()) {
            ToastHelper.showToast(context, context.getString(R.string.tip_weixin_low_version));
            notifyResult(shareerror.ShareErrorCodes.VERSION_TOO_LOW);
            return;
        }
        // Sending waits for the thumbnail download; if it fails, nothing is sent and the
        // listeners hear IMAGE_LOAD_FAILED.
        fetchThumbAndSend(shareInfo);
    }

    /**
     * Runs the download off the main thread; share returns at once and the outcome arrives later
     * through ThumbSendTask or notifyResult.
     */
    public final void fetchThumbAndSend(final OneKeyShareInfo shareInfo) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new ThumbDownloadTask(this, shareInfo));
    }

    /**
     * Static bridge called by ThumbSendTask to reach the instance method.
     */
    public static void sendMiniProgramFrom(WeixinMiniProgramShare miniProgramShare, OneKeyShareInfo shareInfo, byte[] thumbData) {
        miniProgramShare.sendMiniProgram(shareInfo, thumbData);
    }

    public final void sendMiniProgram(final OneKeyShareInfo shareInfo, byte[] thumbBytes) {
        WXMiniProgramObject object = new WXMiniProgramObject();
        // webpageUrl comes from the plain url whether or not extras are present.
        object.webpageUrl = shareInfo.url;
        if (shareInfo.extra != null) {
            object.userName = shareInfo.extra.get(MiniProgramExtras.EXTRA_APP_ID);
            object.path = shareInfo.extra.get(MiniProgramExtras.EXTRA_PATH);
            String origin = shareInfo.extra.get(MiniProgramExtras.EXTRA_MINI_PROGRAM_TYPE);
            // Only "0", "1" and "2" pick a type; a missing or other value leaves the object's
            // default type.
            if (origin != null) {
                switch (origin) {
                    case "0":
                        object.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                        break;
                    case "1":
                        object.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST;
                        break;
                    case "2":
                        object.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
                        break;
                }
            }
        }

        WXMediaMessage msg = new WXMediaMessage(object);
        msg.title = shareInfo.title;
        msg.description = shareInfo.content;
        msg.thumbData = thumbBytes;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        // Mini-program cards always go to a chat session, with an empty transaction string.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        wxApi.sendReq(req);
        // The share listener is handed to the ShareManager singleton only after the request has
        // been sent.
        ShareManager.getInstance().setShareListener(shareListener);
    }

    public void showLoading(Context context) {
        // Each call builds a new dialog and overwrites the field, so dismissLoading can only close
        // the latest one.
        progressDialog = new ProgressDialog(context);
        // 设置进度条风格，风格为圆形，旋转的
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog 是否可以按退回按键取消
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.guarana_share_common_loading_progress_bar));
        // 让ProgressDialog显示
        progressDialog.show();
    }

    public final void dismissLoading() {
        // Does nothing when no dialog was made or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * 通知分享状态
     */
    public final void notifyResult(int errorCode) {
        // When both fields hold the same listener object, it receives onFailed and then onError.
        if (shareListener != null) {
            shareListener.onFailed(platform);
        }
        if (resultListener != null) {
            resultListener.onError(platform, errorCode);
        }
    }
}
