/*
 * A singleton holding one listener reference; each set replaces the previous one, so only the
 * latest share's listener is kept.
 */
package sharecore;

/**
 * Keeps the listener of the share last sent, for its result that comes back later.
 */
public final class ShareManager {

    private static final ShareManager INSTANCE = new ShareManager();
    /**
     * Volatile, so a thread reading the listener sees the latest set; setting null clears it.
     */
    private volatile ShareContract.ShareListener shareListener;

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void setShareListener(ShareContract.ShareListener listener) {
        shareListener = listener;
    }

    public ShareContract.ShareListener getShareListener() {
        return shareListener;
    }
}
