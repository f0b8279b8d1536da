/*
 * Supplies the titles and body texts shown in permission windows, dialogs and cards for location,
 * camera, calendar, notification, Bluetooth, storage and microphone access. It picks between two
 * text sets, HH and KF. Most accessors call shouldUseHh each time they run and then delegate to
 * the matching getter on HHPermissionConstants or KFPermissionConstants. The calendar,
 * notification and Bluetooth accessors skip the check and always return HH text. Nothing is
 * cached, so each result follows whatever ConfigManager reports at that moment, and res hands out
 * the Resources object of the same chosen set.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.ConfigManager

class PermissionConstantsFacade {

  companion object {

    // Config mode 1 selects the KF texts; any other mode, or no config, selects the HH texts.
    @JvmStatic
    private fun shouldUseHh(): Boolean {
      // The config is read again on every accessor call rather than stored, so a mode change
      // applies to the next text requested. A title and its content fetched by two separate calls
      // can therefore come from different sets if the mode changes between the calls.
      val permissionConfig = ConfigManager.instance().permissionConfig()
      // Worked cases: with no config, the expression is !(false) = true, giving HH. With mode 1 it
      // is !(true) = false, giving KF. With mode 0 or 2 it is !(false) = true, giving HH. The null
      // test comes first, so mode() is called only on a config that exists.
      return !(permissionConfig != null && permissionConfig.mode() == 1)
    }

    /** 定位权限 */

    @JvmStatic
    fun locPermissionWindowTitle(): String =
        if (shouldUseHh()) {
          // The HH set is reached through Java-style getX getters, while the KF set uses plain
          // function names. Each branch pair therefore maps one naming style to the other for the
          // same text slot.
          HHPermissionConstants.getLocPermissionWindowTitle()
        } else {
          KFPermissionConstants.locPermissionWindowTitle()
        }

    @JvmStatic
    fun locPermissionWindowContent(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getLocPermissionWindowContent()
        } else {
          KFPermissionConstants.locPermissionWindowContent()
        }

    /**
     * Location toggle texts cover three states: Off, NetOnly and GpsOnly. Each state has a title
     * and a content, first in dialog form here and then in card form from the card accessors
     * further down.
     */
    @JvmStatic
    fun locToggleDialogTitleForOff(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getLocToggleDialogTitleForOff()
        } else {
          KFPermissionConstants.locToggleDialogTitleForOff()
        }

    @JvmStatic
    fun locToggleDialogTitleNetOnly(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getLocToggleDialogTitleNetOnly()
        } else {
          // KF names this slot ForNetOnly while the facade calls it NetOnly. Member names differ
          // between the two sets, so when a text slot is added, each branch must be pointed at the
          // member that set actually declares.
          KFPermissionConstants.locToggleDialogTitleForNetOnly()
        }

    @JvmStatic
    fun locToggleDialogTitleGpsOnly(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getLocToggleDialogTitleGpsOnly()
        } else {
          KFPermissionConstants.locToggleDialogTitleForGpsOnly()
        }

    @JvmStatic
    fun locToggleDialogContentGpsOnly(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getLocToggleDialogContentGpsOnly()
        } else {
          KFPermissionConstants.locToggleDialogContentForGpsOnly()
        }

    @JvmStatic
    fun locToggleDialogContentForOff(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getLocToggleDialogContentForOff()
        } else {
          KFPermissionConstants.locToggleDialogContentForOff()
        }

    @JvmStatic
    fun locToggleDialogContentForNetOnly(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getLocToggleDialogContentNetOnly()
        } else {
          KFPermissionConstants.locToggleDialogContentForNetOnly()
        }

    /**
     * Written on one line, but it uses the same per-call mode switch as the block-bodied accessors
     * around it.
     */
    @JvmStatic
    fun locBackgroundDialogTitle(): String =
        if (shouldUseHh()) HHPermissionConstants.getLocBackgroundDialogTitle() else KFPermissionConstants.locBackgroundDialogTitle()

    @JvmStatic
    fun locBackgroundDialogContent(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getLocBackgroundDialogContent()
        } else {
          KFPermissionConstants.locBackgroundDialogContent()
        }

    @JvmStatic
    fun locToggleCardTitleForOff(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getLocToggleCardTitleForOff()
        } else {
          KFPermissionConstants.locToggleCardTitleForOff()
        }

    @JvmStatic
    fun locToggleCardContentForOff(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getLocToggleCardContentForOff()
        } else {
          KFPermissionConstants.locToggleCardContentForOff()
        }

    @JvmStatic
    fun locToggleCardTitleNetOnly(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getLocToggleCardTitleNetOnly()
        } else {
          KFPermissionConstants.locToggleCardTitleForNetOnly()
        }

    @JvmStatic
    fun locToggleCardContentGpsOnly(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getLocToggleCardContentGpsOnly()
        } else {
          KFPermissionConstants.locToggleCardContentForGpsOnly()
        }

    @JvmStatic
    fun locToggleCardTitleGpsOnly(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getLocToggleCardTitleGpsOnly()
        } else {
          KFPermissionConstants.locToggleCardTitleForGpsOnly()
        }

    @JvmStatic
    fun locToggleCardContentNetOnly(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getLocToggleCardContentNetOnly()
        } else {
          KFPermissionConstants.locToggleCardContentForNetOnly()
        }

    /**
     * The background card pair uses the same switch as the background dialog pair above it. Only
     * the KF or HH member that is called differs.
     */
    @JvmStatic
    fun locBackgroundCardTitle(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getLocBackgroundCardTitle()
        } else {
          KFPermissionConstants.locBackgroundCardTitle()
        }

    @JvmStatic
    fun locBackgroundCardContent(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getLocBackgroundCardContent()
        } else {
          KFPermissionConstants.locBackgroundCardContent()
        }

    /** 摄像头权限 */
    @JvmStatic
    fun cameraPermissionWindowTitle(): String =
        if (shouldUseHh()) {
          // Camera texts come as a window pair and a dialog pair. Each of the four accessors
          // re-checks the mode on its own call.
          HHPermissionConstants.getCameraPermissionWindowTitle()
        } else {
          KFPermissionConstants.cameraPermissionWindowTitle()
        }

    @JvmStatic
    fun cameraPermissionDialogTitle(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getCameraPermissionDialogTitle()
        } else {
          KFPermissionConstants.cameraPermissionDialogTitle()
        }

    @JvmStatic
    fun cameraPermissionDialogContent(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getCameraPermissionDialogContent()
        } else {
          KFPermissionConstants.cameraPermissionDialogContent()
        }

    @JvmStatic
    fun cameraPermissionWindowContent(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getCameraPermissionWindowContent()
        } else {
          KFPermissionConstants.cameraPermissionWindowContent()
        }

    /** 日历权限 */
    @JvmStatic
    fun calendarWindowTitle(): String = HHPermissionConstants.getCalendarWindowTitle()

    /**
     * Always HH, whatever the config mode, as the whole calendar group: the KF set has no calendar
     * texts.
     */
    @JvmStatic
    fun calendarDialogTitle(): String = HHPermissionConstants.getCalendarDialogTitle()

    /**
     * This accessor has no mode branch, so adding a KF calendar text would mean adding the
     * shouldUseHh switch here, as in the other groups.
     */
    @JvmStatic
    fun calendarWindowContent(): String = HHPermissionConstants.getCalendarWindowContent()

    /** 通知权限 */
    @JvmStatic
    fun notificationWindowContent(): String = HHPermissionConstants.getNotificationWindowContent()

    /** 蓝牙权限 */
    @JvmStatic
    fun bluetoothWindowTitle(): String = HHPermissionConstants.getBluetoothWindowTitle()

    /** Sdcard */
    @JvmStatic
    fun sdcardDialogTitle(): String =
        if (shouldUseHh()) {
          // For storage texts, the KF getters carry the word Permission
          // (sdcardPermissionDialogTitle) and the HH getters do not. Both branches still resolve
          // the same dialog title slot.
          HHPermissionConstants.getSdcardDialogTitle()
        } else {
          KFPermissionConstants.sdcardPermissionDialogTitle()
        }

    @JvmStatic
    fun sdcardDialogContent(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getSdcardDialogContent()
        } else {
          KFPermissionConstants.sdcardPermissionDialogContent()
        }

    @JvmStatic
    fun sdcardWindowTitle(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getSdcardWindowTitle()
        } else {
          KFPermissionConstants.sdcardPermissionWindowTitle()
        }

    @JvmStatic
    fun sdcardWindowContent(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getSdcardWindowContent()
        } else {
          KFPermissionConstants.sdcardPermissionWindowContent()
        }

    /** 麦克风权限 */
    @JvmStatic
    fun micDialogContentStartOff(): String =
        if (shouldUseHh()) {
          // The start-off, trip-check and auto-end-off contents are separate slots, mapped one to
          // one between the sets. KF names put the situation last (ForStartOff, ForTripCheck),
          // while the facade and HH names do not use For.
          HHPermissionConstants.getMicDialogContentStartOff()
        } else {
          KFPermissionConstants.micPermissionDialogContentForStartOff()
        }

    @JvmStatic
    fun micDialogContentTripCheck(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getMicDialogContentTripCheck()
        } else {
          KFPermissionConstants.micPermissionDialogContentForTripCheck()
        }

    @JvmStatic
    fun micPermissionWindowTitle(): String =
        if (shouldUseHh()) HHPermissionConstants.getMicPermissionWindowTitle() else KFPermissionConstants.micPermissionWindowTitle()

    /**
     * The mic window title and content are fetched by separate calls, so each one re-reads the
     * config on its own.
     */
    @JvmStatic
    fun micPermissionWindowContent(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getMicPermissionWindowContent()
        } else {
          KFPermissionConstants.micPermissionWindowContent()
        }

    @JvmStatic
    fun micPermissionAutoEndOffDialogContent(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getMicPermissionAutoEndOffDialogContent()
        } else {
          KFPermissionConstants.micPermissionDialogContentForAutoEndOff()
        }

    @JvmStatic
    fun micPermissionDialogTitle(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getMicPermissionDialogTitle()
        } else {
          KFPermissionConstants.micPermissionDialogTitle()
        }

    /** 前台定位权限 */
    @JvmStatic
    fun locForegroundCardTitle(): String =
        if (shouldUseHh()) {
          // The foreground location card pair is switched the same way as the background card
          // pair, with one HH or KF getter per slot.
          HHPermissionConstants.getLocForegroundCardTitle()
        } else {
          KFPermissionConstants.locForegroundCardTitle()
        }

    @JvmStatic
    fun locForegroundCardContent(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.getLocForegroundCardContent()
        } else {
          KFPermissionConstants.locForegroundCardContent()
        }

    /** 其他 */
    @JvmStatic
    fun res(): Resources =
        if (shouldUseHh()) {
          // Returns the HH set's res on this branch and the KF set's res on the other. A caller
          // looking up further resources through this method therefore uses the same set as the
          // text accessors, as long as the mode does not change between the calls.
          HHPermissionConstants.res
        } else {
          KFPermissionConstants.res
        }
  }
}
