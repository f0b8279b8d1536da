/*
 * Shared logger constants, visible only inside this module.
 */
package com.didi.sdk.foundation.logger

/**
 * Tag that DefaultLogger passes when a call has none.
 */
internal const val DEFAULT_LOG_TAG = "default"
internal const val DEFAULT_LOG_FILE = "default_main"
