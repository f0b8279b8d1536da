/*
 * Declares the callbacks for what happens to the broadcast order: taking it or refusing it, losing
 * it to another driver, and cancellation, reported either from a push or from an api result.
 */
package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;

/**
 * Told the results for the current broadcast order.
 */
public interface IOnBroadOrderResultListener {

    void onStriveSucceed(BroadOrderStriveResult data);

    void onStriveFailed(BroadOrderStriveResult data);

    /** Taken by another driver. */
    void onOrderStrived(BroadOrderStriveResult data);

    void onRefuseSucceed(BroadOrderRefuseResponse data);

    void onRefuseFailed(BroadOrderRefuseResponse data);

    /**
     * The push form carries only the cancelled order's id, as a BroadOrderResultCancelled.
     */
    void onCanceledFromPush(BroadOrderResultCancelled data);

    void onCanceledFromApi(BroadOrderStriveResult data);

    void onOrderChanged(String oid);
}
