/*
 * Switches an activity's status bar between a transparent overlay with light or dark icons and an
 * opaque white bar, and caches the bar height. setTransparentStatusBar and resetStatusBar both
 * make their final flag change through applySystemUiFlags, which edits the decor view's current
 * visibility bits rather than replacing them.
 */
package com.sdk.address.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    /**
     * Zero means the height has not been read yet; a positive value is reused for the rest of the
     * process.
     */
    public static int statusBarHeight;

    /**
     * 状态栏变色
     */
    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        if (activity != null) {
            setTransparentStatusBar(activity, isLightMode);
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform has no such dimen, the field stays 0 and every later call repeats the
        // lookup.
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @TargetApi(19)
    public static void setTransparentStatusBar(Activity activity, boolean isLightMode) {
        Window window = activity.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // This call overwrites all existing visibility bits with fullscreen layout plus sticky
            // immersive, so applySystemUiFlags then starts from just those two bits.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            window.setStatusBarColor(Color.TRANSPARENT);
            applySystemUiFlags(window.getDecorView(), isLightMode, true);
        }
    }

    public static void applySystemUiFlags(View decorView, boolean isLightMode, boolean isTranslucentBar) {
        if (decorView != null) {
            int flags = decorView.getSystemUiVisibility();
            if (isTranslucentBar) {
                // 显示状态栏，但是状态栏会覆盖在内容上
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            if (isLightMode) {
                // 状态栏字体颜色白色
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // 状态栏字体颜色深色
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    public static void resetStatusBar(Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.setStatusBarColor(Color.WHITE);
                // Passing false for isTranslucentBar only skips adding the fullscreen layout bit;
                // it does not clear one already set by setTransparentStatusBar.
                applySystemUiFlags(window.getDecorView(), false, false);
            }
        }
    }

    /**
     * 清除StatusBarLightMode状态
     */
    public static void clearStatusBarLightMode(Activity activity) {
        // Passing false gives dark status bar icons while keeping the transparent bar.
        setStatusBarLightMode(activity, false);
    }
}
