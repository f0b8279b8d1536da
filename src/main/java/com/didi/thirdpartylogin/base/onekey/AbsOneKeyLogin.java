/*
 * Base for one-key logins, built on AbsThirdPartyLoginBase with an app id. Subclasses implement
 * getPhone. The phone model and a listener sit in public fields that this class only stores and
 * returns; nothing here sets phoneModel.
 */
package com.didi.thirdpartylogin.base.onekey;

import com.didi.thirdpartylogin.base.AbsThirdPartyLoginBase;

/**
 * A one-key (carrier) login: fetches the device's masked phone number, which it then keeps.
 */
public abstract class AbsOneKeyLogin extends AbsThirdPartyLoginBase {

    public OnGetPhoneListener onGetPhoneListener;
    public OneKeyPhoneModel phoneModel;

    public AbsOneKeyLogin(String appId) {
        super(appId);
    }

    /** Asks the carrier for the phone; the answer goes to the listener. */
    public abstract void getPhone(OnGetPhoneListener listener);

    /**
     * getPhone takes its listener as an argument, whereas this method only fills the field.
     */
    public void setOnGetPhoneListener(OnGetPhoneListener listener) {
        onGetPhoneListener = listener;
    }

    /** The phone last fetched, or null. */
    public OneKeyPhoneModel getPhoneModel() {
        return phoneModel;
    }
}
