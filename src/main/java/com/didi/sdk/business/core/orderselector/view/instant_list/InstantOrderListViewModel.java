/*
 * Keeps the selector's instant orders in LiveData and listens to the broad-order cache from
 * construction until onCleared. refresh calls the driver API with this model's random session id
 * and, on success, sets the list with the cache's current order put first. A pick goes to
 * BroadOrderManager.strive. Cache callbacks then update the list: a lost strive, an order taken
 * elsewhere, and a refused or cancelled order are removed by oid; a changed order re-runs
 * withCurrent; a won strive posts its oid to taken.
 */
package com.didi.sdk.business.core.orderselector.view.instant_list;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.didi.sdk.business.api.ServerConfig;
import com.didi.sdk.business.api.ToastService;
import com.didi.sdk.business.core.broadorder.BroadOrderCache;
import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.IOnBroadOrderResultListener;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse;
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import orderselector.OrderSelectorLogger;

/**
 * The instant orders: loaded from the driver API, with a pushed order on top; an order taken by
 * another driver or cancelled leaves the list; the driver's pick is striven for, and once taken
 * the screen is done.
 */
public class InstantOrderListViewModel extends ViewModel
        implements OrderSelectorActivity.OrderSelectorHolder, IOnBroadOrderResultListener {

    public static final String PATH_INSTANT_LIST = "dGetInstantOrderList";

    /**
     * Starts as an empty list and is only ever given non-null lists, so remove and onOrderChanged
     * can copy it before any response.
     */
    public final MutableLiveData<List<BroadOrder>> orders = new MutableLiveData<>(new ArrayList<>());
    /** The oid of the order the driver took. */
    public final MutableLiveData<String> taken = new MutableLiveData<>();
    /**
     * One id for the life of the model, sent with each list request and written into the pick log.
     */
    final String sessionId = UUID.randomUUID().toString();
    final BroadOrderCache cache = BroadOrderManager.getInstance().getCache();

    public InstantOrderListViewModel() {
        cache.addResultListener(this);
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void refresh() {
        NetParam param = new NetParam.Builder()
                .setUrl(ServerConfig.getInstance().getDriverApiUrl())
                .setPath(PATH_INSTANT_LIST)
                .addParam("session_id", sessionId)
                .setThreadType(ThreadType.MAIN)
                .build();
        NetRequestManager.getInstance().request(param, new NetRequestCallback<InstantOrderListResponse>() {
            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                ToastService.getInstance().show(error != null ? error.errmsg : null);
            }

            @Override
            public void onReceiveResponse(String id, InstantOrderListResponse response) {
                // A nonzero errno is shown like a network error, and the list on screen stays as
                // it was.
                if (response == null || response.errno != 0) {
                    onReceiveError(id, response);
                    return;
                }
                // A missing data block or orders list gives an empty list, after which only the
                // cache's current order can appear.
                List<BroadOrder> list = new ArrayList<>();
                if (response.data != null && response.data.orders != null) {
                    list.addAll(response.data.orders);
                }
                orders.setValue(withCurrent(list));
            }
        });
    }

    /** Takes the order the driver picked. */
    public void pick(BroadOrder order) {
        OrderSelectorLogger.logCardPick(sessionId, order.mOid, order.mDispatchType);
        // This only starts the strive; the outcome arrives later through this model's
        // result-listener callbacks.
        BroadOrderManager.getInstance().strive(order);
    }

    /** The cache's current (pushed) order first, if it is not listed already. */
    List<BroadOrder> withCurrent(List<BroadOrder> list) {
        BroadOrder current = cache.getOrder();
        // An expired current order is left out; otherwise it goes first unless an order with the
        // same oid is already listed. The given list is changed in place. Example: list [A, B]
        // with current C becomes [C, A, B]; with current B it stays [A, B].
        if (current != null && !current.isExpired()) {
            for (BroadOrder order : list) {
                if (order.mOid.equals(current.mOid)) {
                    return list;
                }
            }
            list.add(0, current);
        }
        return list;
    }

    void remove(String oid) {
        // Copied before removing, so the posted list is a new object and the list the adapter
        // holds is untouched.
        List<BroadOrder> list = new ArrayList<>(orders.getValue());
        list.removeIf(order -> order.mOid.equals(oid));
        // postValue can be called from any thread, unlike setValue.
        orders.postValue(list);
    }

    @Override
    public void onStriveSucceed(BroadOrderStriveResult data) {
        // The oid posted here is what the fragment's taken observer reacts to by closing the
        // screen.
        taken.postValue(data.getOrderID());
    }

    @Override
    public void onStriveFailed(BroadOrderStriveResult data) {
        remove(data.getOrderID());
    }

    @Override
    public void onOrderStrived(BroadOrderStriveResult data) {
        remove(data.getOrderID());
    }

    @Override
    public void onRefuseSucceed(BroadOrderRefuseResponse data) {
        remove(data.oid);
    }

    @Override
    public void onRefuseFailed(BroadOrderRefuseResponse data) {
    }

    @Override
    public void onCanceledFromPush(BroadOrderResultCancelled data) {
        remove(data.mOrderId);
    }

    @Override
    public void onCanceledFromApi(BroadOrderStriveResult data) {
        remove(data.getOrderID());
    }

    @Override
    public void onOrderChanged(String oid) {
        // Re-runs the current-order check on a copy, so a newly pushed order shows at the top; the
        // oid argument is not used.
        orders.postValue(withCurrent(new ArrayList<>(orders.getValue())));
    }

    @Override
    protected void onCleared() {
        // Unregisters so the cache stops calling a cleared model.
        cache.removeResultListener(this);
    }
}
