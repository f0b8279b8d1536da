/*
 * Sends text, images or webpage cards to a Weixin chat or the Moments timeline, and hands mini-app
 * shares to a new WeixinMiniProgramShare. share stores the listeners, context and a
 * ProgressHelper, resolves an app id, registers the IWXAPI, checks install and version, picks the
 * scene, then builds a WXMediaMessage from the first content found: url, then image, then text.
 * Content needing a remote image goes through attachImage, which loads it asynchronously and sends
 * from its callback; other paths call sendWeixinMessage directly. Failures reach both listener
 * fields through notifyResult.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import cn.sharesdk.onekeyshare.AppKeyManager;
import cn.sharesdk.onekeyshare.R;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.util.ToastHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import analytics.AnalyticsHelper;
import sharecore.ShareContract;
import sharecore.ShareManager;
import sharereport.ShareReporter;
import shareui.ProgressHelper;
import shareutil.BitmapEncoder;
import shareutil.ImageLoader2;
import shareutil.ShareImageUtils;
import spi.ServiceProvider;
import app.share.WeixinMiniProgramShare.MiniProgramExtras;

/**
 * 微信分享
 */
@ServiceProvider(ShareHandler.class)
public class WeixinShare implements ShareHandler {

    /**
     * 微信好友
     */
    public static final int SCENE_SESSION = 0;
    /**
     * 微信朋友圈
     */
    public static final int SCENE_TIMELINE = 1;

    // 发送到微信
    public IWXAPI wxApi;
    /**
     * Read by sendWeixinMessage; share sets it only for the two Weixin platforms, otherwise it
     * keeps its last value, which is 0 (session) on a new instance.
     */
    public int scene;

    /**
     * 分享状态监听
     */
    public ShareContract.ShareStatusListener resultListener;
    public ShareContract.ShareListener shareListener;

    /**
     * Last-resort app id, used only when neither the extras nor AppKeyManager supply a non-empty
     * one.
     */
    public static String weixinAppId = "YOUR_WX_APP_ID";
    public SharePlatform platform;

    public Context hostContext;
    public ProgressHelper progressHelper;

    @Override
    public boolean isSupportedPlatform(String platform) {
        // equals is called on the known platform names, so a null argument returns false instead
        // of throwing.
        return SharePlatform.WXCHAT_PLATFORM.getPlatformName().equals(platform) ||
                SharePlatform.WXMOMENTS_PLATFORM.getPlatformName().equals(platform);
    }

    /**
     * Returns an empty string for a null or empty path, a FileProvider content URI string when the
     * installed Weixin supports it, and the raw path otherwise.
     */
    public String getShareImageUri(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }

        // 通过 FileProvider 提供图片，并授予微信读取权限
        if (supportsWxFileUri() && useFileProvider()) {
            File file = new File(filePath);
            Uri imageUri = FileProvider.getUriForFile(context, ShareImageUtils.getFileProviderAuthority(context), file);
            // Without this read grant the receiving app could not open the FileProvider URI.
            context.grantUriPermission("com.tencent.mm", imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return imageUri.toString();
        }
        return filePath;
    }

    public boolean useFileProvider() {
        // Always true, so the choice in getShareImageUri rests only on supportsWxFileUri.
        return true;
    }

    public boolean supportsWxFileUri() {
        // Fixed minimum API level for file-URI sharing; like the other checks it needs wxApi
        // already created by share.
        return wxApi.getWXAppSupportAPI() >= 0x27000D00;
    }

    public boolean supportsTimelineApi() {
        // This check gates every scene, not just the timeline.
        return wxApi.getWXAppSupportAPI() >= 0x22000001;
    }

    public boolean isWxInstalled() {
        return wxApi.isWXAppInstalled();
    }

