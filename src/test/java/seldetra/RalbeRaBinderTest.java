/*
 * Checks that RalbeRaBinder fills a detection row from a DetectionItem and handles the item's
 * optional button. The test creates a holder, binds an item with title, content and button, and
 * then clicks the button. It reads both the activity the application started and the last event
 * that EventTracker recorded. Binding the same holder again without a button must hide the button,
 * so a reused row keeps no stale action.
 */
package seldetra;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.didi.sdk.business.api.EventTracker;

import java.util.List;

import model.DetectionData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RalbeRaBinderTest {

    @Test
    public void onBindViewHolderFillsRowAndButtonOpensLinkAndTracks() {
        Application app = RuntimeEnvironment.getApplication();
        // The binder gets the application as its context, so the started intent is recorded by
        // Robolectric's shadow of the application.
        RalbeRaBinder binder = new RalbeRaBinder(app);
        RalbeRaBinder.DetectionViewHolder holder =
                binder.onCreateViewHolder(LayoutInflater.from(app), new FrameLayout(app));
        DetectionData.DetectionItem item = new DetectionData.DetectionItem();
        item.type = 4;
        item.title = "GPS";
        item.content = "off";
        item.button = new DetectionData.Button();
        item.button.text = "Fix";
        item.button.link = "https://example.test/fix";

        binder.onBindViewHolder(holder, item);
        assertEquals("GPS", holder.getBinding().titleView.getText().toString());
        assertEquals("off", holder.getBinding().contentView.getText().toString());
        assertEquals(View.VISIBLE, holder.getBinding().actionButton.getVisibility());
        // The click should start an activity whose data is the button's link, and log a click
        // event that carries the button's text.
        holder.getBinding().actionButton.performClick();
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("https://example.test/fix", started.getDataString());
        List<EventTracker.Event> events = EventTracker.getInstance().getEvents();
        // Events pile up in the shared tracker, so the newest one is taken from the end of the
        // list.
        EventTracker.Event click = events.get(events.size() - 1);
        assertEquals(tracking.EventTracker.EVENT_CLICK, click.name);
        assertEquals("Fix", click.params.get("button"));

        // Rebinding the same holder without a button shows that the button becomes GONE.
        item.button = null;
        binder.onBindViewHolder(holder, item);
        assertEquals(View.GONE, holder.getBinding().actionButton.getVisibility());
    }
}
