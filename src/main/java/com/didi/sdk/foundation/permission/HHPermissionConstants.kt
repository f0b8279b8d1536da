/*
 * Supplies the user-facing texts for permission prompts: titles and contents for windows, dialogs
 * and cards about location, notification, camera, microphone, bluetooth, calendar and storage
 * access. Every accessor reads a string resource through one shared Resources instance. A few
 * accessors also insert the app name into their text. Both the Resources instance and the app name
 * are resolved lazily on first use and then reused. The accessors live in the companion object and
 * are marked static, so Java can call them on the class directly.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.AppProvider
import kotlin.jvm.JvmStatic

/**
 * The class has no instance state and is never meant to hold any; all behaviour sits in the
 * companion, so creating an instance gains nothing.
 */
class HHPermissionConstants {

    companion object {
        /**
         * The Resources instance comes from the application context, not from an Activity, so the
         * lookup does not depend on which screen is open. Because the lazy block runs on the first
         * access of any accessor, the app context must already be available by then. If the
         * initializer throws, Kotlin's default synchronized lazy keeps no value and tries again on
         * the next access.
         */
        val res: Resources by lazy {
            AppProvider.getInstance().getAppContext().getResources();
        }
        /**
         * The name is read once and kept for the life of the companion, so a later change in the
         * name is not reflected. Only the four formatting accessors use it: background location
         * dialog content and card content, notification window content and storage window content.
         */
        private val appName: String by lazy {
            AppInfo.getInstance().getAppName()
        }

        /**
         * The JvmName changes what Java sees. Kotlin calls getLocPermissionWindowTitle(), while
         * Java calls HHPermissionConstants.locPermissionWindowTitle(). Renaming a JvmName breaks
         * Java callers without any change on the Kotlin side.
         */
        @JvmStatic
        @JvmName(name = "locPermissionWindowTitle")
        fun getLocPermissionWindowTitle(): String {
            // The lookup runs again on every call and no result is cached, so the returned text
            // follows the current locale of the shared Resources.
            return res.getString(R.string.hh_loc_permission_tips_window_title)
        }

        @JvmStatic
        @JvmName(name = "locPermissionWindowContent")
        fun getLocPermissionWindowContent(): String {
            return res.getString(R.string.hh_loc_permission_tips_window_content)
        }

        /**
         * Location-toggle texts come in three states (off, network-only and GPS-only), each with a
         * dialog and a card variant and with title and content. The resource ids differ only by
         * these suffixes. Picking a wrong suffix still compiles and quietly shows the text of
         * another state.
         */
        @JvmStatic
        @JvmName(name = "locToggleDialogTitleForOff")
        fun getLocToggleDialogTitleForOff(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_off)
        }

