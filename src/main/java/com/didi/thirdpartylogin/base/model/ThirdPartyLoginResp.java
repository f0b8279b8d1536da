/*
 * Holds the error number and error text of one login answer.
 */
package com.didi.thirdpartylogin.base.model;

/**
 * A login provider's answer as the login server returns it.
 */
public class ThirdPartyLoginResp {
    public int errno;
    public String error;
}
