// Stand-in for the one-key report SDK's PermissionHelper (com.didi.sdk.keyreport.tools): asks the system for
// permissions through the activity's result registry and tells the callback whether all were granted.
package com.didi.sdk.keyreport.tools;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

public final class PermissionHelper {

    public interface Callback {
        void onResult(boolean allGranted);
    }

    @SuppressWarnings("unchecked")
    public static void requestPermissions(FragmentActivity activity, String[] permissions, final Callback callback) {
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("KeyReportPermissionHelper",
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    if (callback != null) {
                        callback.onResult(!result.containsValue(Boolean.FALSE));
                    }
                });
        launcher[0].launch(permissions);
    }
}
