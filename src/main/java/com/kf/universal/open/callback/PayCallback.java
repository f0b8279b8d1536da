package com.kf.universal.open.callback;

/**
 * The outcome of one pay: paid, or left without paying.
 */
public interface PayCallback {
    void onSuccess();

    void onCancel();
}
