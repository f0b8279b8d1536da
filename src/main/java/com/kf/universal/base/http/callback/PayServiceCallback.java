/*
 * Generic result callback: the typed result on success, an Error on failure.
 */
package com.kf.universal.base.http.callback;

import com.kf.universal.base.http.model.Error;

/**
 * The result of one pay request.
 */
public interface PayServiceCallback<T> {
    void onSuccess(T result);

    void onFail(Error error);
}
