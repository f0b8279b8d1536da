// Stand-in for the payment sign SDK's SignResult response bean; no caller reads a field of it.
package com.didi.payment.sign.sdk.server.bean;

public class SignResult {
}
