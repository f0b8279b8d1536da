/*
 * Turns a DialogInfo into an AlertDialog, hosted in an InfoDialogFragment on FragmentActivities or
 * shown directly on other activities. It also manages a single loading dialog on a remembered or
 * top activity. buildDialog registers the buttons with null listeners and wires the real click
 * handlers in the show listener, once the button views exist. A click reports the button's type
 * and dismisses the dialog only when that button asks for it.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import spi.ServiceProvider;

/**
 * Builds and shows the dialogs a DialogInfo describes: positive (type 1), negative (type 2) and
 * other buttons; a click tells the listener the button's type and dismisses the dialog when the
 * button asks so.
 */
@ServiceProvider(DialogServiceProvider.class)
public final class DialogManager implements DialogServiceProvider {

    public static final String TAG = "DialogManager";

    private static final DialogManager INSTANCE = new DialogManager();

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the dialog fragment and shows it on the context's activity; null when the context is
     * no FragmentActivity.
     */
    @Nullable
    public DialogFragment createDialog(@NonNull Context context, @NonNull DialogInfo dialogInfo) {
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        // No listener is passed, so clicks on this dialog reach no listener; only a button's
        // dismiss-on-click still takes effect.
        InfoDialogFragment fragment = InfoDialogFragment.newInstance(dialogInfo, null);
        // FragmentManager commits the show asynchronously, so the fragment is not yet showing when
        // it is returned.
        fragment.show(((FragmentActivity) context).getSupportFragmentManager(), TAG);
        return fragment;
    }

    @Override
    public void showDialog(@Nullable Activity activity, @NonNull DialogInfo dialogInfo,
                           @Nullable OnButtonClickListener listener) {
        // FragmentActivities get a fragment-hosted dialog and other activities a bare AlertDialog;
        // a null activity shows nothing.
        if (activity instanceof FragmentActivity) {
            InfoDialogFragment.newInstance(dialogInfo, listener)
                    .show(((FragmentActivity) activity).getSupportFragmentManager(), TAG);
        } else if (activity != null) {
            buildDialog(activity, dialogInfo, listener).show();
        }
    }

    @NonNull
    public static AlertDialog buildDialog(@NonNull Context context, @NonNull final DialogInfo info,
                                          @Nullable final OnButtonClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(info.getTitle())
                .setMessage(info.getMessage())
                .setIcon(info.getIcon())
                .setCancelable(info.isCancelable());
        // Two buttons of the same type fall into the same slot, and the later text replaces the
        // earlier one.
        for (DialogInfo.DialogButtonInfo button : info.getButtons()) {
            // The click itself is handled once shown, so a button may keep the dialog open.
            if (button.getType() == DialogInfo.DialogButtonInfo.TYPE_POSITIVE) {
                builder.setPositiveButton(button.getText(), null);
            } else if (button.getType() == DialogInfo.DialogButtonInfo.TYPE_NEGATIVE) {
                builder.setNegativeButton(button.getText(), null);
            } else {
                builder.setNeutralButton(button.getText(), null);
            }
        }
        final AlertDialog dialog = builder.create();
        // getButton returns views only once the dialog is shown, which is why the click handlers
        // are attached here.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                for (final DialogInfo.DialogButtonInfo button : info.getButtons()) {
                    // Any type other than positive or negative goes to the neutral slot, the same
                    // mapping the builder loop used.
                    int which = button.getType() == DialogInfo.DialogButtonInfo.TYPE_POSITIVE ? DialogInterface.BUTTON_POSITIVE
                            : button.getType() == DialogInfo.DialogButtonInfo.TYPE_NEGATIVE ? DialogInterface.BUTTON_NEGATIVE
                            : DialogInterface.BUTTON_NEUTRAL;
                    Button view = dialog.getButton(which);
                    if (view == null) {
                        continue;
                    }
                    if (button.isHighlight()) {
                        view.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    // A listener set on the button's own view replaces AlertDialog's automatic
                    // dismissal, so closing depends only on isDismissOnClick.
                    view.setOnClickListener(v -> {
                        if (listener != null) {
                            // The listener receives the button's type, with 0 and null for its
                            // other two arguments.
                            listener.onButtonClick(button.getType(), 0, null);
                        }
                        if (button.isDismissOnClick()) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        return dialog;
    }

    /**
     * Hosts a DialogInfo's dialog; one recreated by the system without its info closes itself.
     */
    public static class InfoDialogFragment extends DialogFragment {
        /**
         * Plain fields rather than fragment arguments, so they are lost when the system recreates
         * the fragment; onCreateDialog checks info for that case.
         */
        DialogInfo info;
        OnButtonClickListener listener;

        static InfoDialogFragment newInstance(DialogInfo info, OnButtonClickListener listener) {
            InfoDialogFragment fragment = new InfoDialogFragment();
            fragment.info = info;
            fragment.listener = listener;
            // Copying cancelability onto the fragment makes the back key and outside touches
            // follow the info.
            fragment.setCancelable(info.isCancelable());
            return fragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            if (info == null) {
                // onCreateDialog must still return a Dialog, so the default one is returned while
                // the fragment dismisses itself.
                dismissAllowingStateLoss();
                return super.onCreateDialog(savedInstanceState);
            }
            // The fragment's context ties the dialog to the hosting activity and its theme.
            return buildDialog(requireContext(), info, listener);
        }
    }

    /** Shows the dialog on the activity and tracks its page-show event, if it has one. */
    @NonNull
    public DialogFragment show(@NonNull FragmentActivity activity, @NonNull DialogInfo dialogInfo,
                               @Nullable OnButtonClickListener listener) {
        InfoDialogFragment fragment = InfoDialogFragment.newInstance(dialogInfo, listener);
        fragment.show(activity.getSupportFragmentManager(), TAG);
        // The event is tracked after the show is scheduled, and only when the info carries a
        // page-show event.
        DialogInfo.TrackEvent event = dialogInfo.getPageShowEvent();
        if (event != null) {
            EventTracker.getInstance().trackEvent(event.name, event.params);
        }
        return fragment;
    }

    /**
     * A weak reference, so a set activity is not kept alive by this singleton; it starts empty,
     * which makes getActivity fall back to the top activity.
     */
    private java.lang.ref.WeakReference<Activity> activity = new java.lang.ref.WeakReference<>(null);
    private dialog.LoadingDialog loading;

    /** The activity the loading dialog shows on; the top activity when none is set. */
    public void setActivity(@Nullable Activity activity) {
        this.activity = new java.lang.ref.WeakReference<>(activity);
    }

    /** The set activity while it lives, else the top activity; null without one. */
    @Nullable
    public Activity getActivity() {
        Activity host = activity.get();
        // A set activity that is finishing counts as gone, so the top activity from
        // TopActivityProvider is used instead.
        return host != null && !host.isFinishing() ? host : TopActivityProvider.getInstance().getTopActivity();
    }

    /** Shows the loading dialog on the set or top activity; nothing without an activity. */
    public void showLoading() {
        // Any earlier loading dialog is dismissed first, so at most one is held.
        dismissLoading();
        Activity host = getActivity();
        if (host != null) {
            loading = dialog.LoadingDialog.create(host, null, false, true, null);
            loading.show();
        }
    }

    public void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
            // Clearing the field makes a repeated dismissLoading do nothing.
            loading = null;
        }
    }
}
