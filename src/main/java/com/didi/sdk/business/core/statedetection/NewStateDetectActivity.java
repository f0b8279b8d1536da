package com.didi.sdk.business.core.statedetection;

import android.os.Bundle;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

/**
 * The driver state check screen.
 */
public class NewStateDetectActivity extends BaseRawActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_detect);
    }
}
