/*
 * Singly linked FIFO of PendingPost with head and tail, and every method synchronized on the
 * queue. enqueue calls notifyAll so that pollWait can wake before its timeout.
 */
package com.didi.sdk.dpush.thread;

/**
 * queue
 * 所有消息会维护在队列中，并用head与tail来标记 队头跟队尾
 * 两个指针，一个是队头，一个是队尾，添加的地方在队尾
 * 取出的地方在队头。
 */
final class PendingPostQueue {

    public PendingPost head;
    public PendingPost tail;

    public PendingPostQueue() {
    }

    //取出队头
    public synchronized PendingPost poll() {
        PendingPost pendingPost = head;
        if (head != null) {
            head = head.next;
            // Clearing tail when the last post leaves keeps head and tail both null for an empty
            // queue, which is the state enqueue checks.
            if (head == null) {
                tail = null;
            }
        }
        return pendingPost;
    }

    //添加到尾部
    public synchronized void enqueue(PendingPost pendingPost) {
        if (pendingPost == null) {
            return;
        }
        if (tail != null) {
            tail.next = pendingPost;
            tail = pendingPost;
        } else if (head == null) {
            head = tail = pendingPost;
        }
        notifyAll();
    }

    //取出队头
    //若队列空了，最多等待 maxMillis 毫秒
    public synchronized PendingPost pollWait(int maxMillis) throws InterruptedException {
        if (head == null) {
            // This is a single timed wait, so the method returns null if the queue is still empty
            // after it.
            wait(maxMillis);
        }
        return poll();
    }
}
