/*
 * Drives the registered HomeMsgService end to end against HomeMsgDb in three ways: direct
 * showHomeMsg calls, a home-message push arriving over the connection, and removal. Push delivery
 * and removal finish on other threads, so the test polls the store with short sleeps instead of
 * asserting at once.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.didi.sdk.business.api.HomeMsgService;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.homemsg.HomeMsgPushMessage;
import common.spi.ServiceRegistry;
import testutil.Pushes;

@RunWith(RobolectricTestRunner.class)
public class HomeMsgSenderTest {

    @Test
    public void showPushAndRemoveHomeMsgReachTheStore() throws Exception {
        HomeMsgService service = ServiceRegistry.getInstance().getService(HomeMsgService.class);

        // The two calls differ only in URL scheme and the last flag, and they are stored with
        // portal types 18 and 10.
        service.showHomeMsg("m1", 0, 3, "Title", "Body", "src", "Go", "app://x", true);
        service.showHomeMsg("m2", 0, 3, "Title", "Body", "src", "Go", "https://x", false);
        HomeMsg shown = HomeMsgDb.getById("m1");
        assertEquals("Body", shown.mText);
        // The title is stored as statistics content and the body as text, and the message expires
        // 3600 seconds after its push time.
        assertEquals("Title", shown.mStatisticsContent);
        assertEquals(3600, shown.mDisappearTime - shown.mPushTimeInSeconds);
        assertEquals(18, shown.mActionButton.mType);
        assertEquals(18, shown.mPortalType);
        assertEquals("app://x", shown.mPortalUrl);
        assertEquals(10, HomeMsgDb.getById("m2").mPortalType);

        // The home-message push of the connection reaches the service; the push listeners
        // register in the background once push starts: push until heard.
        for (int i = 0; i < 50 && HomeMsgDb.getById("p1") == null; i++) {
            // Up to 50 tries 20 ms apart, about one second. The JSON's msg_id is the p1 that the
            // loop condition and the later assert look up.
            Pushes.common(null, HomeMsgPushMessage.MSG_TYPE, "{\"msg_id\":\"p1\",\"text\":\"Paid\"}");
            Thread.sleep(20);
        }
        // A payload that is not JSON must not throw, and the stored p1 stays as the push left it.
        service.onPushMsg("not a payload");
        assertEquals("Paid", HomeMsgDb.getById("p1").mText);

        // Removal runs its store lookup off the main thread.
        service.removeHomeMsg("r1", 0, 3, "m1");
        // Waits up to 100 × 20 ms, about two seconds, for m1 to leave the store.
        for (int i = 0; i < 100 && HomeMsgDb.getById("m1") != null; i++) {
            Thread.sleep(20);
        }
        assertNull(HomeMsgDb.getById("m1"));
        // Only the message named in the removal goes; m2 stays.
        assertNotNull(HomeMsgDb.getById("m2"));
    }
}
