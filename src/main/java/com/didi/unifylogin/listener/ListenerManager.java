/*
 * Holds the login module's callbacks in static state shared by the whole process. Five kinds of
 * listener can be registered several at a time, each kind in its own ConcurrentLinkedQueue that
 * add and remove methods edit and getters hand out for callers to iterate. Every other kind has a
 * single slot: a plain static field with a setter that replaces it and a getter that returns it.
 * No call order is required, but a slot getter returns null until something has stored a value in
 * that slot.
 */
package com.didi.unifylogin.listener;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 登录注册各种监听的管理者
 */
public class ListenerManager {

    /**
     * SDK内部使用的监听对象
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> loginListeners = new ConcurrentLinkedQueue<>();
    /**
     * Each queue keeps listeners in the order they were added and can hold the same listener more
     * than once. ConcurrentLinkedQueue lets threads add, remove and iterate at the same time
     * without locking and without ConcurrentModificationException, because its iterators are
     * weakly consistent.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> loginJumpListeners = new ConcurrentLinkedQueue<>();
    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> loginOutListeners = new ConcurrentLinkedQueue<>();
    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> tokenListeners = new ConcurrentLinkedQueue<>();
    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> bizLoginListeners = new ConcurrentLinkedQueue<>();

    /**
     *对外接口实现者
     */
    public static LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate;
    /**
     * Single-slot holders: each keeps only the latest implementation and starts as null. They are
     * public, so code can also assign them directly without going through the setters below, and
     * every read and write is unsynchronized static field access.
     */
    public static LoginListeners.GlobalizationListener globalizationListener;
    public static LoginListeners.GetParamsListener paramsListener;
    public static LoginListeners.WebViewListener webViewListener;
    public static LoginListeners.SetCellListener setCellListener;
    public static LoginListeners.LoadingViewListener loadingViewListener;
    public static LoginListeners.CustomStateFragment customStateFragment;
    public static LoginListeners.FaceListener faceListener;
    public static LoginListeners.LoginInterceptor loginInterceptor;
    public static LoginListeners.ExtraInfoListener extraInfoListener;
    public static LoginListeners.WhatsAppListener whatsAppListener;
    public static LoginListeners.PrivacyListener privacyListener;
    public static LoginListeners.LocationListener locationListener;
    public static LoginListeners.ModifyEmailListener modifyEmailListener;
    public static LoginListeners.ModifyPasswordListener modifyPasswordListener;
    public static LoginListeners.GuidePermissionsDelegate guidePermissionsDelegate;
    public static LoginListeners.CancelAccFinishListener cancelAccFinishListener;
    public static LoginListeners.VerifyCodeListener verifyCodeListener;
    public static LoginListeners.MultiFactorListener multiFactorListener;


    //********************SDK内部使用的监听********************//

    public static void addTokenListener(LoginListeners.TokenListener tokenListener) {
        // ConcurrentLinkedQueue rejects null with a NullPointerException. Adding a listener that
        // is already present queues it a second time, so it then appears twice when the queue is
        // iterated.
        tokenListeners.add(tokenListener);
    }

    public static void removeTokenListener(LoginListeners.TokenListener tokenListener) {
        // Removes a single occurrence, matched by equals. If the listener was added twice, one
        // copy stays; removing a listener that is not present does nothing, and the boolean result
        // is dropped.
        tokenListeners.remove(tokenListener);
    }

    /**
     * The add and remove rules of the token pair above also hold for the login, business-login,
     * jump and logout queues below.
     */
    public static void addLoginListener(LoginListeners.LoginListener loginListener) {
        loginListeners.add(loginListener);
    }

    public static void removeLoginListener(LoginListeners.LoginListener loginListener) {
        loginListeners.remove(loginListener);
    }

    public static void addBizLoginListener(LoginListeners.BizLoginListener bizLoginListener) {
        bizLoginListeners.add(bizLoginListener);
    }

    public static void removeBizLoginListener(LoginListeners.BizLoginListener bizLoginListener) {
        bizLoginListeners.remove(bizLoginListener);
    }

