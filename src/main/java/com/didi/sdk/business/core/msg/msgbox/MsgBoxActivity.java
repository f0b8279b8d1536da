/*
 * Hosts the message list in one container. The fragment is added only on a first create, because
 * after recreation the fragment manager restores it, and commitNow attaches it before onCreate
 * returns.
 */
package com.didi.sdk.business.core.msg.msgbox;

import android.os.Bundle;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

import app.msg.MsgListFragment;

/**
 * The message box: shows the message list.
 */
public class MsgBoxActivity extends BaseRawActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_box);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.msg_box_container, new MsgListFragment())
                    .commitNow();
        }
    }
}
