/*
 * A presenter drives the screen only through these calls. getString lets it read string resources
 * through the view, and the flag of showProgressDialog sets whether the user can cancel the
 * dialog.
 */
package com.sdk.address.address.view;

import com.sdk.poibase.model.common.RpcCommonPoi;

import java.util.List;

/**
 * The screen of the user's common addresses that CommonAddressPresenter2 drives: progress, errors,
 * the home/company backup switch and the addresses.
 */
public interface CommonAddressView {

    void showProgressDialog(boolean cancelable);

    void dismissProgressDialog();

    void showToastError(String message);

    String getString(int resId);

    void setHomeCompanySwitch(boolean on);

    void showContentView();

    void showEmptyView();

    void showCommonAddresses(List<RpcCommonPoi> addresses);
}
