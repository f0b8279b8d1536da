/*
 * Checks that PermissionConstantsFacade takes its permission texts from the string set of the
 * configured permission mode. Each getter is compared with the string resource it should resolve
 * to. Between checks, the mode is switched through ConfigManager's permission config: none, then
 * 1, then 2. The config lives in a shared singleton, so the @After hook clears it for the tests
 * that follow.
 */
package com.didi.sdk.foundation.permission;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.ConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionConstantsFacadeTest {

    /**
     * Without this reset, a later test would still see mode 2 from this test, because
     * ConfigManager.instance() is shared.
     */
    @After
    public void defaultStyle() {
        ConfigManager.instance().setPermissionConfig(null);
    }

    @Test
    public void textsComeFromTheSetOfTheConfiguredMode() {
        // Expected values are read from the same resources, so the assertions follow the resources
        // and not any fixed wording.
        Context context = RuntimeEnvironment.getApplication();
        // No config: the HH texts, the app's name filled in.
        assertEquals(context.getString(R.string.hh_camera_permission_tips_window_title),
                PermissionConstantsFacade.cameraPermissionWindowTitle());
        assertEquals(context.getString(R.string.hh_notification_permission_tips_window_content, AppInfo.getInstance().getAppName()),
                PermissionConstantsFacade.notificationWindowContent());
        assertEquals(context.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_net_only),
                PermissionConstantsFacade.locToggleDialogContentForNetOnly());

        // The getters switch to the KF texts right after this call, with nothing reset in between,
        // so the mode is read when each getter runs.
        ConfigManager.instance().setPermissionConfig(new ConfigManager.PermissionConfig(1));
        assertEquals(context.getString(R.string.kf_camera_permission_tips_window_title),
                PermissionConstantsFacade.cameraPermissionWindowTitle());
        assertEquals(context.getString(R.string.kf_loc_background_permission_tips_dialog_title),
                PermissionConstantsFacade.locBackgroundDialogTitle());
        assertEquals(context.getString(R.string.kf_mic_permission_tips_window_title),
                PermissionConstantsFacade.micPermissionWindowTitle());
        // The KF set has no calendar texts: the HH ones stand in.
        assertEquals(context.getString(R.string.hh_calendar_permission_tips_window_title),
                PermissionConstantsFacade.calendarWindowTitle());
        assertEquals(context.getString(R.string.hh_calendar_permission_tips_dialog_title),
                PermissionConstantsFacade.calendarDialogTitle());

        // Mode 2 is expected to use the HH set again, checked here through the sdcard dialog
        // title.
        ConfigManager.instance().setPermissionConfig(new ConfigManager.PermissionConfig(2));
        assertEquals(context.getString(R.string.hh_sdcard_permission_tips_dialog_title),
                PermissionConstantsFacade.sdcardDialogTitle());
    }
}
