/*
 * Abstract base for a page-bound voice assistant presenter. onCreate stores the context provider,
 * init params and container, then, if voice assist is allowed, builds views and checks whether the
 * speech engine is ready; otherwise it sets status 400. It then registers a local settings
 * receiver and an EventBus subscriber, and onDestroy undoes both. Every status change goes through
 * setStatus, which pushes it to the listener and the provider. The apply* helpers turn
 * DeviceController reads and writes into an action's exeStatus code.
 */
package com.didi.map.sdk.assistant.orange;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.orange.sug.FloatOrangeView;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.lang.ref.WeakReference;

import speech.AssistantStore;
import speech.ClientInfo;
import speech.SpeechEngine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import logging.Logger;

public abstract class BaseOrangePresenter implements IOrangePresenter {
    public static final String DOLPHIN_CLIENT = "DolphinClient";
    public static final String OLD_MAN_CLIENT = "OldManClient";
    public static final String DRIVER_CLIENT = "DriverClient";
    public static final String DIDI_CLIENT = "DidiClient";
    public static final String TAXI_DIDI_CLIENT = "TaxiDidiClient";
    public Context context;
    public String pageName;
    public ViewGroup contentContainer;
    public AssistantContextProvider contextProvider;
    public model.InitParams initParams;
    public RpcPoiBaseInfo poiInfo;
    public RpcPoiBaseInfo currentPoi;
    public OrangeStatusListener statusListener;
    public model.PendingInfo pendingInfo;
    public AssistantStore assistantStore;
    /**
     * Stays -1 until setStatus runs. canResumeAssistant refuses 200, 300, 400 and 500, and
     * onCreate sets 400 when voice assist is not allowed.
     */
    public int status = -1;
    /**
     * Read by isInitialized and by the resource-download callback in onCreate, which skips engine
     * initialization while this is false.
     */
    public boolean initialized = false;
    public config.ConfigHelper configHelper;
    public boolean paused = false;
    public boolean hidden = false;
    /**
     * The fragment is held weakly so the presenter does not keep it alive, which means getFragment
     * can return null once it has been collected.
     */
    public WeakReference<Fragment> fragmentRef;
    /**
     * Bound to the main looper. onDestroy removes every callback and message posted to it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseOrangePresenter(Context context, String pageName) {
        this(context, pageName, null);
    }

    /**
     * A null fragment leaves fragmentRef null, so getFragment returns null.
     */
    public BaseOrangePresenter(Context context, String pageName, @Nullable Fragment fragment) {
        log("*****init start**** fragment=" + fragment);
        this.context = context;
        this.pageName = pageName;
        if (fragment != null) {
            fragmentRef = new WeakReference<>(fragment);
        }
        log("*****init end****");
    }

