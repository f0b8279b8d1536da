/*
 * Checks how SharePresenter sends a OneKeyShareInfo to its platform and reports back through one
 * listener that implements the platform, share and share-status interfaces. Under Robolectric the
 * app behind WXCHAT_PLATFORM is absent. A share to it is therefore expected to report selection,
 * then failure, then a NOT_INSTALLED error, and to show a toast. A share with the UNKNOWN platform
 * produces no callbacks, and a share panel built on the activity lists exactly the two registered
 * items.
 */
package share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.component.share.ShareView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import contract.ShareContract;
import shareerror.ShareErrorCodes;

@RunWith(RobolectricTestRunner.class)
public class SharePresenterTest {

    /**
     * Records each callback as one string, so an assertion can check both which callbacks ran and
     * in what order.
     */
    static class Listener implements ShareContract.PlatformListener, ShareContract.ShareListener,
            sharecore.ShareContract.ShareStatusListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onPlatformSelected(SharePlatform platform) {
            calls.add("selected " + platform);
        }

        @Override
        public void onFailed(SharePlatform platform) {
            calls.add("failed " + platform);
        }

        @Override
        public void onError(SharePlatform platform, int errorCode) {
            calls.add("error " + platform + " " + errorCode);
        }
    }

    /**
     * JUnit builds a new test instance for each method, so every test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void shareToWeChatFriendsAnswersNotInstalled() {
        SharePresenter presenter = new SharePresenter(activity, new view.ShareView(activity));
        Listener listener = new Listener();
        presenter.setListener(listener);
        OneKeyShareInfo info = new OneKeyShareInfo();
        info.platform = SharePlatform.WXCHAT_PLATFORM;
        info.title = "Invite";
        info.url = "https://example.com/invite";

        presenter.share(info);

        assertEquals(List.of("selected WXCHAT_PLATFORM", "failed WXCHAT_PLATFORM",
                "error WXCHAT_PLATFORM " + ShareErrorCodes.NOT_INSTALLED), listener.calls);
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void miniProgramShareWithNoListenerAnswersNotInstalled() {
        // No listener is set here, so the toast is the only sign that the missing app was
        // reported.
        SharePresenter presenter = new SharePresenter(activity, new view.ShareView(activity));
        OneKeyShareInfo info = new OneKeyShareInfo();
        info.platform = SharePlatform.WXCHAT_PLATFORM;
        // The "miniApp" type with an appId extra is shared the same way and ends in the same
        // toast.
        info.type = "miniApp";
        info.extra = new HashMap<>();
        info.extra.put("appId", "gh_mini");

        presenter.share(info);

        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void itemsWithNoPlatformAreNotShared() {
        SharePresenter presenter = new SharePresenter(activity, new view.ShareView(activity));
        Listener listener = new Listener();
        presenter.setListener(listener);
        OneKeyShareInfo info = new OneKeyShareInfo();
        info.platform = SharePlatform.UNKNOWN;

        presenter.share(info);

        // An empty list means that not even onPlatformSelected ran.
        assertEquals(List.of(), listener.calls);
    }

    @Test
    public void sharePanelShowsTheRegisteredWeChatItems() {
        // This is the component ShareView, not the view.ShareView that is handed to the presenter.
        ShareView panel = new ShareView(activity);

        // Each child is a TextView holding one item's label; only the labels' presence is checked,
        // not their order.
        assertEquals(2, panel.getChildCount());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < panel.getChildCount(); i++) {
            texts.add(((TextView) panel.getChildAt(i)).getText().toString());
        }
        assertEquals(true, texts.contains("WeChat friends"));
        assertEquals(true, texts.contains("WeChat moments"));
    }
}
