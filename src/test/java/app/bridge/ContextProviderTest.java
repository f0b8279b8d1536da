/*
 * Starts the program until MainActivity is showing, then checks that AppProvider reports that same
 * activity as both foreground and current, and its application as the app context. The checks
 * compare identity, so any other instance of the same class fails.
 */
package app.bridge;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.didi.sdk.business.api.AppProvider;
import com.peltelin.driver.Start;
import com.peltelin.driver.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContextProviderTest {

    @Test
    public void foregroundActivityIsTheOneTheProgramStarted() throws Exception {
        Activity home = Start.launchUntil(MainActivity.class);

        assertSame(home, AppProvider.getInstance().getForegroundActivity());
        assertSame(home, AppProvider.getInstance().getCurrentActivity());
        assertSame(home.getApplicationContext(), AppProvider.getInstance().getAppContext());
    }
}
