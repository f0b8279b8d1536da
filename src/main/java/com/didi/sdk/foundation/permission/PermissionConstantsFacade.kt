package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.ConfigManager

/**
 * Each getter returns one permission prompt text from either the HH set or the KF set, chosen by
 * the permission config at the moment of the call.
 */
class PermissionConstantsFacade {

  companion object {

    // Config mode 1 selects the KF texts; any other mode, or no config, selects the HH texts.
    @JvmStatic
    private fun shouldUseHh(): Boolean {
      // The config is read again on every getter call and never cached, so a change in mode takes
      // effect on the next call. Two getters called back to back can return texts from different
      // sets if the mode changes between them.
      val permissionConfig = ConfigManager.instance().permissionConfig()
      // A null config counts as HH. Only mode 1 selects KF, so modes 0, 2 or any unknown value all
      // return HH texts.
      return !(permissionConfig != null && permissionConfig.mode() == 1)
    }

    /** 定位权限 */

    @JvmStatic
    fun locPermissionWindowTitle(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.locPermissionWindowTitle
        } else {
          KFPermissionConstants.locPermissionWindowTitle
        }

    @JvmStatic
    fun locPermissionWindowContent(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.locPermissionWindowContent
        } else {
          KFPermissionConstants.locPermissionWindowContent
        }

    @JvmStatic
    fun locToggleDialogTitleForOff(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.locToggleDialogTitleForOff
        } else {
          KFPermissionConstants.locToggleDialogTitleForOff
        }

    @JvmStatic
    fun locToggleDialogTitleNetOnly(): String =
        if (shouldUseHh()) {
          // The HH and KF field names differ here: HH uses ...NetOnly and KF uses ...ForNetOnly.
          // The same pattern holds in the other NetOnly and GpsOnly getters, so match each pair by
          // meaning and not by exact name.
          HHPermissionConstants.locToggleDialogTitleNetOnly
        } else {
          KFPermissionConstants.locToggleDialogTitleForNetOnly
        }

    @JvmStatic
    fun locToggleDialogTitleGpsOnly(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.locToggleDialogTitleGpsOnly
        } else {
          KFPermissionConstants.locToggleDialogTitleForGpsOnly
        }

    @JvmStatic
    fun locToggleDialogContentGpsOnly(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.locToggleDialogContentGpsOnly
        } else {
          KFPermissionConstants.locToggleDialogContentForGpsOnly
        }

    @JvmStatic
    fun locToggleDialogContentForOff(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.locToggleDialogContentForOff
        } else {
          KFPermissionConstants.locToggleDialogContentForOff
        }

    @JvmStatic
    fun locToggleDialogContentForNetOnly(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.locToggleDialogContentForNetOnly
        } else {
          KFPermissionConstants.locToggleDialogContentForNetOnly
        }

    /**
     * This getter has no KF branch and returns the HH text whatever the config mode is.
     */
    @JvmStatic
    fun locBackgroundDialogTitle(): String = HHPermissionConstants.locBackgroundDialogTitle

    @JvmStatic
    fun locBackgroundDialogContent(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.locBackgroundDialogContent
        } else {
          KFPermissionConstants.locBackgroundDialogContent
        }

    @JvmStatic
    fun locToggleCardTitleForOff(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.locToggleCardTitleForOff
        } else {
          KFPermissionConstants.locToggleCardTitleForOff
        }

    @JvmStatic
    fun locToggleCardContentForOff(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.locToggleCardContentForOff
        } else {
          KFPermissionConstants.locToggleCardContentForOff
        }

    @JvmStatic
    fun locToggleCardTitleNetOnly(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.locToggleCardTitleNetOnly
        } else {
          KFPermissionConstants.locToggleCardTitleForNetOnly
        }

    @JvmStatic
    fun locToggleCardContentGpsOnly(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.locToggleCardContentGpsOnly
        } else {
          KFPermissionConstants.locToggleCardContentForGpsOnly
        }

    @JvmStatic
    fun locToggleCardTitleGpsOnly(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.locToggleCardTitleGpsOnly
        } else {
          KFPermissionConstants.locToggleCardTitleForGpsOnly
        }

    @JvmStatic
    fun locToggleCardContentNetOnly(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.locToggleCardContentNetOnly
        } else {
          KFPermissionConstants.locToggleCardContentForNetOnly
        }

    @JvmStatic
    fun locBackgroundCardTitle(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.locBackgroundCardTitle
        } else {
          KFPermissionConstants.locBackgroundCardTitle
        }

    @JvmStatic
    fun locBackgroundCardContent(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.locBackgroundCardContent
        } else {
          KFPermissionConstants.locBackgroundCardContent
        }

    /** 摄像头权限 */
    @JvmStatic
    fun cameraPermissionWindowTitle(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.cameraPermissionWindowTitle
        } else {
          KFPermissionConstants.cameraPermissionWindowTitle
        }

    @JvmStatic
    fun cameraPermissionDialogTitle(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.cameraPermissionDialogTitle
        } else {
          KFPermissionConstants.cameraPermissionDialogTitle
        }

    @JvmStatic
    fun cameraPermissionDialogContent(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.cameraPermissionDialogContent
        } else {
          KFPermissionConstants.cameraPermissionDialogContent
        }

    @JvmStatic
    fun cameraPermissionWindowContent(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.cameraPermissionWindowContent
        } else {
          KFPermissionConstants.cameraPermissionWindowContent
        }

    /** 日历权限 */
    @JvmStatic
    fun calendarWindowTitle(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.calendarWindowTitle
        } else {
          KFPermissionConstants.locBackgroundDialogTitle
        }

    /**
     * Always HH, whatever the config mode. Only calendarWindowTitle in this group consults the
     * mode.
     */
    @JvmStatic
    fun calendarDialogTitle(): String = HHPermissionConstants.calendarDialogTitle

    /**
     * Always HH, whatever the config mode.
     */
    @JvmStatic
    fun calendarWindowContent(): String = HHPermissionConstants.calendarWindowContent

    /** 通知权限 */
    @JvmStatic
    fun notificationWindowContent(): String = HHPermissionConstants.notificationWindowContent

    /** 蓝牙权限 */
    @JvmStatic
    fun bluetoothWindowTitle(): String = HHPermissionConstants.bluetoothWindowTitle

    /** Sdcard */
    @JvmStatic
    fun sdcardDialogTitle(): String =
        if (shouldUseHh()) {
          // The KF fields for sdcard carry a "Permission" infix that the HH fields lack.
          HHPermissionConstants.sdcardDialogTitle
        } else {
          KFPermissionConstants.sdcardPermissionDialogTitle
        }

    @JvmStatic
    fun sdcardDialogContent(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.sdcardDialogContent
        } else {
          KFPermissionConstants.sdcardPermissionDialogContent
        }

    @JvmStatic
    fun sdcardWindowTitle(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.sdcardWindowTitle
        } else {
          KFPermissionConstants.sdcardPermissionWindowTitle
        }

    @JvmStatic
    fun sdcardWindowContent(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.sdcardWindowContent
        } else {
          KFPermissionConstants.sdcardPermissionWindowContent
        }

    /** 麦克风权限 */
    @JvmStatic
    fun micDialogContentStartOff(): String =
        if (shouldUseHh()) {
          // The KF mic fields put the case at the end, as in ...ForStartOff, while HH uses a
          // shorter name.
          HHPermissionConstants.micDialogContentStartOff
        } else {
          KFPermissionConstants.micPermissionDialogContentForStartOff
        }

    @JvmStatic
    fun micDialogContentTripCheck(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.micDialogContentTripCheck
        } else {
          KFPermissionConstants.micPermissionDialogContentForTripCheck
        }

    /**
     * Always HH. The other mic getters switch on the mode.
     */
    @JvmStatic
    fun micPermissionWindowTitle(): String = HHPermissionConstants.micPermissionWindowTitle

    @JvmStatic
    fun micPermissionWindowContent(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.micPermissionWindowContent
        } else {
          KFPermissionConstants.micPermissionWindowContent
        }

    @JvmStatic
    fun micPermissionAutoEndOffDialogContent(): String =
        if (shouldUseHh()) {
          // The HH and KF field names order their words differently, as in AutoEndOffDialogContent
          // versus DialogContentForAutoEndOff.
          HHPermissionConstants.micPermissionAutoEndOffDialogContent
        } else {
          KFPermissionConstants.micPermissionDialogContentForAutoEndOff
        }

    @JvmStatic
    fun micPermissionDialogTitle(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.micPermissionDialogTitle
        } else {
          KFPermissionConstants.micPermissionDialogTitle
        }

    /** 前台定位权限 */
    @JvmStatic
    fun locForegroundCardTitle(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.locForegroundCardTitle
        } else {
          KFPermissionConstants.locForegroundCardTitle
        }

    @JvmStatic
    fun locForegroundCardContent(): String =
        if (shouldUseHh()) {
          HHPermissionConstants.locForegroundCardContent
        } else {
          KFPermissionConstants.locForegroundCardContent
        }

    /** 其他 */
    @JvmStatic
    fun res(): String =
        if (shouldUseHh()) {
          // The HH field is named res and the KF field is named resources. Both serve as this
          // getter's value.
          HHPermissionConstants.res
        } else {
          KFPermissionConstants.resources
        }
  }
}
