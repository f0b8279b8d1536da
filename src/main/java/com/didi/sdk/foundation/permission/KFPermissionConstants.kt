/*
 * Maps each permission-prompt text for the microphone, location, camera and file storage to a
 * string resource, and returns it from a static function with no arguments. All of these functions
 * share one Resources object, taken lazily from the application context held by AppProvider. The
 * first call of any function therefore needs that context to exist already. After that, each call
 * looks its string up again. The texts are grouped by where they appear: resident window, dialog
 * or card. Most come in title and content pairs.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.AppProvider

/**
 * 获取权限相关描述文案
 */
class KFPermissionConstants {

    /**
     * Holds only static members and keeps no per-instance state, so callers never need to
     * construct the class.
     */
    companion object {

        @JvmStatic
        // 麦克风权限常驻窗标题
        fun micPermissionWindowTitle(): String =
            res.getString(R.string.kf_mic_permission_tips_window_title)

        @JvmStatic
        // 麦克风权限常驻窗内容
        fun micPermissionWindowContent(): String =
            res.getString(R.string.kf_mic_permission_tips_window_content)

        @JvmStatic
        // 麦克风权限弹窗标题
        fun micPermissionDialogTitle(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_title)

        /**
         * The location permission has only this resident-window pair. Separate card and dialog
         * texts cover foreground and background location, and the system location switch has its
         * own set below.
         */
        @JvmStatic
        // 定位权限常驻窗标题
        fun locPermissionWindowTitle(): String =
            res.getString(R.string.kf_loc_permission_tips_window_title)

        /**
         * The system location switch texts form twelve functions: three states (off, network only,
         * GPS only), each with a card title and content and a dialog title and content. These
         * twelve are spread through the file rather than grouped together.
         */
        @JvmStatic
        // 系统定位开关关闭时的提示卡片内容
        fun locToggleCardContentForOff(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_off)

        @JvmStatic
        // 拍照权限弹窗内容
        fun cameraPermissionDialogContent(): String =
            res.getString(R.string.kf_camera_permission_tips_dialog_content)

        @JvmStatic
        // 仅网络定位模式时的提示弹窗内容
        fun locToggleDialogContentForNetOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_net_only)

        @JvmStatic
        // 仅GPS定位模式时的提示卡片内容
        fun locToggleCardContentForGpsOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_gps_only)

        @JvmStatic
        // 文件存储权限弹窗内容
        fun sdcardPermissionDialogContent(): String =
            res.getString(R.string.kf_sdcard_permission_tips_dialog_content)

        @JvmStatic
        // 拍照权限常驻窗内容
        fun cameraPermissionWindowContent(): String =
            res.getString(R.string.kf_camera_permission_tips_window_content)

        @JvmStatic
        // 仅网络定位模式时的提示弹窗标题
        fun locToggleDialogTitleForNetOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_net_only)

        /**
         * Foreground location has only card texts. Background location, starting further down, has
         * both card and dialog pairs.
         */
        @JvmStatic
        // 前台定位权限提示卡片标题
        fun locForegroundCardTitle(): String =
            res.getString(R.string.kf_loc_foreground_permission_tips_card_title)

        @JvmStatic
        // 仅GPS定位模式时的提示弹窗内容
        fun locToggleDialogContentForGpsOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_gps_only)

        @JvmStatic
        // 文件存储权限常驻窗内容
        fun sdcardPermissionWindowContent(): String =
            res.getString(R.string.kf_sdcard_permission_tips_window_content)

        @JvmStatic
        // 仅网络定位模式时的提示卡片内容
        fun locToggleCardContentForNetOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_net_only)

        @JvmStatic
        // 仅网络定位模式时的提示卡片标题
        fun locToggleCardTitleForNetOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_net_only)

        @JvmStatic
        // 前台定位权限提示卡片内容
        fun locForegroundCardContent(): String =
            res.getString(R.string.kf_loc_foreground_permission_tips_card_content)

        /**
         * The microphone dialog has one shared title (micPermissionDialogTitle) but three content
         * variants: this one, the trip-check one and the start-off one. The caller picks the
         * variant that fits its case.
         */
        @JvmStatic
        // 麦克风权限弹窗内容（auto end off）
        fun micPermissionDialogContentForAutoEndOff(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_auto_end_off)

        @JvmStatic
        // 后台定位权限提示卡片标题
        fun locBackgroundCardTitle(): String =
            res.getString(R.string.kf_loc_background_permission_tips_card_title)

        @JvmStatic
        // 文件存储权限弹窗标题
        fun sdcardPermissionDialogTitle(): String =
            res.getString(R.string.kf_sdcard_permission_tips_dialog_title)

        @JvmStatic
        // 麦克风权限弹窗内容（trip check）
        fun micPermissionDialogContentForTripCheck(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_trip_check)

        @JvmStatic
        // 定位权限常驻窗内容
        fun locPermissionWindowContent(): String =
            res.getString(R.string.kf_loc_permission_tips_window_content)

        @JvmStatic
        // 拍照权限弹窗标题
        fun cameraPermissionDialogTitle(): String =
            res.getString(R.string.kf_camera_permission_tips_dialog_title)

        @JvmStatic
        // 仅GPS定位模式时的提示弹窗标题
        fun locToggleDialogTitleForGpsOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_gps_only)

        @JvmStatic
        // 仅GPS定位模式时的提示卡片标题
        fun locToggleCardTitleForGpsOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_gps_only)

        @JvmStatic
        // 拍照权限常驻窗标题
        fun cameraPermissionWindowTitle(): String =
            res.getString(R.string.kf_camera_permission_tips_window_title)

        @JvmStatic
        // 系统定位开关关闭时的提示卡片标题
        fun locToggleCardTitleForOff(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_title_for_off)

        @JvmStatic
        // 系统定位开关关闭时的提示弹窗标题
        fun locToggleDialogTitleForOff(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_off)

        @JvmStatic
        // 文件存储权限常驻窗标题
        fun sdcardPermissionWindowTitle(): String =
            res.getString(R.string.kf_sdcard_permission_tips_window_title)

        @JvmStatic
        // 系统定位开关关闭时的提示弹窗内容
        fun locToggleDialogContentForOff(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_off)

        @JvmStatic
        // 后台定位权限提示卡片内容
        fun locBackgroundCardContent(): String =
            res.getString(R.string.kf_loc_background_permission_tips_card_content)

        @JvmStatic
        // 后台定位权限弹窗内容
        fun locBackgroundDialogContent(): String =
            res.getString(R.string.kf_loc_background_permission_tips_dialog_content)

        @JvmStatic
        // 麦克风权限弹窗内容（start off）
        fun micPermissionDialogContentForStartOff(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_start_off)

        @JvmStatic
        // 后台定位权限弹窗标题
        fun locBackgroundDialogTitle(): String =
            res.getString(R.string.kf_loc_background_permission_tips_dialog_title)

        val res by lazy {
            AppProvider.getInstance().appContext.resources
        }
    }
}
