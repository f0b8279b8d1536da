/*
 * Exercises HomeReport's page-name lookup and its event reporting, reading each reported event
 * back from the shared EventTracker. A page name comes first from PageNameRegistry, then from
 * recognizing the side page, and otherwise is the unknown constant. Event checks rely on last()
 * returning the newest event, so each assertion must follow directly after the report call it
 * inspects.
 */
package com.didi.sdk.business.core.home.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.business.api.PageNameRegistry;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.home.HomeSideFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeReportTest {

    /**
     * An empty public subclass, registered only so the registry has a class of its own to match.
     */
    public static class NamedFragment extends Fragment {
    }

    /**
     * Reads the newest tracked event. It throws when nothing has been tracked, since size() - 1 is
     * then -1.
     */
    static EventTracker.Event last() {
        List<EventTracker.Event> events = EventTracker.getInstance().getEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void pageNameComesFromTheRegistryElseTheSidePageElseUnknown() {
        PageNameRegistry.getInstance().register(NamedFragment.class, "named");
        assertEquals("named", HomeReport.getPageName(new NamedFragment()));
        assertEquals(HomeReport.PAGE_TYPE_HOME_SIDE_PAGE, HomeReport.getPageName(new HomeSideFragment()));
        assertEquals(HomeReport.PAGE_TYPE_UNKNOWN, HomeReport.getPageName(new Fragment()));
    }

    @Test
    public void eventsArePrefixedAndCarryTheirParameters() {
        // A null first argument must leave the "page" key out of the parameters entirely.
        HomeReport.INSTANCE.reportMsgItemClick(null, "pay");
        assertEquals("hh_msg_item_ck", last().name);
        assertFalse(last().params.containsKey("page"));

        // The shared online flag is set only around this call and reset right after, so it cannot
        // leak into later reports or tests. With it true, the event is expected to carry
        // dri_status 1.
        OnlineStateBusinessService.getInstance().online = true;
        HomeReport.INSTANCE.reportErrorCardShow(1, 2, "d9", "GPS off");
        OnlineStateBusinessService.getInstance().online = false;
        Map<String, Object> params = last().params;
        assertEquals("hh_home_error_card_sw", last().name);
        assertEquals(1, params.get("dri_status"));
        assertEquals(1, params.get("is_home"));

        // The map's "title" entry must appear in the event's params, and RESOURCE_BT_TYPE_X_CLOSE
        // must be reported as bt_type 2.
        HomeReport.reportMktResourceClick(Map.of("title", "from log"), "Bonus", HomeReport.RESOURCE_BT_TYPE_X_CLOSE);
        assertEquals("from log", last().params.get("title"));
        assertEquals(2, last().params.get("bt_type"));
    }
}
