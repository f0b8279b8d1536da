/*
 * Checks how PageTrackService names pages and records page views. Activities and fragments get
 * built-in names, a name registered in PageNameRegistry takes precedence for its exact class, and
 * tracking an activity adds a pageview event carrying the page name and any extras.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.business.api.PageNameRegistry;
import com.didi.sdk.business.api.PageTrackService;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.business.core.setting.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import common.spi.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
public class PageRouterTest {

    /**
     * Adds no behaviour, so a name registered for it can be told apart from the built-in name its
     * parent gets.
     */
    public static class RenamedSettingsActivity extends SettingsActivity {
    }

    @Test
    public void pagesAreNamedAndTrackedAsPageViews() {
        PageTrackService tracker = ServiceRegistry.getInstance().getService(PageTrackService.class);
        MsgBoxActivity box = Robolectric.buildActivity(MsgBoxActivity.class).setup().get();

        // Built-in names, for the message box and the list fragment it shows.
        assertEquals("msg_list", tracker.getActivityPageType(box));
        assertEquals("msg_list", tracker.getFragmentPageType(box.getSupportFragmentManager().getFragments().get(0)));
        // A fragment with no built-in or registered name gets "unknown" instead of null.
        assertEquals("unknown", tracker.getFragmentPageType(new androidx.fragment.app.Fragment()));

        // A registered name goes before the built-in one.
        PageNameRegistry.getInstance().register(RenamedSettingsActivity.class, "settings_renamed");
        assertEquals("settings_renamed", tracker.getActivityPageType(new RenamedSettingsActivity()));
        // Registration matches the exact class: the parent SettingsActivity keeps its built-in
        // name.
        assertEquals("settings", tracker.getActivityPageType(new SettingsActivity()));

        // The event's page param is the activity's page type, and the extras map is merged in
        // beside it. The newest event is the last one in the tracker's list.
        tracker.trackActivityWithExtras(box, Collections.singletonMap("from", "push"));
        List<EventTracker.Event> events = EventTracker.getInstance().getEvents();
        EventTracker.Event last = events.get(events.size() - 1);
        assertEquals("pageview", last.name);
        assertEquals("msg_list", last.params.get("page"));
        assertEquals("push", last.params.get("from"));
    }
}
