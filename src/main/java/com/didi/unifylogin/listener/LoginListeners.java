/*
 * Groups the login SDK's callback and delegate types as nested interfaces of a final holder class.
 * Every interface here declares no methods. Each one therefore works only as a type that code can
 * store, pass or test with instanceof. Nothing in this class ties the interfaces together or calls
 * into them.
 */
package com.didi.unifylogin.listener;

/**
 * The login SDK's listener and delegate types that ListenerManager keeps.
 */
public final class LoginListeners {

    public interface LoginListener {
    }

    public interface LoginJumpListener {
    }

    public interface LoginOutListener {
    }

    public interface TokenListener {
    }

    public interface BizLoginListener {
    }

    public interface LoginBaseActivityDelegate {
    }

    public interface GlobalizationListener {
    }

    public interface GetParamsListener {
    }

    public interface WebViewListener {
    }

    public interface SetCellListener {
    }

    public interface LoadingViewListener {
    }

    public interface CustomStateFragment {
    }

    public interface FaceListener {
    }

    public interface LoginInterceptor {
    }

    public interface ExtraInfoListener {
    }

    public interface WhatsAppListener {
    }

    public interface PrivacyListener {
    }

    public interface LocationListener {
    }

    public interface ModifyEmailListener {
    }

    public interface ModifyPasswordListener {
    }

    public interface GuidePermissionsDelegate {
    }

    public interface CancelAccFinishListener {
    }

    public interface VerifyCodeListener {
    }

    public interface MultiFactorListener {
    }
}
