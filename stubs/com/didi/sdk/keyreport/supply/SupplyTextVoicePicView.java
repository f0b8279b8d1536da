// Stand-in for the one-key report SDK's SupplyTextVoicePicView (com.didi.sdk.keyreport.supply): the report
// form's text, voice and picture panel; only its debug switch is read here, off.
package com.didi.sdk.keyreport.supply;

import android.content.Context;
import android.widget.LinearLayout;

public class SupplyTextVoicePicView extends LinearLayout {
    public static boolean DEBUG = false;

    public SupplyTextVoicePicView(Context context) {
        super(context);
    }
}
