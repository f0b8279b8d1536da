/*
 * Holds one phone number string. The getter returns the public field as it is now, so later writes
 * show through.
 */
package com.didi.thirdpartylogin.base.onekey;

/**
 * The masked phone number a one-key login fetched from the carrier.
 */
public class OneKeyPhoneModel {
    public String phoneNumber;

    public OneKeyPhoneModel(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
