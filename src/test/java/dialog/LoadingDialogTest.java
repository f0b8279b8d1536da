/*
 * Drives LoadingDialog inside a Robolectric activity. show(timeout) displays the default loading
 * text, and advancing the paused main looper by that timeout dismisses it. Dismissing early must
 * cancel that pending close, so a later show(text) stays up past the old deadline.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.didi.sdk.tools.widgets.R;
import com.peltelin.driver.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    /**
     * Reads the shown text by walking the dialog's content view: its first child holds the layout,
     * and that layout's second child is the message TextView, so reordering the layout breaks this
     * helper.
     */
    static String message(LoadingDialog dialog) {
        android.view.ViewGroup card = (android.view.ViewGroup) dialog.getInstance().findViewById(android.R.id.content);
        return ((TextView) ((android.view.ViewGroup) card.getChildAt(0)).getChildAt(1)).getText().toString();
    }

    @Test
    public void loadingDialogShowsItsMessageAndGoesAwayAfterItsTimeout() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoadingDialog dialog = LoadingDialog.create(home, null, true, true, null);
        dialog.show(2000L);
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.kf_default_loading_tips), message(dialog));
        // The paused main looper runs delayed posts only when the test advances its clock, and
        // 2000 ms reaches the timeout given to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(dialog.isShowing());

        // Dismissed early, the pending timeout no longer closes a later showing.
        dialog.show(2000L);
        dialog.dismiss();
        dialog.show("Saving");
        assertEquals("Saving", message(dialog));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(dialog.isShowing());
    }
}
