/*
 * Delivers pushed messages one after another in a single executor task. enqueue adds a pooled
 * PendingPost and starts this Runnable only when mRunning is false, and run drains the queue until
 * it stays empty. Both enqueue's check and run's final empty check lock on this object, so a post
 * added just as the loop exits is either seen by that check or starts a new run.
 */
package com.didi.sdk.dpush.thread;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.dpush.PushRecvDataManager;

/**
 * 后台消息分发
 */
public final class BackgroundHandler implements Runnable {

    public final PendingPostQueue                        mPendingQueue    = new PendingPostQueue();
    public volatile boolean                              mRunning;


    //从队头取出一条消息
    @Override
    public void run() {
        try {
            while (true) {
                // Waits up to one second for a post, so a short gap does not end the task.
                PendingPost pendingPost = mPendingQueue.pollWait(1000);
                if (pendingPost == null) {
                    // Check again, this time in synchronized
                    synchronized (this) {
                        pendingPost = mPendingQueue.poll();
                        if (pendingPost == null) {
                            mRunning = false;
                            return;
                        }
                    }
                }
                AbsPushRcvDataListener listener = pendingPost.listener;
                if (listener == null) {
                    return;
                }
                listener.onReceive(pendingPost.secondBytes);
                PendingPost.recycle(pendingPost);
            }
        } catch (Exception e) {
            mRunning = false;
        } finally {
            mRunning = false;
        }
    }

    //将消息添加到队列尾部
    public void enqueue(AbsPushRcvDataListener listener, byte[] firstBytes, byte[] secondBytes) {
        PendingPost pendingPost = PendingPost.obtain(firstBytes, secondBytes, listener);
        synchronized (this) {
            mPendingQueue.enqueue(pendingPost);
            if (!mRunning) {
                mRunning = true;
                PushRecvDataManager.getInstance().getExecutor().execute(this);
            }
        }
    }
}
