/*
 * PlatformListener hears the chosen platform and CancelListener hears the cancel; ShareListener
 * adds nothing beyond the share SDK's callbacks.
 */
package contract;

import com.didi.onekeyshare.entity.SharePlatform;

/**
 * The roles a share panel's listener may take; its share role is the share SDK's listener
 * (sharecore.ShareContract), so the panel hands it on as is.
 */
public interface ShareContract {

    interface PlatformListener extends ShareContract {
        void onPlatformSelected(SharePlatform platform);
    }

    interface ShareListener extends ShareContract, sharecore.ShareContract.ShareListener {
    }

    interface CancelListener extends ShareContract {
        void onCancel();
    }
}
