/*
 * Drives the state-detection screen in Robolectric with a mixed list of one check row and one
 * hot-spot card, then lays out the RecyclerView by hand so its child views exist to inspect. It
 * checks the row's formatted time and the card's label count and flag visibility, taps the row's
 * action to see it toast and drop out of the adapter, and taps the card to see it start a geo view
 * and log tracking events. It ends by binding the same card to a spot with no labels.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.business.core.statedetection.NewStateDetectActivity;
import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse;
import com.didi.sdk.tools.utils.TextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import model.DetectionData;

@RunWith(RobolectricTestRunner.class)
public class StateDetectScreenTest {

    /**
     * Builds a hot-spot label with the given text; the colour string cannot be parsed as a colour,
     * so the test expects binding to go through with a bad colour.
     */
    static StateDetectHotMapRecommendResponse.Data.Item.Label label(String text) {
        StateDetectHotMapRecommendResponse.Data.Item.Label label = new StateDetectHotMapRecommendResponse.Data.Item.Label();
        label.text = text;
        label.textColor = "not a colour";
        return label;
    }

    @Test
    public void passedCheckToastsAndDropsItsRowAndAHotSpotShowsThreeLabelsAndNavigates() {
        NewStateDetectActivity screen = Robolectric.buildActivity(NewStateDetectActivity.class).setup().get();
        DetectionData.Item row = new DetectionData.Item();
        row.id = 4;
        row.title = "GPS";
        row.time = 1700000000000L;
        row.extra = new DetectionData.Extra();
        row.extra.text = "Check";
        StateDetectHotMapRecommendResponse.Data.Item spot = new StateDetectHotMapRecommendResponse.Data.Item();
        spot.name = "Airport";
        spot.lat = 40.08;
        spot.lng = 116.58;
        // Four labels are given, but the card is expected to show three of them.
        spot.labels = List.of(label("a"), label("b"), label("c"), label("d"));
        List<Object> items = new ArrayList<>(List.of(row, spot));
        screen.show(items);
        RecyclerView list = screen.findViewById(com.peltelin.driver.R.id.state_detect_list);
        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // getChildAt would return null; 480 by 1600 pixels leaves room for both items.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);

        View rowView = list.getChildAt(0);
        // The time view must show the row's millisecond time as TextUtil formats it with a null
        // second argument.
        assertEquals(TextUtil.formatTime(row.time, null), ((TextView) rowView.findViewById(R.id.time_view)).getText().toString());
        View spotView = list.getChildAt(1);
        assertEquals(3, ((LinearLayout) spotView.findViewById(R.id.ll_labels)).getChildCount());
        // A newly bound card shows neither the selected mark nor the guide.
        assertEquals(View.INVISIBLE, spotView.findViewById(R.id.iv_selected).getVisibility());
        assertEquals(View.GONE, spotView.findViewById(R.id.ll_guide).getVisibility());

        // Moves the shadow clock three seconds forward before the row is tapped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        rowView.findViewById(R.id.action_view).performClick();
        assertEquals("Check passed", ShadowToast.getTextOfLatestToast());
        // Once the check passes, its row leaves the adapter, so the count falls from two to one.
        assertEquals(1, list.getAdapter().getItemCount());

        spotView.findViewById(R.id.cl_item).performClick();
        // The card's tap starts an activity whose data begins with a geo URI made from the spot's
        // latitude and longitude.
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("geo:40.08,116.58"));
        List<String> names = new ArrayList<>();
        EventTracker.getInstance().getEvents().forEach(e -> names.add(e.name));
        // The tap on the row, the card being shown and the tap on the card each have to leave a
        // named event with the tracker.
        assertTrue(names.containsAll(List.of("state_detection_item_ck", "hh_state_detect_hotmap_sw", "hh_state_detect_hotmap_ck")));

        // The same card, bound again to a spot without labels, hides the earlier labels.
        StateDetectHotMapRecommendResponse.Data.Item bare = new StateDetectHotMapRecommendResponse.Data.Item();
        bare.name = "Station";
        // The new list holds only the bare spot, so it binds into the first child view, which held
        // the labelled card before.
        screen.show(List.of(bare));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Labels from the earlier binding must not linger: the label row is hidden once the spot
        // has none.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ll_labels).getVisibility());
    }
}
