package com.kf.universal.pay.sdk.method.model;

/**
 * A guide to sign a pay method.
 */
public class SignGuideModel {
}
