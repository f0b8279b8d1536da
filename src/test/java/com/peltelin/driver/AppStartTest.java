/*
 * Starts the app from its launcher through Start.launchUntil and expects MainActivity with the
 * "Home" title, with AppProvider holding the same Application as that activity.
 */
package com.peltelin.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.didi.sdk.business.api.AppProvider;
import com.peltelin.driver.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherGoesThroughSplashToHome() throws Exception {
        Activity home = Start.launchUntil(MainActivity.class);

        // launchUntil returns whatever activity it reached when its time ran out, so this check is
        // what fails a start that never gets home.
        assertTrue(home instanceof MainActivity);
        assertEquals("Home", ((TextView) home.findViewById(R.id.home_title)).getText().toString());
        assertEquals(home.getApplication(), AppProvider.getInstance().getApp());
    }
}
