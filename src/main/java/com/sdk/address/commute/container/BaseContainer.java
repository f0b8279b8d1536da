/*
 * A base for one part of an address page. The host page calls inflateView and inflateExplain to
 * build the part, then forwards its destroy, activity-result and back-press events; these do
 * nothing here unless a subclass overrides them. Through the host's activity it offers at most one
 * progress dialog at a time, toasts and string lookups, so a presenter can report through any
 * container.
 */
package com.sdk.address.commute.container;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sdk.poibase.AddressParam;

import host.ContainerHost;

/**
 * A part of an address page in its host activity: it inflates its views (and its explanation) into
 * the page and hears the page's results and back presses. It shows the progress and error messages
 * its presenter asks for.
 */
public abstract class BaseContainer {

    protected final ContainerHost.Host hostActivity;
    /**
     * The dialog now showing, or null; showProgressDialog and dismissProgressDialog keep it to one
     * at most.
     */
    private ProgressDialog progressDialog;

    protected BaseContainer(ContainerHost.Host hostActivity) {
        this.hostActivity = hostActivity;
    }

    public void inflateView(LayoutInflater inflater, LinearLayout container, AddressParam<?, ?> addressParam) {
    }

    public void inflateExplain(LayoutInflater inflater, LinearLayout parent, AddressParam<?, ?> addressParam) {
    }

    public void onDestroyView() {
        // Dismisses any open dialog so none outlives the container's views.
        dismissProgressDialog();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Whether the container took the back press. */
    public boolean onBackPressed() {
        // False leaves the back press to the page itself.
        return false;
    }

    public void showProgressDialog(boolean cancelable) {
        // Dismisses a dialog left from an earlier call, so two calls in a row leave one dialog
        // rather than two.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(hostActivity.getActivity());
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showToastError(String message) {
        Toast.makeText(hostActivity.getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public String getString(int resId) {
        return hostActivity.getActivity().getString(resId);
    }
}
