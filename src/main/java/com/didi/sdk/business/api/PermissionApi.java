package com.didi.sdk.business.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Runtime permissions: what is asked for, and the answer.
 */
public interface PermissionApi {

    interface Callback {
        void onPermissionGranted(@Nullable Permission result);

        void onPermissionDenied(@Nullable Permission result);
    }

    /** The system permissions asked for together, under one request code. */
    class Permission {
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
    }
}
