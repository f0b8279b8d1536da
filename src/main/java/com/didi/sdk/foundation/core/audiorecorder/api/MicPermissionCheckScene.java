package com.didi.sdk.foundation.core.audiorecorder.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the int that names the scene a microphone permission is checked for.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MicPermissionCheckScene {
}
