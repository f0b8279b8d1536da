package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * The driver's on-line state and who listens to its changes.
 */
public interface OnlineStateBusinessServiceProvider {

    /**
     * Marks a listener that stays registered for the life of the process.
     */
    interface Keep {
    }

    interface OnlineStateListener {
        void onStartOff(boolean isActiveOff, @Nullable Bundle bundle);

        void onEndOff(boolean isActiveOff, @Nullable Bundle bundle);
    }

    void addOnlineStateListener(OnlineStateListener listener);
}
