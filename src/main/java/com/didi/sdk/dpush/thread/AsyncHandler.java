/*
 * Hands each pushed message to its listener on the push manager's executor. enqueue appends a
 * pooled PendingPost and submits this same Runnable once. Each run takes at most one post from the
 * head and passes only its secondBytes to the listener.
 */
package com.didi.sdk.dpush.thread;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.dpush.PushRecvDataManager;

/**
 * 异步消息分发
 */
public final class AsyncHandler implements Runnable {

    public final PendingPostQueue mPendingQueue = new PendingPostQueue();

    //从队头取出一条消息
    //每一次run都只会执行一次runtime
    @Override
    public void run() {
        PendingPost pendingPost = mPendingQueue.poll();
        if (pendingPost == null) {
            return;
        }
        AbsPushRcvDataListener listener = pendingPost.listener;
        if (listener == null) {
            return;
        }
        listener.onReceive(pendingPost.secondBytes);
        PendingPost.recycle(pendingPost);
    }

    //将消息添加到队列尾部
    public void enqueue(AbsPushRcvDataListener listener, byte[] firstBytes, byte[] secondBytes) {
        PendingPost pendingPost = PendingPost.obtain(firstBytes, secondBytes, listener);
        mPendingQueue.enqueue(pendingPost);
        // Each post gets one submission, so runs and posts stay balanced; if the executor runs
        // tasks in parallel, listeners may be called concurrently.
        PushRecvDataManager.getInstance().getExecutor().execute(this);
    }
}
