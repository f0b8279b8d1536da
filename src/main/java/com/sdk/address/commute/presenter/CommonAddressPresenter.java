/*
 * Drives the commute page through a CommonAddressPresenter2, which loads the home and company as
 * soon as this presenter is built. Setting or changing an address opens the POI pick page with a
 * copy of the page's parameters, and a return with RESULT_OK refreshes the rows. Deleting saves a
 * null POI for the type under a progress dialog, then reloads or shows a toast. The backup switch
 * is handed on to the second presenter.
 */
package com.sdk.address.commute.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sdk.address.R;
import com.sdk.address.address.AddressException;
import com.sdk.address.util.AddressLogger;
import com.sdk.address.util.AddressOmegaTracker;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;

import java.io.IOException;

import address.AddressApiFactory;
import app.address.presenter.CommonAddressPresenter2;
import poi.rpc.RpcResultCallback;

/**
 * The commute page's presenter: loads the home, the company and their backup switch through
 * CommonAddressPresenter2, sets or revises one through the POI pick page (request code 10 home, 11
 * company) and deletes one through the model.
 */
public class CommonAddressPresenter implements CommonAddressContract.ContractPresenter {

    private final CommonAddressContract.ContractView view;
    private final Context context;
    private final AddressParam<?, ?> param;
    private final CommonAddressPresenter2 presenter;

    public CommonAddressPresenter(CommonAddressContract.ContractView view, Context context, AddressParam<?, ?> param) {
        this.view = view;
        this.context = context;
        this.param = param;
        presenter = new CommonAddressPresenter2(context, view, false);
        // The load starts here, so the view receives its first updates from this constructor's
        // work.
        presenter.loadHomeCompany(param);
    }

    @Override
    public void savePoi(Activity activity, int type, boolean isModify, int toastTextRes) {
        // A copy, so the type, hint and toast set below don't change the page's own parameters;
        // the places and callbacks stay shared.
        PoiSelectParam<?, ?> pick = param.clone();
        pick.addressType = type;
        pick.toastTextRes = toastTextRes;
        // Any type other than 3 is treated as the company and gets the company hint and request
        // code 11; type 3 gets the home hint and request code 10.
        pick.searchHint = context.getString(type == 3 ? R.string.poi_one_address_home_hint : R.string.poi_one_address_company_hint);
        try {
            AddressApiFactory.create(activity).startPoiSelectActivity(activity, pick, type == 3 ? 10 : 11, false);
        } catch (AddressException e) {
            // When the pick page can't be opened, the error is only logged and the user sees no
            // message.
            AddressLogger.error("CommonAddressPresenter", "savePoi() error: " + e.getMessage());
        }
    }

    @Override
    public void deletePoi(int type) {
        // Cancelable, so the user can close the dialog while the request runs.
        view.showProgressDialog(true);
        presenter.model.saveHomeCompany(param, type, null, new RpcResultCallback<HttpResultBase>() {
            @Override
            public void handleSuccess(HttpResultBase result) {
                view.dismissProgressDialog();
                // A null answer counts as a failure, just like a non-zero errno; only a success
                // reloads the rows.
                if (result == null || result.errno != 0) {
                    view.showToastError(view.getString(R.string.poi_one_address_error_message));
                } else {
                    presenter.loadHomeCompany(param);
                }
            }

            @Override
            public void handleFailure(IOException e) {
                view.dismissProgressDialog();
                view.showToastError(view.getString(R.string.poi_one_address_error_net));
            }
        });
    }

    @Override
    public void setBackupEnabled(boolean enabled) {
        presenter.onHomeCompanySwitched(param, enabled);
    }

    /** A home or company set on the pick page shows from the model's copy. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks leave the rows as they are.
        if ((requestCode == 10 || requestCode == 11) && resultCode == Activity.RESULT_OK) {
            presenter.refreshCommonAddresses(param);
        }
    }

    @Override
    public void onBack() {
        AddressOmegaTracker.trackBackClick(param);
        // With a context that isn't an Activity, only the tracking runs and the page stays open.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
