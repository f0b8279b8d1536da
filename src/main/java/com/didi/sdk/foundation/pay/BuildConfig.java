package com.didi.sdk.foundation.pay;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.didi.sdk.foundation.pay";
  public static final String buildType = "release";
  public static final String appFlavor = "kf";
  public static final String versionName = "hh";
}
