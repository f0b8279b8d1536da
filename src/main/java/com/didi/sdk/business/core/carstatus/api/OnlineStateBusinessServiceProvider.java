/*
 * Declares the on-line state service's contract: registering OnlineStateListener callbacks for
 * going on and off line, the params that carry extras into onEndOff, and the
 * SetOnlineStatusResponse shape that OnlineStateBusinessService reads to choose between an
 * intercept dialog and a toast.
 */
package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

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
        /**
         * OnlineStateBusinessService always passes isActiveOff as true. The bundle is null for
         * start-off, and for end-off without extras.
         */
        void onStartOff(boolean isActiveOff, @Nullable Bundle bundle);

        void onEndOff(boolean isActiveOff, @Nullable Bundle bundle);
    }

    void addOnlineStateListener(OnlineStateListener listener);

    /** Also told the start and end of the on-line request itself. */
    interface OnlineStateListener2 extends OnlineStateListener {
        void onStartOn(boolean triggeredBySetOnline);

        void onEndOn(boolean triggeredBySetOnline);
    }

    /** How the driver goes off line; the extras reach the listeners' onEndOff. */
    final class EndOffParams {
        /**
         * Null by default, in which case onEndOff receives a null Bundle.
         */
        public Bundle extras;

        public static EndOffParams create() {
            return new EndOffParams();
        }
    }

    /**
     * The server's answer to a change of the on-line state. Refused, it may carry an intercept:
     * the new one (intercept, a dialog of buttons) or the old one (left and right links).
     */
    class SetOnlineStatusResponse extends BaseNetResponse {
        public SetOnlineStatusData data;

        public static class SetOnlineStatusData {
            /**
             * title and content fill the old intercept dialog; left_text and right_text decide
             * whether it has two buttons, one, or none.
             */
            public String title;
            public String content;
            public String left_text;
            public String left_url = "";
            public String right_text;
            public String right_url = "";
            @SerializedName("intercept")
            public InterceptData interceptData;
        }

        /** A dialog of one or two buttons; type 1 lets confirming go on with going off line. */
        public static class InterceptData {
            public int type;
            public String title;
            public String content;
            /**
             * Only the first two buttons are shown. A null or empty list makes
             * OnlineStateBusinessService fall back to the old fields.
             */
            public List<DialogServiceProvider.DialogInfo.DialogButtonInfo> buttons;
        }
    }
}
