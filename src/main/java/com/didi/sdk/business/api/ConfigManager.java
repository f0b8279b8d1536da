package com.didi.sdk.business.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * The app's permission requests: the permissions it knows, and asking for them on the foreground
 * activity.
 */
public final class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();
    private static final PermissionTypes PERMISSION_TYPES = new PermissionTypes();

    public static ConfigManager instance() {
        return INSTANCE;
    }

    public PermissionTypes permissionTypes() {
        return PERMISSION_TYPES;
    }

    /**
     * Answers granted at once when all are granted; denied when no activity can ask; else asks the
     * user on the foreground activity and answers the user's choice.
     */
    public void requestPermission(@NonNull final PermissionApi.Permission permission,
                                  @NonNull final PermissionApi.Callback callback) {
        Context context = AppProvider.getInstance().getAppContext();
        boolean granted = true;
        for (String p : permission.getPermissions()) {
            granted &= ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onPermissionGranted(permission);
            return;
        }
        FragmentActivity activity = AppProvider.getInstance().getForegroundActivity();
        if (activity == null) {
            callback.onPermissionDenied(permission);
            return;
        }
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register(
                "permission_" + permission.getRequestCode(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        callback.onPermissionGranted(permission);
                    } else {
                        callback.onPermissionDenied(permission);
                    }
                });
        launcher[0] = request;
        request.launch(permission.getPermissions());
    }

    /** The permissions the app asks for. */
    public static final class PermissionTypes {
        public static final int REQUEST_NOTIFICATION = 1001;

        public PermissionApi.Permission notificationPermissionType() {
            return new PermissionApi.Permission(
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_NOTIFICATION);
        }
    }
}
