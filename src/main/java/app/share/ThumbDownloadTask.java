package app.share;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.sdk.util.UiThreadHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import imageutil.ThumbCompressor;
import shareerror.ShareErrorCodes;

/**
 * 下载缩略图，压缩后回到主线程发送小程序消息
 */
public class ThumbDownloadTask implements Runnable {

    public final WeixinMiniProgramShare miniProgramShare;
    public final OneKeyShareInfo info;

    public ThumbDownloadTask(WeixinMiniProgramShare miniProgramShare, OneKeyShareInfo info) {
        this.miniProgramShare = miniProgramShare;
        this.info = info;
    }

    @Override
    public void run() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] thumbBytes = null;
        try {
            // Needs a valid imageUrl; a null or malformed URL throws MalformedURLException, an
            // IOException, and the share fails.
            InputStream inputStream = new URL(info.imageUrl).openStream();
            DataInputStream dataInput = new DataInputStream(inputStream);
            int len = 0;
            byte[] bytes = new byte[1024];
            // Reads in 1024-byte chunks until end of stream.
            while ((len = dataInput.read(bytes)) > 0) {
                output.write(bytes, 0, len);
            }
            // The result may be null, which also fails the share.
            thumbBytes = ThumbCompressor.compress(output.toByteArray(), false);
        } catch (IOException | SecurityException ignored) {
        }
        // A failure is reported to the share listeners as IMAGE_LOAD_FAILED, on the main thread.
        if (thumbBytes == null) {
            UiThreadHandler.post(() -> miniProgramShare.notifyResult(ShareErrorCodes.IMAGE_LOAD_FAILED));
            return;
        }
        UiThreadHandler.post(new ThumbSendTask(this, thumbBytes));
    }
}
