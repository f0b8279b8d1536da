package com.didi.sdk.tools.utils;

/**
 * The same screen facts as {@link ScreenUtils}, under the name some callers use.
 */
public class ScreenUtil extends ScreenUtils {
}
