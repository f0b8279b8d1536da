/*
 * Sets the driver's on-line state through the driver API and reports the outcome. startOff and
 * endOff both go through setOnlineStatus. On success its reply goes to changeState, which records
 * the state in online and tells every registered listener. On refusal it goes to showIntercept,
 * which turns the server's reply into a KfDialog or a toast. A separate path, intercept and
 * onInterceptButton, shows a server-described InterceptModel through the DialogManager and, when a
 * button is clicked, may call that button's api before telling the caller's callback.
 */
package com.didi.sdk.business.core.carstatus.api;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.sdk.business.api.AppProvider;
import com.didi.sdk.business.api.DialogManager;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.ServerConfig;
import com.didi.sdk.business.api.ToastService;
import com.didi.sdk.business.core.carstatus.EndOffInterveneDialog;
import com.didi.sdk.business.core.carstatus.NewEndOffInterceptCallback;
import com.didi.sdk.business.core.carstatus.NewStartOffInterceptCallback;
import com.didi.sdk.business.core.carstatus.NewSystemInterceptAlertListener;
import com.didi.sdk.business.core.carstatus.NewSystemInterceptDialogListener;
import com.didi.sdk.business.core.carstatus.OldInterceptDialogListener;
import com.didi.sdk.business.core.carstatus.OldInterceptInfoDialogListener;
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam;
import com.didi.sdk.business.view.dialog.KfDialog;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The driver's on-line state: start-off and end-off ask the driver API to change it; once the
 * server agrees the listeners are told, else its intercept dialog shows.
 */
public final class OnlineStateBusinessService implements OnlineStateBusinessServiceProvider {

    /**
     * Created eagerly when the class loads; getInstance hands out this one object, so the listener
     * set and the online flag are shared across the process.
     */
    public static final OnlineStateBusinessService INSTANCE = new OnlineStateBusinessService();
    /**
     * A copy-on-write set: adding the same listener twice keeps one entry, and changeState
     * iterates over a snapshot, so a listener may add or remove listeners while it is being told.
     * addListener and addOnlineStateListener both add to this set.
     */
    public final Set<OnlineStateListener> listeners = new CopyOnWriteArraySet<>();

    public static OnlineStateBusinessService getInstance() {
        return INSTANCE;
    }

    /**
     * The path on the driver API URL; the status is sent as 1 to go on line and 0 to go off line.
     */
    public static final String PATH_SET_ONLINE_STATUS = "dSetOnlineStatus";
    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE = 1;

    /** Goes on line (starts taking orders). */
    public void startOff() {
        setOnlineStatus(STATUS_ONLINE, null);
    }

    /** Goes off line. */
    public void endOff(EndOffParams params) {
        setOnlineStatus(STATUS_OFFLINE, params);
    }

    public void addListener(OnlineStateListener2 listener) {
        listeners.add(listener);
    }

    public void removeListener(OnlineStateListener2 listener) {
        listeners.remove(listener);
    }