    @Override
    public void share(Context context, OneKeyShareInfo shareInfo, ShareContract.ShareListener listener) {
        AnalyticsHelper.setReporter(new ShareReporter());
        // Mini-app shares are delegated before any field here is touched, to a fresh handler on
        // each call.
        if (!TextUtils.isEmpty(shareInfo.type) && MiniProgramExtras.TYPE_MINI_APP.equals(shareInfo.type)) {
            new WeixinMiniProgramShare()
                .share(context, shareInfo, listener);
            return;
        }

        platform = shareInfo.platform;
        shareListener = listener;
        if (listener instanceof ShareContract.ShareStatusListener) {
            resultListener = (ShareContract.ShareStatusListener) listener;
        }
        hostContext = context;
        // Created once per instance and reused by attachImage for its progress display.
        if (progressHelper == null) {
            progressHelper = new ProgressHelper();
        }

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

        if (!isWxInstalled()) {
            ToastHelper.showToast(context, context.getString(R.string.tip_weixin_not_install));
            notifyResult(shareerror.ShareErrorCodes.NOT_INSTALLED);
            return;
        }

        if (!supportsTimelineApi()) {
            ToastHelper.showToast(context, context.getString(R.string.tip_weixin_low_version));
            notifyResult(shareerror.ShareErrorCodes.VERSION_TOO_LOW);
            return;
        }
        // Any other platform leaves scene unchanged from the previous call.
        if (shareInfo.platform == SharePlatform.WXCHAT_PLATFORM) {
            scene = SCENE_SESSION;
        } else if (shareInfo.platform == SharePlatform.WXMOMENTS_PLATFORM) {
            scene = SCENE_TIMELINE;
        }
        // Reported before the message is built, so a share that later fails with NO_CONTENT or
        // IMAGE_LOAD_FAILED has still been reported.
        ShareReporter.reportShare(platform);
        WXMediaMessage msg = new WXMediaMessage();

        // A URL takes priority over image fields and sends a webpage card; a bare URL with no
        // image sends the card without a thumbnail.
        if (!TextUtils.isEmpty(shareInfo.url)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareInfo.url;
            msg.title = shareInfo.title;
            msg.description = shareInfo.content;
            msg.mediaObject = webpage;

            // With an image URL, sending waits for attachImage's callback; otherwise a local file
            // or bitmap, if any, becomes the thumbnail and the card is sent now.
            if (!TextUtils.isEmpty(shareInfo.imageUrl)) {
                attachImage(msg, shareInfo.imageUrl);
            } else {
                if (!TextUtils.isEmpty(shareInfo.imagePath)) {
                    // 生成微信分享默认图片
                    Bitmap bitmap = BitmapFactory.decodeFile(shareInfo.imagePath);
                    // Local images are scaled to 250 by 250 with CENTER scaling before use as the
                    // thumbnail.
                    bitmap = ShareImageUtils.scaleBitmap(bitmap, 250, 250,
                            ImageView.ScaleType.CENTER, true);
                    msg.setThumbImage(bitmap);
                } else if (shareInfo.imageData != null) {
                    msg.setThumbImage(shareInfo.imageData);
                }

                msg.mediaObject = webpage;
                sendWeixinMessage(msg);
            }
        } else if (!TextUtils.isEmpty(shareInfo.imageUrl)
                || !TextUtils.isEmpty(shareInfo.imagePath)
                || shareInfo.imageData != null) {
            // Image branch: a URL is loaded and sent later; otherwise a local path becomes a
            // shareable URI string, or the bitmap is encoded to bytes.
            WXImageObject imageObj = new WXImageObject();
            msg.mediaObject = imageObj;

            if (!TextUtils.isEmpty(shareInfo.imageUrl)) {
                msg.title = shareInfo.title;
                msg.description = shareInfo.content;
                attachImage(msg, shareInfo.imageUrl);
            } else if (!TextUtils.isEmpty(shareInfo.imagePath) || shareInfo.imageData != null) {
                if (!TextUtils.isEmpty(shareInfo.imagePath)) {
                    imageObj.imagePath = getShareImageUri(context, shareInfo.imagePath);
                } else if (shareInfo.imageData != null) {
                    imageObj.imageData = BitmapEncoder.toByteArray(shareInfo.imageData, true);
                }

                msg.title = shareInfo.title;
                msg.description = shareInfo.content;
                sendWeixinMessage(msg);
            }
        } else {
            // Text is sent only when no url or image is set; with no content either, nothing is
            // sent and NO_CONTENT is reported.
            if (!TextUtils.isEmpty(shareInfo.content)) {
                WXTextObject textObj = new WXTextObject();
                textObj.text = shareInfo.content;
                msg.description = shareInfo.content;
                msg.mediaObject = textObj;
                sendWeixinMessage(msg);
            } else {
                notifyResult(shareerror.ShareErrorCodes.NO_CONTENT);
            }
        }
    }

    /**
     * Needs hostContext and progressHelper, both set by share. Shows progress, then on success
     * puts the downloaded file into the message by media type: an image object gets its path URI,
     * a webpage card gets a 250 by 250 thumbnail, and any other type is sent unchanged. Both
     * success and failure dismiss the progress.
     */
    public final void attachImage(final WXMediaMessage message, String imageUrl) {
        progressHelper.show(hostContext);
        ImageLoader2.load(hostContext, imageUrl,
                new ImageLoader2.ImageLoadCallback() {
                    @Override
                    public void onSuccess(String url, String imagePath) {
                        if (message.mediaObject instanceof WXImageObject) {
                            WXImageObject imageObject = (WXImageObject) message.mediaObject;
                            imageObject.imagePath = getShareImageUri(hostContext, imagePath);
                        } else if (message.mediaObject instanceof WXWebpageObject) {
                            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                            bitmap = ShareImageUtils.scaleBitmap(bitmap, 250, 250,
                                    ImageView.ScaleType.CENTER, true);
                            message.setThumbImage(bitmap);
                        }
                        // The message is sent before the progress is dismissed.
                        sendWeixinMessage(message);
                        progressHelper.dismiss();
                    }

                    @Override
                    public void onFailed() {
                        notifyResult(shareerror.ShareErrorCodes.IMAGE_LOAD_FAILED);
                        progressHelper.dismiss();
                    }
                });
    }

    /**
     * 发送到微信
     */
    public final void sendWeixinMessage(WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Every message type uses "webpage" plus the current milliseconds as its transaction, for
        // example "webpage12345" at 12345 ms.
        req.transaction = appendTimestamp("webpage");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
        // The share listener is handed to the ShareManager singleton only after the request has
        // been sent.
        ShareManager.getInstance().setShareListener(shareListener);
    }


    /**
     * 通知分享状态
     */
    private void notifyResult(int errorCode) {
        // When both fields hold the same listener object, it receives onFailed and then onError.
        if (shareListener != null) {
            shareListener.onFailed(platform);
        }
        if (resultListener != null) {
            resultListener.onError(platform, errorCode);
        }
    }

    /**
     * A null prefix gives just the millisecond digits, such as "12345".
     */
    public static String appendTimestamp(String url) {
        return url == null ? String.valueOf(System.currentTimeMillis()) :
                url + System.currentTimeMillis();
    }
}
