/*
 * Holds the app's permission descriptions and a mutable prompt-style setting, and runs permission
 * requests. requestPermission first checks every listed permission against the application
 * context, then needs a foreground FragmentActivity to ask. Asking the user and routing the answer
 * are left to SystemPermissionChecker. instance and getInstance return the same singleton.
 */
package com.didi.sdk.business.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.permission.PermissionConstantsFacade;
import com.didi.sdk.foundation.permission.SystemPermissionChecker;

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
        // The application context is enough for the check because grants belong to the app; only
        // asking needs an activity.
        Context context = AppProvider.getInstance().getAppContext();
        boolean granted = true;
        // &= keeps going through every permission and ends true only if all are granted. An empty
        // list counts as granted and calls back at once.
        for (String p : permission.getPermissions()) {
            granted &= ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onPermissionGranted(permission);
            return;
        }
        FragmentActivity activity = AppProvider.getInstance().getForegroundActivity();
        // With the app in the background, or no FragmentActivity on top, this path reports denied
        // without prompting.
        if (activity == null) {
            callback.onPermissionDenied(permission);
            return;
        }
        // The activity's headless permission fragment asks and routes the user's answer.
        SystemPermissionChecker.Companion.requestPermission(activity, permission, callback);
    }

    /** The permissions the app asks for. */
    public static final class PermissionTypes {
        /**
         * Each permission type has its own request code, so the answers of different prompts can
         * be told apart.
         */
        public static final int REQUEST_NOTIFICATION = 1001;

        public PermissionApi.Permission notificationPermissionType() {
            // A new Permission object is built on every call.
            return new PermissionApi.Permission(
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_NOTIFICATION);
        }

        public static final int REQUEST_CAMERA = 1002;

        /** The camera, for the QR scan: required, so a denial leads to the system settings. */
        public PermissionApi.Permission cameraPermissionType() {
            // setRequired and setDesc return the Permission, so they chain; the prompt text comes
            // from PermissionConstantsFacade.
            return new PermissionApi.Permission(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA)
                    .setRequired(true)
                    .setDesc(PermissionConstantsFacade.cameraPermissionWindowContent());
        }
    }

    /**
     * Volatile so a style set on one thread is seen on others; the last call to set wins.
     */
    private volatile PermissionConfig permissionConfig;

    /** How the permission prompts look; null until set, which reads as the HH style. */
    @Nullable
    public PermissionConfig permissionConfig() {
        return permissionConfig;
    }

    public void setPermissionConfig(@Nullable PermissionConfig permissionConfig) {
        this.permissionConfig = permissionConfig;
    }

    /** The permission prompts' style: mode 1 is the KF texts and card, any other mode the HH ones. */
    public static final class PermissionConfig {
        private final int mode;

        /**
         * The mode is stored as given; only 1 has a meaning of its own, so any other number
         * behaves like the default style.
         */
        public PermissionConfig(int mode) {
            this.mode = mode;
        }

        public int mode() {
            return mode;
        }
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }
}
