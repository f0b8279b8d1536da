/*
 * The switch only displays state. Clicks go to the whole row's listener, which must call
 * setBackupServerSwitch to change what the switch shows.
 */
package com.sdk.address.address.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.sdk.address.R;

/**
 * The row of the home/company backup on the server: a switch that shows the backup state and,
 * when clicked, leaves the change to its listener.
 */
public class CommonAddressBackupServerLayout extends LinearLayout {

    private final Switch switchView;
    private boolean checked;

    public CommonAddressBackupServerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_backup_server_layout, this);
        switchView = findViewById(R.id.backup_server_switch);
    }

    public void setOnSwitchClickListener(OnClickListener listener) {
        // The listener is set on the row itself, so a tap anywhere on the row reaches it; a later
        // call replaces it.
        setOnClickListener(listener);
    }

    public boolean isBackupChecked() {
        // Returns the value last passed to setBackupServerSwitch, not one read back from the
        // switch.
        return checked;
    }

    public void setBackupServerSwitch(boolean checked) {
        this.checked = checked;
        switchView.setChecked(checked);
    }
}
