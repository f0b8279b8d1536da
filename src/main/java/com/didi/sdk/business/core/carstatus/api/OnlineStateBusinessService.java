package com.didi.sdk.business.core.carstatus.api;

import com.didi.sdk.business.api.DialogManager;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.ServerConfig;
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.core.NetRequestType;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the listeners of the driver's on-line state.
 */
public final class OnlineStateBusinessService implements OnlineStateBusinessServiceProvider {

    public static final OnlineStateBusinessService INSTANCE = new OnlineStateBusinessService();
    public final Set<OnlineStateListener> listeners = new CopyOnWriteArraySet<>();

    public static OnlineStateBusinessService getInstance() {
        return INSTANCE;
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
        final InterceptModel model = param.model;
        android.app.Activity activity = DialogManager.getInstance().getActivity();
        if (model == null || activity == null) {
            return false;
        }
        DialogServiceProvider.DialogInfo.Builder builder = new DialogServiceProvider.DialogInfo.Builder()
                .setTitle(model.title)
                .setContent(model.getContent());
        for (InterceptModel.Button button : model.buttons) {
            builder.setButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                    .setText(button.text).setType(button.type).build());
        }
        DialogManager.getInstance().showDialog(activity, builder.build(), (buttonType, schemeType, key) -> {
            for (InterceptModel.Button button : model.buttons) {
                if (button.type == buttonType) {
                    onInterceptButton(model, button, param.callback);
                    return;
                }
            }
        });
        return true;
    }

    private void onInterceptButton(InterceptModel model, final InterceptModel.Button button,
                                   final InterceptParam.Callback callback) {
        if (android.text.TextUtils.isEmpty(button.api)) {
            if (callback != null) {
                callback.onResult(button.type, 0, null);
            }
            return;
        }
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
                    callback.onResult(button.type, response != null ? response.errno : -1,
                            response != null ? response.errmsg : null);
                }
            }

            @Override
            public void onReceiveResponse(String id, BaseNetResponse response) {
                onReceiveError(id, response);
            }
        });
    }
}
