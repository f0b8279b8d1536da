/*
 * Checks that AppealTitle returns a non-empty title as given, and the default string resource when
 * given an empty one.
 */
package app.safety.appeal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppealTitleTest {

    @Test
    public void anEmptyTitleFallsBackToTheDefaultText() {
        assertEquals("Leave?", new AppealTitle("Leave?").getTitle());
        // The expected fallback is read from resources, so the test does not depend on the text of
        // the string.
        assertEquals(RuntimeEnvironment.getApplication().getString(
                com.didi.security.diface.R.string.safety_jalnovel_df_appeal_cancel_default_title),
                new AppealTitle("").getTitle());
    }
}