    /**
     * Sends only the wanted status. params is kept for the reply, and only its extras are used, so
     * startOff, which passes null, gives listeners a null Bundle.
     */
    void setOnlineStatus(final int status, final EndOffParams params) {
        // The callbacks are asked to run on the main thread, where they show toasts and dialogs.
        NetParam param = new NetParam.Builder()
                .setUrl(ServerConfig.getInstance().getDriverApiUrl())
                .setPath(PATH_SET_ONLINE_STATUS)
                .addParam("status", status)
                .setThreadType(ThreadType.MAIN)
                .build();
        NetRequestManager.getInstance().request(param, new NetRequestCallback<SetOnlineStatusResponse>() {
            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                // A transport failure only shows the error's message; online and the listeners are
                // left unchanged.
                ToastService.getInstance().show(error != null ? error.errmsg : null);
            }

            @Override
            public void onReceiveResponse(String id, SetOnlineStatusResponse response) {
                // errno 0 means the server accepted. Any other errno, or a null response, is
                // treated as a refusal that may carry an intercept.
                if (response != null && response.errno == 0) {
                    changeState(status == STATUS_ONLINE, params != null ? params.extras : null);
                } else {
                    showIntercept(response, status == STATUS_ONLINE);
                }
            }
        });
    }

    /** The state the driver asked for, told to every listener. */
    void changeState(boolean toOnline, Bundle extras) {
        // online is updated before any listener is called, so a listener that reads isOnline
        // already sees the new state. Every call passes isActiveOff as true.
        online = toOnline;
        for (OnlineStateListener listener : listeners) {
            if (toOnline) {
                listener.onStartOff(true, extras);
            } else {
                listener.onEndOff(true, extras);
            }
        }
    }

    /** The server's refusal: its intercept dialog on the current activity, else its message. */
    void showIntercept(SetOnlineStatusResponse response, boolean starting) {
        // The dialog needs a live activity. Without one, or without data in the reply, the refusal
        // falls back to a toast of errmsg.
        Activity activity = AppProvider.getInstance().getCurrentActivity();
        SetOnlineStatusResponse.SetOnlineStatusData data = response != null ? response.data : null;
        if (activity == null || data == null) {
            ToastService.getInstance().show(response != null ? response.errmsg : null);
            return;
        }
        // Created up front for both dialog kinds but shown only at the end; the branches that
        // return early leave it unshown.
        KfDialog dialog = new KfDialog(activity);
        SetOnlineStatusResponse.InterceptData intercept = data.interceptData;
        // The new intercept is used whenever it has at least one button; only otherwise are the
        // old left and right texts looked at.
        if (intercept != null && intercept.buttons != null && !intercept.buttons.isEmpty()) {
            if (!starting) {
                // For end-off, the shared flag stops a second intercept dialog from stacking over
                // one already showing, and it is set before this dialog is shown. Start-off does
                // not check the flag.
                if (EndOffInterveneDialog.isShowing()) {
                    return;
                }
                EndOffInterveneDialog.setShowing(true);
            }
            // Which callback the button listeners get depends on the direction; the end-off
            // callback also receives the intercept data.
            DialogServiceProvider.Callback<Object> callback = starting ? new NewStartOffInterceptCallback()
                    : new NewEndOffInterceptCallback(intercept);
            List<DialogServiceProvider.DialogInfo.DialogButtonInfo> buttons = intercept.buttons;
            DialogServiceProvider.DialogInfo.DialogButtonInfo left = buttons.get(0);
            dialog.setContent(intercept.title, intercept.content);
            // One button gives a single-button dialog. With two or more, only the first two are
            // shown: for example, three buttons show buttons 0 and 1 and drop the third.
            if (buttons.size() == 1) {
                dialog.setButtons(left.getText(), null);
                dialog.setClickListener(new NewSystemInterceptDialogListener(left, callback, activity, dialog));
            } else {
                dialog.setButtons(left.getText(), buttons.get(1).getText());
                dialog.setClickListener(new NewSystemInterceptAlertListener(left, callback, activity, dialog, buttons.get(1)));
            }
        } else if (!TextUtils.isEmpty(data.left_text) || !TextUtils.isEmpty(data.right_text)) {
            // The old form: reached when the intercept is missing or has no buttons, but at least
            // one of left_text and right_text is non-empty.
            dialog.setContent(data.title, data.content);
            if (!TextUtils.isEmpty(data.left_text) && !TextUtils.isEmpty(data.right_text)) {
                dialog.setButtons(data.left_text, data.right_text);
                dialog.setClickListener(new OldInterceptDialogListener(data, dialog, activity));
            } else {
                // Exactly one text is set here, and right tells the listener which link the lone
                // button stands for. For example, with only right_text set, the button is labelled
                // with right_text and right is true.
                boolean right = !TextUtils.isEmpty(data.right_text);
                dialog.setButtons(right ? data.right_text : data.left_text, null);
                dialog.setClickListener(new OldInterceptInfoDialogListener(right, data, activity, dialog));
            }
        } else {
            // Neither form is present, so the refusal is only a toast. response is non-null here
            // because data was non-null.
            ToastService.getInstance().show(response.errmsg);
            return;
        }
        dialog.show();
    }

    @Override
    public void addOnlineStateListener(OnlineStateListener listener) {
        listeners.add(listener);
    }

    /** Whether the driver is on line (at work); set as the state changes. */
    public volatile boolean online;

    public boolean isOnline() {
        return online;
    }

    /**
     * Shows the intercept's dialog on the dialog manager's activity; false when there is no model
     * or no activity. A clicked button with an api asks the server at that path on the driver API
     * first; the callback is told the button's type and the server's errno and errmsg.
     */
    public boolean intercept(InterceptParam param) {
        // param is dereferenced at once, so it must not be null. A null model, or no
        // dialog-manager activity, returns false without showing anything.
        final InterceptModel model = param.model;
        android.app.Activity activity = DialogManager.getInstance().getActivity();
        if (model == null || activity == null) {
            return false;
        }
        DialogServiceProvider.DialogInfo.Builder builder = new DialogServiceProvider.DialogInfo.Builder()
                .setTitle(model.title)
                .setContent(model.getContent());
        // Each model button becomes a dialog button carrying its text and type; the type is what
        // comes back on a click.
        for (InterceptModel.Button button : model.buttons) {
            builder.setButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                    .setText(button.text).setType(button.type).build());
        }
        DialogManager.getInstance().showDialog(activity, builder.build(), (buttonType, schemeType, key) -> {
            // The clicked type is matched against the model's buttons in order. The first button
            // of that type is used, and a type that matches no button does nothing.
            for (InterceptModel.Button button : model.buttons) {
                if (button.type == buttonType) {
                    onInterceptButton(model, button, param.callback);
                    return;
                }
            }
        });
        return true;
    }

    /**
     * callback may be null, in which case the click is acted on but nobody is told the result.
     */
    private void onInterceptButton(InterceptModel model, final InterceptModel.Button button,
                                   final InterceptParam.Callback callback) {
        // A button without an api needs no request: the callback gets its type at once, with
        // errCode 0 and a null message.
        if (android.text.TextUtils.isEmpty(button.api)) {
            if (callback != null) {
                callback.onResult(button.type, 0, null);
            }
            return;
        }
        // Sends a POST to the button's api path on the driver API URL, carrying the model's params
        // when it has any.
        NetParam.Builder request = new NetParam.Builder()
                .setRequestType(NetRequestType.POST)
                .setUrl(ServerConfig.getInstance().getDriverApiUrl())
                .setPath(button.api);
        if (model.params != null) {
            request.addParams(model.params);
        }
        NetRequestManager.getInstance().request(request.build(), new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                if (callback != null) {
                    // A null response reports errCode -1 and a null message; otherwise the
                    // server's errno and errmsg pass through unchanged.
                    callback.onResult(button.type, response != null ? response.errno : -1,
                            response != null ? response.errmsg : null);
                }
            }

            @Override
            public void onReceiveResponse(String id, BaseNetResponse response) {
                // Success and failure share one path: the callback gets the response's errno and
                // errmsg either way, so an errCode of 0 signals that the server accepted.
                onReceiveError(id, response);
            }
        });
    }
}
