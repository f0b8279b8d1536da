/*
 * Declares a holder for the single broadcast order on show, with IOnBroadOrderResultListener
 * registration and methods that post strive and cancel results.
 */
package com.didi.sdk.business.core.broadorder.model;

import androidx.annotation.NonNull;

import com.didi.sdk.business.core.broadorder.IOnBroadOrderResultListener;

/**
 * The one broadcast order being shown and the results for it.
 */
public interface IBroadOrderCache {

    void clear();

    BroadOrder getOrder();

    /**
     * The order must not be null; clear is the way to empty the holder.
     */
    void setOrder(@NonNull BroadOrder order);

    boolean isEmpty();

    void addResultListener(IOnBroadOrderResultListener listener);

    void removeResultListener(IOnBroadOrderResultListener listener);

    void postResultStriveSucceed(BroadOrderStriveResult data);

    void postResultOrderStrived(BroadOrderStriveResult data);

    void postResultCanceledFromApi(BroadOrderStriveResult data);
}