    /**
     * Registered in onCreate for local broadcasts only, and unregistered in onDestroy. Only the
     * "voice_assist" tag triggers a re-check; other tags, an empty tag or another action are
     * ignored.
     */
    public BroadcastReceiver settingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                log("can not receive mapsetting");
                return;
            }
            String Action = intent.getAction();
            if (!TextUtils.equals(Action, "android.intent.action.SettingDirectionReceiver")) {
                return;
            }

            String tag = intent.getStringExtra("setting_nav_tag");
            if (TextUtils.isEmpty(tag)) {
                return;
            }

            if ("voice_assist".equals(tag)) {
                // Uses the presenter's context, not the receiver's parameter. With the base
                // isVoiceAssistAllowed this is true, so onVoiceAssistEnabled runs unless a
                // subclass overrides the check.
                boolean isAllow = isVoiceAssistAllowed(BaseOrangePresenter.this.context);
                log("setting config changed isAllowVoiceAssist=" + isAllow);
                if (isAllow) {
                    onVoiceAssistEnabled();
                } else {
                    onVoiceAssistDisabled();
                }
            }
        }
    };

    public abstract void initViews();

    /**
     * Returns the negation of the map setting switch: true when the switch is closed.
     */
    public boolean isMapSettingDisabled() {
        final boolean open = com.didi.map.setting.sdk.MapSettingSwitch.isOpen();
        if (!open) {
            return true;
        }
        return false;
    }

    /**
     * The base allows assist for any context. Overrides gate both onCreate's view setup and the
     * settings receiver's choice of hook.
     */
    public boolean isVoiceAssistAllowed(Context context) {
        return true;
    }


    @Override
    @CallSuper
    public void onCreate(IOrangePresenter.CreateParams params) {
        log("onCreate params=" + params);
        // With null params nothing is created or registered, so the store, config helper and
        // provider stay null.
        if (params == null) {
            log("ERROR! YOU MUST INPUT PARAMS WHEN ONCREATE!");
            return;
        }
        assistantStore = new AssistantStore(context);
        configHelper = new config.ConfigHelper();
        contextProvider = params.getContextProvider();
        initParams = params.getInitParams();
        contentContainer = params.getContentContainer();
        // initViews runs before onVoicePermissionChecked, so the hooks can rely on views existing.
        // When the engine is not yet available, false is reported at once and the engine is
        // initialized later from the download callback, but only if initialized is true by then.
        if (isVoiceAssistAllowed(context)) {
            initViews();
            if (SpeechEngine.getInstance(context).isAvailable(context)) {
                onVoicePermissionChecked(true);
            } else {
                onVoicePermissionChecked(false);
                VoiceManager.getInstance().loadResources(context, new Runnable() {
                    @Override
                    public void run() {// runs once the voice resources are downloaded
                        if (!initialized) {
                            log("download ok but isInit is false");
                            return;
                        }
                        SpeechEngine.getInstance(context).initialize();
                    }
                });
            }
        } else {
            // Status 400 makes canResumeAssistant return false. The receiver and EventBus are
            // still registered below, so a later settings broadcast can reach
            // onVoiceAssistEnabled.
            setStatus(400);
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(settingReceiver, new IntentFilter("android.intent.action.SettingDirectionReceiver"));
        // The isRegistered guard keeps a repeated onCreate from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Both outcomes report client info, so the engine gets client data whether or not it was
     * ready.
     */
    @CallSuper
    public void onVoicePermissionChecked(boolean isPermission) {
        reportClientInfo();
    }

    /**
     * Only request code 1004 is handled. When the first permission is RECORD_AUDIO and it was not
     * granted, the assistant is closed; a null provider ignores everything.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (contextProvider == null) {
            return;
        }
        switch (requestCode) {
            case 1004:
                if (permissions.length > 0 && "android.permission.RECORD_AUDIO".equalsIgnoreCase(permissions[0])) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        contextProvider.closeAssistant();
                    }
                }
                break;
        }
    }

    public abstract String getOrangeName();

    @Override
    public boolean isInitialized() {
        return initialized;
    }


    @Override
    @CallSuper
    public void onShow() {
        log("onShow");
    }

    @Override
    @CallSuper
    public void onHide() {
        log("onHide");
    }

    public abstract String getClientType();

    /**
     * Factory used by attachKeyboardView; subclasses can return a customised view.
     */
    public FloatOrangeView createFloatView(Bundle args) {
        return new FloatOrangeView(context, args);
    }

    /**
     * An empty value makes reportClientInfo fall back to the app info stats name.
     */
    public String getStatsName() {
        return "";
    }

    /**
     * An empty value makes reportClientInfo fall back to the app's client id.
     */
    public String getClientName() {
        return "";
    }

    /**
     * Skipped when context is null.
     */
    public void reportUsage() {
        if (context != null) {
            device.UsageReporter.getInstance(context).report(4, 1);
        }
    }

    public Latlng getCurrentLocation() {
        if (contextProvider != null) {
            return contextProvider.getCurrentLocation();
        }
        return null;
    }

    /**
     * Uses the subclass's client type as the tag and appends the init, hide, pause, page and
     * status fields, so each line shows the presenter state.
     */
    public void log(String msg) {
        Logger.getInstance().log(getClientType(), msg + " isInit=" + initialized + " isHide=" + hidden + " isPaused=" + paused
                + "mCurrentPageName=" + pageName
                + " mCurrentState" + status + " this is " + this);
    }

    public void logMessage(String msg) {
        Logger.getInstance().log(getClientType(), msg);
    }

    @Nullable
    public Fragment getFragment() {
        if (fragmentRef != null) {
            return fragmentRef.get();
        }
        return null;
    }

    /**
     * When both the skip and fail texts are empty, a default failure text is filled in before
     * speaking, so the TTS helper always has something to say on failure.
     */
    public void speakActionResult(ActionResult actionResult) {
        String tts = actionResult.actionSkipTts;
        if (TextUtils.isEmpty(tts) && TextUtils.isEmpty(actionResult.actionFailTts)) {
            actionResult.actionFailTts = "抱歉，执行失败，请重试";
        }
        OrangeTtsHelper.speakResult(actionResult, VoiceManager.getInstance().ttsEngine, 3, tts);
    }

    /**
     * The field is updated first, then the listener and then the provider are told, both with the
     * same value.
     */
    public void setStatus(int status) {
        log("setStatus status=" + status);
        this.status = status;
        if (statusListener != null) {
            statusListener.setStatus(status);
        }
        if (contextProvider != null) {
            contextProvider.onStatusChanged(status);
        }
    }

    public int getDefaultMode() {
        return 1;
    }

    /**
     * Needs a live Activity: a non-Activity context or a finishing or destroyed activity returns
     * false. Any view already carrying the keyboard icon id is removed first, so at most one is
     * attached. The new view starts INVISIBLE at full width and wrap height, placed by getGravity.
     * When this presenter is a FloatOrangeHost, the view becomes its status listener and is bound
     * back through setStatusListener.
     */
    @Override
    public boolean attachKeyboardView(Bundle args) {
        if (!(context instanceof Activity)) {
            log("attachKeyboardView for mContext is not activity ");
            return false;
        } else {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                log("attachKeyboardView for mContext is activity is finished");
                return false;
            }
        }

        ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        if (rootView == null) {
            log("attachKeyboardView for rootView is null");
            return false;
        }

        ViewGroup contentView = (ViewGroup) rootView.findViewById(android.R.id.content);
        log("attachKeyboardView for contentView  is null");
        if (contentView == null) {
            return false;
        }

        View attachedView = contentView.findViewById(R.id.ddvoice_orange_icon_on_keyboard_id);
        if (attachedView != null) {
            log("attachKeyboardView has already attach");
            contentView.removeView(attachedView);
        }
        FloatOrangeView floatOrangeView = createFloatView(args);
        floatOrangeView.setVisibility(View.INVISIBLE);
        //attach to parent
        floatOrangeView.setId(R.id.ddvoice_orange_icon_on_keyboard_id);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = getGravity();
        contentView.addView(floatOrangeView, lp);
        if (this instanceof FloatOrangeHost) {
            setStatusListener(floatOrangeView);
        }
        return true;
    }

    /**
     * The default TOP places the keyboard view at the top of the content frame; override to move
     * it.
     */
    public int getGravity() {
        return Gravity.TOP;
    }

    /**
     * Blocks only the four listed states. For example, status -1 before any setStatus, or any
     * other unlisted value, returns true.
     */
    public boolean canResumeAssistant() {
        log("canResumeAssistant");
        if (status == 400) {
            logMessage("can not resume assistant for current state is " + status);
            return false;
        } else if (status == 200) {
            logMessage("can not resume assistant for current state is " + status);
            return false;
        } else if (status == 300) {
            logMessage("can not resume assistant for current state is " + status);
            return false;
        } else if (status == 500) {
            logMessage("can not resume assistant for current state is " + status);
            return false;
        }
        return true;
    }

    @Override
    public int getStatus() {
        return this.status;
    }

    @Override
    @CallSuper
    public void setStatusListener(OrangeStatusListener listener) {
        // Replaces any earlier listener without detaching it. Only a non-null listener gets
        // bindPresenter.
        statusListener = listener;
        if (listener != null) {
            listener.bindPresenter(this);
        }
    }

    @Override
    @CallSuper
    public void onResume() {
        log("onResume");
    }

    @Override
    @CallSuper
    public void onPause() {

        log("onPause");
    }

    public abstract void onVoiceAssistEnabled();

    public abstract void onVoiceAssistDisabled();

    /**
     * Reads volume: -1 gives 2, 0 gives 1, and otherwise the result of decreaseVolume gives 0 on
     * success or 2 on failure. A new DeviceController is made per call, as in every apply* method.
     */
    public void applyLocationStatus(ActionExecResult action) {
        device.DeviceController deviceChecker = new device.DeviceController(context);
        int locationStatus = deviceChecker.getVolume();
        if (locationStatus == -1) {
            action.exeStatus = 2;
        } else if (locationStatus == 0) {
            action.exeStatus = 1;
        } else if (deviceChecker.decreaseVolume()) {
            action.exeStatus = 0;
        } else {
            action.exeStatus = 2;
        }
    }

    /**
     * Same volume mapping, but a non-zero volume is set to the minimum. For example, volume 5 with
     * setMinVolume succeeding gives 0.
     */
    public void applyAudioStatus(ActionExecResult action) {
        device.DeviceController deviceChecker = new device.DeviceController(context);
        int audioStatus = deviceChecker.getVolume();
        if (audioStatus == -1) {
            action.exeStatus = 2;
        } else if (audioStatus == 0) {
            action.exeStatus = 1;
        } else if (deviceChecker.setMinVolume()) {
            action.exeStatus = 0;
        } else {
            action.exeStatus = 2;
        }
    }

    /**
     * Reads brightness: -1 gives 2, 255 (the top) gives 1, and otherwise setMaxBrightness gives 0
     * or 2. For example, brightness 128 raised successfully gives 0.
     */
    public void applyCameraStatus(ActionExecResult action) {
        device.DeviceController deviceChecker = new device.DeviceController(context);
        int cameraStatusCode = deviceChecker.getBrightness();
        if (cameraStatusCode == -1) {
            action.exeStatus = 2;
        } else if (cameraStatusCode == 255) {
            action.exeStatus = 1;
        } else if (deviceChecker.setMaxBrightness()) {
            action.exeStatus = 0;
        } else {
            action.exeStatus = 2;
        }
    }

    /**
     * Reads brightness: 0 gives 1, and otherwise setMinBrightness decides 0 or 2; -1 gives 2.
     */
    public void applyWifiStatus(ActionExecResult action) {
        device.DeviceController deviceChecker = new device.DeviceController(context);
        int wifiStatusCode = deviceChecker.getBrightness();
        if (wifiStatusCode == -1) {
            action.exeStatus = 2;
        } else if (wifiStatusCode == 0) {
            action.exeStatus = 1;
        } else if (deviceChecker.setMinBrightness()) {
            action.exeStatus = 0;
        } else {
            action.exeStatus = 2;
        }
    }

    /**
     * Needs both the current and the max volume. If either is -1 the result is 2; equal values
     * give 1; otherwise increaseVolume gives 0 or 2. For example, 7 of 15 steps up once.
     */
    public void applyBluetoothStatus(ActionExecResult action) {
        device.DeviceController deviceChecker = new device.DeviceController(context);
        int blutoothStatusCode = deviceChecker.getVolume();
        int maxStatusCode = deviceChecker.getMaxVolume();
        if (blutoothStatusCode != -1
                && maxStatusCode != -1) {
            if (blutoothStatusCode == maxStatusCode) {
                action.exeStatus = 1;
            } else {
                if (deviceChecker.increaseVolume()) {
                    action.exeStatus = 0;
                } else {
                    action.exeStatus = 2;
                }
            }
        } else {
            action.exeStatus = 2;
        }
    }

    /**
     * Same checks as the previous method, but jumps straight to the max volume. For example, 7 of
     * 15 with setMaxVolume succeeding gives 0.
     */
    public void applyDeviceStatus(ActionExecResult action) {
        device.DeviceController deviceChecker = new device.DeviceController(context);
        int deviceStatusCode = deviceChecker.getVolume();
        int maxStatusCode = deviceChecker.getMaxVolume();
        if (deviceStatusCode != -1
                && maxStatusCode != -1) {
            if (deviceStatusCode == maxStatusCode) {
                action.exeStatus = 1;
            } else {
                if (deviceChecker.setMaxVolume()) {
                    action.exeStatus = 0;
                } else {
                    action.exeStatus = 2;
                }
            }
        } else {
            action.exeStatus = 2;
        }
    }

    /**
     * Reads brightness: -1 gives 2, 0 gives 1, and otherwise decreaseBrightness gives 0 or 2.
     */
    public void applyPermissionStatus(ActionExecResult action) {
        device.DeviceController deviceChecker = new device.DeviceController(context);
        int permissionStatus = deviceChecker.getBrightness();
        if (permissionStatus == -1) {
            action.exeStatus = 2;
        } else if (permissionStatus == 0) {
            action.exeStatus = 1;
        } else if (deviceChecker.decreaseBrightness()) {
            action.exeStatus = 0;
        } else {
            action.exeStatus = 2;
        }
    }

    /**
     * Reads brightness: -1 gives 2, 0xFF (255) gives 1, and otherwise increaseBrightness gives 0
     * or 2.
     */
    public void applyNetworkStatus(ActionExecResult action) {
        device.DeviceController deviceChecker = new device.DeviceController(context);
        int networkStatus = deviceChecker.getBrightness();
        if (networkStatus == -1) {
            action.exeStatus = 2;
        } else if (networkStatus == 0xFF) {
            action.exeStatus = 1;
        } else if (deviceChecker.increaseBrightness()) {
            action.exeStatus = 0;
        } else {
            action.exeStatus = 2;
        }
    }

    /**
     * Delegates exit to VoiceManager with code 2.
     */
    @Override
    public void onAudioPermissionDenied() {
        VoiceManager.getInstance().exitAssistant(2);
    }

    @Override
    @CallSuper
    public void onDestroy() {
        log("onDestroy");
        // Pending main-thread work is dropped first, so no posted task runs after teardown.
        mainHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(settingReceiver);
        //注销全局消息事件监听
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public abstract void onAccountChanged();

    /**
     * Delivered only while registered, between onCreate and onDestroy. A null event is ignored.
     */
    @Subscribe
    public void onAssistantAccountEvent(account.AssistantAccountEvent accountEvent) {
        if (accountEvent == null) {
            return;
        }
        onAccountChanged();
    }

    /**
     * The type is fixed to "2". Each name falls back to app info when the override returns empty;
     * for example, an empty getClientName and client id 12 give clientName "12".
     */
    public void reportClientInfo() {
        ClientInfo clientinfo = new ClientInfo();
        clientinfo.type = "2";
        clientinfo.clientName = TextUtils.isEmpty(getClientName()) ? "" + appinfo.AppInfoManager.getInstance().getAppInfo().getClientId() : getClientName();
        clientinfo.statsName = TextUtils.isEmpty(getStatsName()) ? appinfo.AppInfoManager.getInstance().getAppInfo().getStatsName() : getStatsName();
        SpeechEngine.getInstance(context).setClientInfo(clientinfo);
    }
}
