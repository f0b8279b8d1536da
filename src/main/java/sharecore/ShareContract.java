/*
 * Listener contracts for share results; a ShareStatusListener can be stored wherever a
 * ShareListener is expected.
 */
package sharecore;

import com.didi.onekeyshare.entity.SharePlatform;

/**
 * What a share tells its caller.
 */
public interface ShareContract {

    interface ShareListener {
        void onFailed(SharePlatform platform);
    }

    /** Also hears why a share failed (ShareErrorCodes). */
    interface ShareStatusListener extends ShareListener {
        void onError(SharePlatform platform, int errorCode);
    }
}
