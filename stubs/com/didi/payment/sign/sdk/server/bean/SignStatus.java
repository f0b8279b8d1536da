// Stand-in for the payment sign SDK's SignStatus response bean; no caller reads a field of it.
package com.didi.payment.sign.sdk.server.bean;

public class SignStatus {
}