    public static void addLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener) {
        loginJumpListeners.add(loginJumpListener);
    }

    public static void removeLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener) {
        loginJumpListeners.remove(loginJumpListener);
    }

    public static void addLoginOutListener(LoginListeners.LoginOutListener loginOutListener) {
        loginOutListeners.add(loginOutListener);
    }

    public static void removeLoginOutListener(LoginListeners.LoginOutListener loginOutListener) {
        // A listener removed while another thread is already iterating this queue may still be
        // reached by that iteration, because a weakly consistent iterator need not reflect later
        // changes.
        loginOutListeners.remove(loginOutListener);
    }

    /**
     * Returns the live queue, not a copy. Callers can iterate it while others register or remove
     * listeners, and any change made through this reference changes the registry itself.
     */
    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> getTokenListeners() {
        return tokenListeners;
    }

    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> getLoginListeners() {
        return loginListeners;
    }

    /**
     * The queue may be empty, and iterating an empty queue simply visits no listeners.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> getLoginJumpListeners() {
        return loginJumpListeners;
    }

    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> getLoginOutListeners() {
        return loginOutListeners;
    }

    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> getBizLoginListeners() {
        return bizLoginListeners;
    }


    //********************对外接口监听********************//
    public static LoginListeners.GetParamsListener getParamsListener() {
        // Returns null until setParamsListener or a direct assignment has stored a listener.
        return paramsListener;
    }

    /**
     * Overwrites any earlier listener, so only the last caller's implementation is kept, and
     * passing null empties the slot. The same replace-and-clear rule holds for every setter below,
     * since each one only assigns its field.
     */
    public static void setParamsListener(LoginListeners.GetParamsListener paramsListener) {
        ListenerManager.paramsListener = paramsListener;
    }

    public static LoginListeners.WebViewListener getWebViewListener() {
        return webViewListener;
    }

    public static void setWebViewListener(LoginListeners.WebViewListener webViewListener) {
        ListenerManager.webViewListener = webViewListener;
    }

    public static LoginListeners.SetCellListener getSetCellListener() {
        return setCellListener;
    }

    public static void setSetCellListener(LoginListeners.SetCellListener setCellListener) {
        ListenerManager.setCellListener = setCellListener;
    }

    public static LoginListeners.LoadingViewListener getLoadingViewListener() {
        return loadingViewListener;
    }

    public static void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener) {
        ListenerManager.loadingViewListener = loadingViewListener;
    }

    public static LoginListeners.CustomStateFragment getCustomStateFragment() {
        return customStateFragment;
    }

    public static void setCustomStateFragment(LoginListeners.CustomStateFragment customStateFragment) {
        ListenerManager.customStateFragment = customStateFragment;
    }

    public static LoginListeners.FaceListener getFaceListener() {
        return faceListener;
    }

    public static void setFaceListener(LoginListeners.FaceListener faceListener) {
        ListenerManager.faceListener = faceListener;
    }

    public static LoginListeners.LoginInterceptor getLoginInterceptor() {
        return loginInterceptor;
    }

    public static void setLoginInterceptor(LoginListeners.LoginInterceptor loginInterceptor) {
        ListenerManager.loginInterceptor = loginInterceptor;
    }

    public static LoginListeners.ExtraInfoListener getExtraInfoListener() {
        return extraInfoListener;
    }

    public static void setExtraInfoListener(LoginListeners.ExtraInfoListener extraInfoListener) {
        ListenerManager.extraInfoListener = extraInfoListener;
    }

    public static LoginListeners.WhatsAppListener getWhatsAppListener() {
        return whatsAppListener;
    }

    public static void setWhatsAppListener(LoginListeners.WhatsAppListener whatsAppListener) {
        ListenerManager.whatsAppListener = whatsAppListener;
    }

    public static LoginListeners.PrivacyListener getPrivacyListener() {
        return privacyListener;
    }

    public static void setPrivacyListener(LoginListeners.PrivacyListener privacyListener) {
        ListenerManager.privacyListener = privacyListener;
    }

    public static LoginListeners.LocationListener getLocationListener() {
        return locationListener;
    }

    public static void setLocationListener(LoginListeners.LocationListener locationListener) {
        ListenerManager.locationListener = locationListener;
    }

    public static LoginListeners.ModifyEmailListener getModifyEmailListener() {
        return modifyEmailListener;
    }

    public static void setModifyEmailListener(LoginListeners.ModifyEmailListener modifyEmailListener) {
        ListenerManager.modifyEmailListener = modifyEmailListener;
    }

    public static LoginListeners.ModifyPasswordListener getModifyPasswordListener() {
        return modifyPasswordListener;
    }

    public static void setModifyPasswordListener(LoginListeners.ModifyPasswordListener modifyPasswordListener) {
        ListenerManager.modifyPasswordListener = modifyPasswordListener;
    }

    public static LoginListeners.GuidePermissionsDelegate getGuidePermissionsDelegate() {
        return guidePermissionsDelegate;
    }

    public static void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate guidePermissionsDelegate) {
        ListenerManager.guidePermissionsDelegate = guidePermissionsDelegate;
    }

    public static LoginListeners.CancelAccFinishListener getCancelAccFinishListener() {
        return cancelAccFinishListener;
    }

    public static void setCancelAccFinishListener(LoginListeners.CancelAccFinishListener cancelAccFinishListener) {
        ListenerManager.cancelAccFinishListener = cancelAccFinishListener;
    }

    public static LoginListeners.LoginBaseActivityDelegate getLoginBaseActivityDelegate() {
        return loginBaseActivityDelegate;
    }

    public static void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate) {
        ListenerManager.loginBaseActivityDelegate = loginBaseActivityDelegate;
    }

    public static LoginListeners.GlobalizationListener getGlobalizationListener() {
        return globalizationListener;
    }

    public static void setGlobalizationListener(LoginListeners.GlobalizationListener globalizationListener) {
        ListenerManager.globalizationListener = globalizationListener;
    }

    public static LoginListeners.VerifyCodeListener getVerifyCodeListener() {
        return verifyCodeListener;
    }

    public static void setVerifyCodeListener(LoginListeners.VerifyCodeListener verifyCodeListener) {
        ListenerManager.verifyCodeListener = verifyCodeListener;
    }

    public static LoginListeners.MultiFactorListener getMultiFactorListener() {
        return multiFactorListener;
    }

    public static void setMultiFactorListener(LoginListeners.MultiFactorListener multiFactorListener) {
        ListenerManager.multiFactorListener = multiFactorListener;
    }
}
