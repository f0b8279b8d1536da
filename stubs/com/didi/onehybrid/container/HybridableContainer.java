// Stand-in for the hybrid SDK's page container: the activity that shows the web page.
package com.didi.onehybrid.container;

import android.app.Activity;

public interface HybridableContainer {
    Activity getActivity();
}
