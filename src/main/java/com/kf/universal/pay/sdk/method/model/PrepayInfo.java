package com.kf.universal.pay.sdk.method.model;

/**
 * The server's answer to a prepay.
 */
public class PrepayInfo {
}
