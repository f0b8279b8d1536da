/*
 * Runs ThumbDownloadTask against a local MockWebServer that serves a thumbnail, for a WeChat
 * mini-program share. In the first pass the image downloads and the share goes ahead, leaving the
 * share's listener registered with ShareManager. In the second pass the server answers 404 and the
 * share's listener must be told which platform failed.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import sharecore.ShareContract;
import sharecore.ShareManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThumbDownloadTaskTest {

    @Test
    public void downloadedThumbIsSentWithTheMiniProgramCard() throws Exception {
        // A solid red 400 by 400 bitmap is encoded as PNG at quality 100 to serve as a real image
        // body.
        Bitmap image = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // try-with-resources shuts the server down even when an assertion fails.
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
            server.start();
            WeixinMiniProgramShare share = new WeixinMiniProgramShare();
            share.wxApi = WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), "wx-app", false);
            // A listener that does nothing; the first pass only checks that this exact object
            // reaches ShareManager.
            ShareContract.ShareListener listener = platform -> { };
            share.shareListener = listener;
            OneKeyShareInfo info = new OneKeyShareInfo();
            info.platform = SharePlatform.WXCHAT_PLATFORM;
            info.imageUrl = server.url("/thumb.png").toString();

            // Calling run directly does the download on the calling thread; idling the main looper
            // then delivers any work the task posted to it.
            new ThumbDownloadTask(share, info).run();
            shadowOf(Looper.getMainLooper()).idle();

            // The task fetched the thumbnail from the path in imageUrl.
            assertEquals("/thumb.png", server.takeRequest().getPath());
            assertSame(listener, ShareManager.getInstance().getShareListener());

            // A thumbnail that can't be had fails the share instead of leaving it waiting.
            server.enqueue(new MockResponse().setResponseCode(404));
            // A one-element array lets the lambda record which platform failed, since a lambda can
            // only capture effectively final locals.
            SharePlatform[] failed = {null};
            share.shareListener = platform -> failed[0] = platform;
            // The share's own platform is set so the failure has a platform to report.
            share.platform = info.platform;
            new ThumbDownloadTask(share, info).run();
            shadowOf(Looper.getMainLooper()).idle();
            // A 404 for the thumbnail must report WXCHAT_PLATFORM to the listener instead of
            // leaving the share waiting.
            assertSame(SharePlatform.WXCHAT_PLATFORM, failed[0]);
        }
    }
}
