/*
 * Carries one message's two byte arrays and its listener through PendingPostQueue, linked by next.
 * Instances are reused through a static pool that both handlers draw from and return to.
 */
package com.didi.sdk.dpush.thread;

import com.didi.sdk.dpush.AbsPushRcvDataListener;

import java.util.ArrayList;
import java.util.List;

final class PendingPost {

    public byte[] firstBytes;
    public byte[] secondBytes;
    public AbsPushRcvDataListener listener;
    public PendingPost       next;

    public PendingPost(byte[] firstBytes, byte[] bytes, AbsPushRcvDataListener listener) {
        this.firstBytes = firstBytes;
        this.secondBytes = bytes;
        this.listener = listener;
    }
    public final static int                  maxPoolSize = 100;
    public final static List<PendingPost>  pool        = new ArrayList<PendingPost>();

    /**
     * Clears all references so pooled objects hold no message data or listener. It then keeps the
     * object only while the pool has fewer than maxPoolSize (100) entries; extras are left to the
     * garbage collector.
     */
    public static void recycle(PendingPost pendingPost) {
        pendingPost.secondBytes = null;
        pendingPost.listener = null;
        pendingPost.next = null;
        pendingPost.firstBytes = null;
        synchronized (pool) {
            if (pool.size() < maxPoolSize) {
                pool.add(pendingPost);
            }
        }
    }

    public static PendingPost obtain(byte[] firstBytes, byte[] secondBytes, AbsPushRcvDataListener listener) {
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                // Takes the last entry so the ArrayList removal shifts no elements.
                PendingPost pendingPost = pool.remove(size - 1);
                pendingPost.secondBytes = secondBytes;
                pendingPost.listener = listener;
                pendingPost.next = null;
                return pendingPost;
            }
        }
        return new PendingPost(firstBytes, secondBytes, listener);
    }
}
