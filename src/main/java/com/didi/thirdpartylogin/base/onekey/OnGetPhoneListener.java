/*
 * Callbacks for a phone fetch: success with the phone, failure with a message, or cancel.
 */
package com.didi.thirdpartylogin.base.onekey;

/**
 * The answer to one phone fetch: the phone, a failure, or a cancel.
 */
public interface OnGetPhoneListener {
    void onSuccess(OneKeyPhoneModel phoneModel);

    void onFail(String errorMsg);

    void onCancel();
}
