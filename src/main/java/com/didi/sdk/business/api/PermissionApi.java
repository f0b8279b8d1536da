/*
 * Models a permission request as a Permission: the permission strings, a request code and three
 * chainable flags. Checker reports a permission's state, and Requester asks the user for it. The
 * answer comes back to a callback or listener with the same Permission object.
 */
package com.didi.sdk.business.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * Runtime permissions: what is asked for, and the answer.
 */
public interface PermissionApi {

    /**
     * Unlike PermissionCallback, this callback may be handed a null Permission.
     */
    interface Callback {
        void onPermissionGranted(@Nullable Permission result);

        void onPermissionDenied(@Nullable Permission result);
    }

    /** The system permissions asked for together, under one request code. */
    class Permission {
        /**
         * The array is stored by reference and getPermissions returns that same array, so changing
         * it later changes this request.
         */
        private final String[] permissions;
        private final int requestCode;

        public Permission(@NonNull String[] permissions, int requestCode) {
            this.permissions = permissions;
            this.requestCode = requestCode;
        }

        @NonNull
        public String[] getPermissions() {
            return permissions;
        }

        public int getRequestCode() {
            return requestCode;
        }

        /**
         * All three flags default to false. The setters return this so calls chain, e.g. new
         * Permission(perms, 7).setRequired(true).setDesc(text) gives a required permission with a
         * description.
         */
        private boolean required;
        private String desc;
        private boolean neverAsk;

        /** A required permission sends the user to the system settings after a denial. */
        public boolean isRequired() {
            return required;
        }

        public Permission setRequired(boolean required) {
            this.required = required;
            return this;
        }

        /** What the permission is used for, told to the user after a denial. */
        @Nullable
        public String getDesc() {
            return desc;
        }

        public Permission setDesc(@Nullable String desc) {
            this.desc = desc;
            return this;
        }

        /** Asked again even after the user denied it once. */
        public boolean isNeverAsk() {
            return neverAsk;
        }

        public Permission setNeverAsk(boolean neverAsk) {
            this.neverAsk = neverAsk;
            return this;
        }
    }

    /** Told the answer of a request. */
    interface PermissionCallback {
        void onGranted(@NonNull Permission permission);

        void onDenied(@NonNull Permission permission);
    }

    /** Told the state of a check. */
    interface PermissionListener {
        void onGranted(@NonNull Permission permission);

        void onDenied(@NonNull Permission permission);
    }

    /** Checks a permission's state; with needPreHandle the permission's own handling runs. */
    interface Checker {
        /**
         * checkPermission answers with a boolean. checkPermissionWithListener reports through a
         * listener instead, and that listener may be null. In both, the activity may be null.
         */
        boolean checkPermission(@Nullable FragmentActivity activity, @NonNull Permission permission, boolean needPreHandle);

        void checkPermissionWithListener(@Nullable FragmentActivity activity, @NonNull Permission permission,
                                         boolean needPreHandle, @Nullable PermissionListener listener);
    }

    /** Asks for a permission; 0 when it is granted already, else the answer comes to the callback. */
    interface Requester {
        /**
         * Unlike the Checker methods, this one needs a non-null activity; the callback may be
         * null.
         */
        int checkAndRequest(@NonNull FragmentActivity activity, @NonNull Permission permission,
                            @Nullable PermissionCallback callback);
    }
}