        @JvmStatic
        @JvmName(name = "locToggleDialogTitleNetOnly")
        fun getLocToggleDialogTitleNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_net_only)
        }

        @JvmStatic
        @JvmName(name = "notificationWindowTitle")
        fun getNotificationWindowTitle(): String {
            return res.getString(R.string.hh_notification_permission_tips_window_title)
        }

        @JvmStatic
        @JvmName(name = "locToggleDialogContentGpsOnly")
        fun getLocToggleDialogContentGpsOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_gps_only)
        }

        @JvmStatic
        @JvmName(name = "locBackgroundDialogContent")
        fun getLocBackgroundDialogContent(): String {
            // The format overload puts appName into the resource's placeholder. For a resource
            // "%1$s needs location" and an app name "Ride", the result is "Ride needs location".
            // Java's formatter ignores an extra argument, so a resource with no placeholder is
            // returned unchanged.
            return res.getString(R.string.hh_loc_background_permission_tips_dialog_content, appName)
        }

        @JvmStatic
        @JvmName(name = "locToggleCardContentGpsOnly")
        fun getLocToggleCardContentGpsOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_gps_only)
        }

        @JvmStatic
        @JvmName(name = "cameraPermissionDialogContent")
        fun getCameraPermissionDialogContent(): String {
            return res.getString(R.string.hh_camera_permission_tips_dialog_content)
        }

        /**
         * Microphone dialog content has several variants (start-off, auto-end-off and trip-check).
         * They share the one dialog title from micPermissionDialogTitle.
         */
        @JvmStatic
        @JvmName(name = "micDialogContentStartOff")
        fun getMicDialogContentStartOff(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off)
        }

        @JvmStatic
        @JvmName(name = "bluetoothWindowContent")
        fun getBluetoothWindowContent(): String {
            return res.getString(R.string.hh_bluetooth_permission_tips_window_content)
        }

        @JvmStatic
        @JvmName(name = "locToggleCardTitleGpsOnly")
        fun getLocToggleCardTitleGpsOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_gps_only)
        }

        @JvmStatic
        @JvmName(name = "calendarWindowTitle")
        fun getCalendarWindowTitle(): String {
            return res.getString(R.string.hh_calendar_permission_tips_window_title)
        }

        @JvmStatic
        @JvmName(name = "cameraPermissionWindowContent")
        fun getCameraPermissionWindowContent(): String {
            return res.getString(R.string.hh_camera_permission_tips_window_content)
        }

        @JvmStatic
        @JvmName(name = "micPermissionDialogTitle")
        fun getMicPermissionDialogTitle(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_title)
        }

        @JvmStatic
        @JvmName(name = "locForegroundCardContent")
        fun getLocForegroundCardContent(): String {
            return res.getString(R.string.hh_loc_foreground_permission_tips_card_content)
        }

        @JvmStatic
        @JvmName(name = "locForegroundCardTitle")
        fun getLocForegroundCardTitle(): String {
            return res.getString(R.string.hh_loc_foreground_permission_tips_card_title)
        }

        @JvmStatic
        @JvmName(name = "sdcardDialogContent")
        fun getSdcardDialogContent(): String {
            return res.getString(R.string.hh_sdcard_permission_tips_dialog_content)
        }

        @JvmStatic
        @JvmName(name = "calendarDialogTitle")
        fun getCalendarDialogTitle(): String {
            return res.getString(R.string.hh_calendar_permission_tips_dialog_title)
        }

        @JvmStatic
        @JvmName(name = "calendarWindowContent")
        fun getCalendarWindowContent(): String {
            return res.getString(R.string.hh_calendar_permission_tips_window_content)
        }

        @JvmStatic
        @JvmName(name = "locToggleCardContentForOff")
        fun getLocToggleCardContentForOff(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_content_for_off)
        }

        /**
         * The Java name drops the "Content" position used by the sibling mic accessors. Java
         * callers must use this exact name.
         */
        @JvmStatic
        @JvmName(name = "micPermissionAutoEndOffDialogContent")
        fun getMicPermissionAutoEndOffDialogContent(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off)
        }

        @JvmStatic
        @JvmName(name = "micDialogContentTripCheck")
        fun getMicDialogContentTripCheck(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check)
        }

        @JvmStatic
        @JvmName(name = "locToggleDialogContentForOff")
        fun getLocToggleDialogContentForOff(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_off)
        }

        @JvmStatic
        @JvmName(name = "locToggleDialogContentNetOnly")
        fun getLocToggleDialogContentNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_net_only)
        }

        @JvmStatic
        @JvmName(name = "locBackgroundDialogTitle")
        fun getLocBackgroundDialogTitle(): String {
            return res.getString(R.string.hh_loc_background_permission_tips_dialog_title)
        }

        @JvmStatic
        @JvmName(name = "cameraPermissionWindowTitle")
        fun getCameraPermissionWindowTitle(): String {
            return res.getString(R.string.hh_camera_permission_tips_window_title)
        }

        @JvmStatic
        @JvmName(name = "cameraPermissionDialogTitle")
        fun getCameraPermissionDialogTitle(): String {
            return res.getString(R.string.hh_camera_permission_tips_dialog_title)
        }

        @JvmStatic
        @JvmName(name = "notificationWindowContent")
        fun getNotificationWindowContent(): String {
            // This formats with appName in the same way as the background-location content. If the
            // resource's placeholder type does not fit a String, the call throws rather than
            // returning partial text.
            return res.getString(R.string.hh_notification_permission_tips_window_content, appName)
        }

        @JvmStatic
        @JvmName(name = "bluetoothWindowTitle")
        fun getBluetoothWindowTitle(): String {
            return res.getString(R.string.hh_bluetooth_permission_tips_window_title)
        }

        @JvmStatic
        @JvmName(name = "sdcardWindowContent")
        fun getSdcardWindowContent(): String {
            // Only the storage window content is formatted. The storage dialog content and both
            // storage titles use the plain lookup, so the app name appears only in this text.
            return res.getString(R.string.hh_sdcard_permission_tips_window_content, appName)
        }

        @JvmStatic
        @JvmName(name = "sdcardDialogTitle")
        fun getSdcardDialogTitle(): String {
            return res.getString(R.string.hh_sdcard_permission_tips_dialog_title)
        }

        @JvmStatic
        @JvmName(name = "sdcardWindowTitle")
        fun getSdcardWindowTitle(): String {
            return res.getString(R.string.hh_sdcard_permission_tips_window_title)
        }

        @JvmStatic
        @JvmName(name = "locToggleDialogTitleGpsOnly")
        fun getLocToggleDialogTitleGpsOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_gps_only)
        }

        @JvmStatic
        @JvmName(name = "locToggleCardTitleNetOnly")
        fun getLocToggleCardTitleNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_net_only)
        }

        @JvmStatic
        @JvmName(name = "micPermissionWindowContent")
        fun getMicPermissionWindowContent(): String {
            return res.getString(R.string.hh_mic_permission_tips_window_content)
        }

        @JvmStatic
        @JvmName(name = "micPermissionWindowTitle")
        fun getMicPermissionWindowTitle(): String {
            return res.getString(R.string.hh_mic_permission_tips_window_title)
        }

        @JvmStatic
        @JvmName(name = "locToggleCardContentNetOnly")
        fun getLocToggleCardContentNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_net_only)
        }

        @JvmStatic
        @JvmName(name = "locBackgroundCardContent")
        fun getLocBackgroundCardContent(): String {
            // The card variant of the background-location content also takes appName. Keep it
            // consistent with the dialog content at locBackgroundDialogContent when editing either
            // resource.
            return res.getString(R.string.hh_loc_background_permission_tips_card_content, appName)
        }

        @JvmStatic
        @JvmName(name = "locToggleCardTitleForOff")
        fun getLocToggleCardTitleForOff(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_title_for_off)
        }

        /**
         * This is the last accessor. Any new accessor needs the same JvmStatic and JvmName pair so
         * that Java callers can keep calling it on the class without going through Companion.
         */
        @JvmStatic
        @JvmName(name = "locBackgroundCardTitle")
        fun getLocBackgroundCardTitle(): String {
            return res.getString(R.string.hh_loc_background_permission_tips_card_title)
        }
    }
}
