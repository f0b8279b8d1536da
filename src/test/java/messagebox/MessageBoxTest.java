/*
 * Runs the message-box loader, view model and activity against a MockWebServer. setUp starts the
 * server and points NetRequestManager.SERVER_SETTING at its port; tearDown clears the property and
 * shuts the server down. Queued responses go out in order, one per request, so the enqueue calls
 * must match the number and order of requests the code makes. The helpers build JSON pages and
 * fetch one page through MessageBoxLoader. await waits through idleUntil and then asserts, so a
 * condition that never holds fails the test.
 */
package messagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.Main.idleUntil;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.didi.sdk.business.core.msg.R;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.business.core.msg.msgbox.view.tab.PagerSlidingTabStrip;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.msg.MsgListFragment;
import gj.ParamsManager;
import msglist.MsgViewModel;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetRequestManager.SERVER_SETTING);
        server.shutdown();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        idleUntil(done);
        assertTrue(done.getAsBoolean());
    }

    /**
     * Builds an errno 0 reply with count messages numbered from `from`, each with id "m" plus i
     * and title "T" plus i. A non-null tabs string is inserted raw as the tabs array. For example,
     * page(10, 3, null) gives m10 to m12 and no tabs key.
     */
    static String page(int from, int count, String tabs) {
        StringBuilder list = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            list.append(i > from ? "," : "").append("{\"mMsgId\":\"m").append(i).append("\",\"mTitle\":\"T").append(i).append("\"}");
        }
        return "{\"errno\":0,\"data\":{\"list\":[" + list + "]" + (tabs == null ? "" : ",\"tabs\":" + tabs) + "}}";
    }

    /**
     * Two tabs: type 0 with no red dot, and type 5 with a red dot of 3.
     */
    static final String TABS = "[{\"name\":\"All\",\"type\":0,\"red_dot\":0},{\"name\":\"Rewards\",\"type\":5,\"red_dot\":3}]";

    /**
     * The error callback does nothing, so a failed request leaves reply null and await stops the
     * test.
     */
    static PagerInfo fetch(int type) throws Exception {
        AtomicReference<PagerInfo> reply = new AtomicReference<>();
        MessageBoxLoader.fetchMessageBox(null, type, 1, 10, new NetRequestCallback<PagerInfo>() {
            public void onReceiveError(String id, BaseNetResponse r) { }
            public void onReceiveResponse(String id, PagerInfo r) { reply.set(r); }
        });
        await(() -> reply.get() != null);
        return reply.get();
    }

    @Test
    public void pageTabsAreKeptAndAPageWithoutTabsFallsBackToThem() throws Exception {
        server.enqueue(new MockResponse().setBody(page(0, 1, TABS)));
        server.enqueue(new MockResponse().setBody(page(0, 0, null)));

        PagerInfo first = fetch(5);
        RecordedRequest request = server.takeRequest();
        // The request goes to the dMessageBox/index path and carries the type as a query
        // parameter.
        assertTrue(request.getPath().contains("dMessageBox/index"));
        assertEquals("5", request.getRequestUrl().queryParameter("type"));
        // A message's title ends up in mStatisticsContent.
        assertEquals("T0", first.data.mList.get(0).mStatisticsContent);

        PagerInfo second = fetch(5);
        // The second reply has no tabs key, yet two tabs come back, so the loader falls back to
        // the tabs from the earlier page.
        assertEquals(2, second.data.mTabDatas.size());
        assertEquals("Rewards", second.data.mTabDatas.get(1).mTabName);
    }

    @Test
    public void viewModelPagesByTenAndFallsBackToTheCachedPageOnARefreshThatFails() throws Exception {
        // Two pages of 10 and 3 are queued, then three 500 replies for the refresh.
        server.enqueue(new MockResponse().setBody(page(0, 10, TABS)));
        server.enqueue(new MockResponse().setBody(page(10, 3, TABS)));
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setResponseCode(500));
        }
        MsgViewModel model = new MsgViewModel();
        // The 7 passed to ParamsManager shows up as msgTabType on each loaded message.
        ParamsManager params = new ParamsManager(7);

        model.bindParams(params, params.firstPage());
        await(() -> model.getHomeMsgList().getValue() != null && model.getHomeMsgList().getValue().size() == 10);
        // A full page of 10 means more may follow.
        assertEquals(MsgViewModel.SHOW_LOAD_MORE, model.getMoreType().getValue());
        assertEquals(7, model.getHomeMsgList().getValue().get(0).msgTabType);

        model.bindParams(params, params.nextPage());
        // A page of 3, fewer than 10, marks the end. The list grows to 13 and the page number
        // reaches 2.
        await(() -> MsgViewModel.SHOW_NO_MORE.equals(model.getMoreType().getValue()));
        assertEquals(13, model.getHomeMsgList().getValue().size());
        assertEquals(2, params.getPageNumber());

        model.bindParams(params, params.refresh());
        // The refresh meets a 500, and the list falls back to the cached first page of 10.
        await(() -> model.getHomeMsgList().getValue().size() == 10);
    }

    @Test
    public void messageBoxShowsTheServersTabsWithTheirRedDots() throws Exception {
        server.enqueue(new MockResponse().setBody(page(0, 1, TABS)));
        server.enqueue(new MockResponse().setBody(page(0, 1, TABS)));
        // The last of the three queued replies lowers the Rewards red dot from 3 to 1.
        server.enqueue(new MockResponse().setBody(page(0, 1, TABS.replace("\"red_dot\":3", "\"red_dot\":1"))));
        MsgBoxActivity box = Robolectric.buildActivity(MsgBoxActivity.class).setup().get();
        MsgListFragment fragment = null;
        // The loop keeps the last MsgListFragment it finds.
        for (Fragment f : box.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgListFragment) {
                fragment = (MsgListFragment) f;
            }
        }
        PagerSlidingTabStrip strip = fragment.getView().findViewById(com.peltelin.driver.R.id.msg_tab_strip);
        // The tabs arrive asynchronously, so the test waits until both are shown.
        await(() -> strip.getTabCount() == 2);
        TextView dot = strip.getTabAt(1).findViewById(R.id.msg_tab_red_dot);
        assertEquals(View.VISIBLE, dot.getVisibility());

        fragment.getAdapter().updateRedDotNumbers(java.util.List.of(tab(0, 0), tab(5, 1)));
        // The update holding tab 5 with a count of 1 puts "1" in the second tab's dot.
        assertEquals("1", dot.getText().toString());
        ViewPager pager = fragment.getView().findViewById(com.peltelin.driver.R.id.msg_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
    }

    /**
     * Builds a TabInfo with only its request id and red-dot count set.
     */
    static PagerInfo.TabInfo tab(int type, int redDot) {
        PagerInfo.TabInfo tab = new PagerInfo.TabInfo();
        tab.mTabRequestId = type;
        tab.mRedDotNumber = redDot;
        return tab;
    }
}
