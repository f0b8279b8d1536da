/*
 * Shows the listen-mode settings screen. After the layout is set, it hands this screen's
 * destination-level and county-order views to ModeSettingsHelper. It releases the helper when the
 * screen is destroyed.
 */
package com.didi.sdk.business.core.setting;

import android.os.Bundle;

import com.didi.sdk.business.core.modesettings.ModeSettingsHelper;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

/**
 * The settings screen: the listen mode's destination levels and county-order switch.
 */
public class SettingsActivity extends BaseRawActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The views are looked up only after setContentView, since before that findViewById finds
        // nothing in this screen.
        ModeSettingsHelper.show(this, findViewById(R.id.settings_dest_levels), findViewById(R.id.settings_county_order));
    }

    @Override
    protected void onDestroy() {
        // Every show in onCreate is paired with this release, run before the activity itself
        // finishes destroying.
        ModeSettingsHelper.release();
        super.onDestroy();
    }
}
