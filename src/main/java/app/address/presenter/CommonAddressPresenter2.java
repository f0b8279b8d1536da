/*
 * Connects a CommonAddressView to a CommonAddressModel built from the context and isDepart flag.
 * Each loading call first checks its param and shows a progress dialog. It then asks the model for
 * data through an RpcResultCallback, and on completion dismisses the dialog and pushes results or
 * an error toast to the view. refreshCommonAddresses skips the dialog and the request and reads
 * the model's cached result instead. Every callback shares the public view and model fields.
 */
package app.address.presenter;

import android.content.Context;

import com.sdk.address.R;
import com.sdk.address.address.view.CommonAddressView;
import com.sdk.address.util.NetworkExceptionUtil;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.common.RpcCommon;

import java.io.IOException;

import poi.rpc.RpcResultCallback;
import sc0.CommonAddressModel;

public class CommonAddressPresenter2 implements CommonAddressListener {

    /**
     * Public and mutable, so replacing it changes which model serves every later request.
     */
    public CommonAddressModel model = null;

    public CommonAddressView view;

    public CommonAddressPresenter2(Context context, CommonAddressView view, boolean isDepart) {
        model = new CommonAddressModel(context, isDepart);
        this.view = view;
    }

    @Override
    public void onHomeCompanySwitched(final PoiSelectParam param, final boolean switchOn) {
        if (param == null) {
            return;
        }
        view.showProgressDialog(true);
        model.updateHomeCompanySwitch(param, switchOn, new RpcResultCallback<HttpResultBase>() {
            @Override
            public void handleFailure(IOException exception) {
                view.dismissProgressDialog();
                view.showToastError(view.getString(R.string.backup_server_home_company_fail));
                view.setHomeCompanySwitch(!switchOn);
            }

            @Override
            public void handleSuccess(HttpResultBase result) {
                view.dismissProgressDialog();
                // A null result only dismisses the dialog: the switch keeps whatever state the
                // user gave it and no error is shown.
                if (result == null) {
                    return;
                }
                if (result.errno == 0) {
                    view.setHomeCompanySwitch(switchOn);
                } else {
                    view.showToastError(view.getString(R.string.backup_server_home_company_fail));
                    view.setHomeCompanySwitch(!switchOn);
                }
            }
        });
    }

    @Override
    public void loadCommonAddresses(PoiSelectParam param, final String fromSearchHint) {
        if (param == null) {
            return;
        }
        view.showProgressDialog(true);
        model.fetchCommonAddresses(param, fromSearchHint, new RpcResultCallback<RpcCommon>() {
            @Override
            public void handleFailure(IOException exception) {
                view.dismissProgressDialog();
                // Network exceptions get the network message, and every other IOException gets the
                // generic one.
                if (NetworkExceptionUtil.isNetworkException(exception)) {
                    view.showToastError(view.getString(R.string.poi_one_address_error_net));
                } else {
                    view.showToastError(view.getString(R.string.poi_one_address_error_message));
                }
            }

            @Override
            public void handleSuccess(RpcCommon result) {
                view.dismissProgressDialog();
                view.showContentView();
                // A null result still reaches the view, as a null list.
                view.showCommonAddresses(result == null ? null : result.commonAddresses);
            }

        });
    }

    @Override
    public void refreshCommonAddresses(PoiSelectParam param) {
        // Reads the model's cache keyed by the uid from the param's user info callback, with no
        // request and no progress dialog. A cache miss passes a null list to the view.
        RpcCommon cache = model.getCachedCommon(param.getUserInfoCallback().getUid());
        view.showCommonAddresses(cache == null ? null : cache.commonAddresses);
    }

    @Override
    public void loadHomeCompany(PoiSelectParam param) {
        // Unlike the other loaders, which just return, a null param here shows the empty view.
        if (param == null) {
            view.showEmptyView();
            return;
        }

        view.showProgressDialog(true);
        model.fetchHomeCompany(param, new RpcResultCallback<RpcCommon>() {

            @Override
            public void handleFailure(IOException exception) {
                view.dismissProgressDialog();
                // The empty view is shown before the toast, so a failed load never leaves stale
                // content visible.
                view.showEmptyView();
                if (NetworkExceptionUtil.isNetworkException(exception)) {
                    view.showToastError(view.getString(R.string.poi_one_address_error_net));
                } else {
                    view.showToastError(view.getString(R.string.poi_one_address_error_message));
                }
            }

            @Override
            public void handleSuccess(RpcCommon result) {
                view.dismissProgressDialog();
                view.showContentView();
                // Only a switch value of exactly 1 counts as on; a null result is passed on as off
                // with a null list.
                view.setHomeCompanySwitch(result != null && result.homeCompanySwitch == 1);
                view.showCommonAddresses(result == null ? null : result.commonAddresses);
            }
        });
    }
}
