/*
 * NGeoReverseResponse extends it, so parsed responses carry errno and errmsg.
 */
package com.didi.sdk.foundation.net;

/**
 * The common head of every server response: error number and message, 0 meaning success.
 */
public class BaseNetResponse {
    public int errno;
    public String errmsg;
}
