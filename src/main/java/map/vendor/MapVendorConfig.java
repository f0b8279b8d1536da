/*
 * Picks the map vendor and reads remote feature toggles based on the host app's package name.
 * chooseVendor maps a fixed list of package names to a vendor, for some of them only when a toggle
 * answers true, and otherwise falls back to the vendor passed in. isHawaiiGoogleTileEnabled
 * applies to a single package name, while the navi feature and map type readers ignore the package
 * name.
 */
package map.vendor;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import device.DeviceInfo;

/**
 * 不同业务map配置
 */
public class MapVendorConfig {

  public static final String DIDI_PACKAGE_PREFIX = "didi";

  //包名
  public static final String PSNGER_PACKAGE = "com.sdu.didi.psnger";
  public static final String GSUI_PACKAGE = "com.sdu.didi.gsui";
  public static final String PROVIDER_PACKAGE = "com.didichuxing.provider";
  //app99包名
  public static final String APP99_PAX_PACKAGE = "com.app99.pax";
  public static final String APP99_DRIVER_PACKAGE = "com.app99.driver";
  // 国际化包名
  public static final String GSUI_TW_PACKAGE = "com.sdu.didi.gsui.tw";
  public static final String DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo";
  public static final String NAVI_FEATURE_TOGGLE = "didimap_android_hwi_navi_feature_toggle";
  public static final String NAVI_BOBAO_TOGGLE = "didimap_android_hwi_navi_bobao_toggle";
  public static final String GSUI_JP_PACKAGE = "com.sdu.didi.gsui.jp";
  public static final String GSUI_HK_PACKAGE = "com.sdu.didi.gsui.hk";
  public static final String DEMO_TW_PACKAGE = "com.didichuxing.map.maprouter.demo.tw";
  public static final String DEMO_JP_PACKAGE = "com.didichuxing.map.maprouter.demo.jp";
  public static final String DEMO_HK_PACKAGE = "com.didichuxing.map.maprouter.demo.hk";
  public static final String DIDIGLOBAL_DRIVER_PACKAGE = "com.didiglobal.driver";
  public static final String DEMO_GLOBAL_PACKAGE = "com.didichuxing.map.maprouter.demo.global";
  public static final String DRIVER_AU_PACKAGE = "com.didiglobal.driver.au";
  public static final String DIDIGLOBAL_KEY = "didiglobal";

  // 分享行程
  public static final String SHARETRACK_PACKAGE = "com.didi.sharetrack";
  //云端控制key
  public static final String PSGER_NEW_MAP_TYPE_TOGGLE = "didimap_android_psger_new_maptype_toggle";
  public static final String NEW_MAP_TYPE_TOGGLE = "didimap_android_new_map_type_toggle";
  public static final String PASSENGER_MAP_TYPE_TOGGLE = "didimap_android_passenger_maptype_toggle";
  public static final String HAWAII_GOOGLE_TILE_TOGGLE = "hawaii_show_google_tile_toggle";
  //司机切滴滴地图开关
  public static final String DRIVER_DIDI_MAP = "sofa_driver_didi_map";
  public static final String MAP_TYPE_TOGGLE = "didimap_android_map_type_toggle";

  public static final String TENCENT_VENDOR = "tencent";

  public static final String MAP_TYPE_KEY = "map_type";
  public static final String NAVI_FEATURE_KEY = "NAVI_FEATURE";

  /**
   * @return 始终为true
   */
  public static boolean isAlwaysEnabled() {
    // Constant result; no configuration is read.
    return true;
  }

  public static boolean isHawaiiGoogleTileEnabled(Context context) {
    if (context == null) {
      return false;
    }
    // Without an application context the name stays empty, so no package check matches and the
    // method returns false.
    String pkgName = "";
    if (context.getApplicationContext() != null) {
      pkgName = DeviceInfo.getPackageName(context.getApplicationContext());
    }
    // Only the passenger package consults the toggle; every other package gets false.
    if (pkgName.equals(MapVendorConfig.PSNGER_PACKAGE)) {
      return Apollo.sixkrepwrwrn(HAWAII_GOOGLE_TILE_TOGGLE, true)
          .sixydjlkwu();
    }
    return false;
  }

  public static MapVendor chooseVendor(MapVendor vendor, Context context) {
    // Empty when the context or its application context is null; that matches no branch and
    // reaches the fallback at the end.
    String pkgName = "";
    if (context != null
        && context.getApplicationContext() != null) {
      pkgName = DeviceInfo.getPackageName(context.getApplicationContext());
    }
    if (pkgName.equals(MapVendorConfig.PSNGER_PACKAGE)){
      // For the passenger package, only the GOOGLE constant passed in is kept; DMAP_ONLY and every
      // other value, null included, become DIDI.
      if(vendor == MapVendor.GOOGLE){
        return MapVendor.GOOGLE;
      }
      if (vendor == MapVendor.DMAP_ONLY){
        return MapVendor.DIDI;
      }

      return MapVendor.DIDI;
    }else if (pkgName.equals(MapVendorConfig.GSUI_PACKAGE)){
        // The GSUI package switches to TENCENT only when the NEW_MAP_TYPE_TOGGLE check answers
        // true.
        if (Apollo.sixjwfwrjtil(MapVendorConfig.NEW_MAP_TYPE_TOGGLE)
                .sixydjlkwu()){
            return MapVendor.TENCENT;
        }
      return MapVendor.DIDI;
    }else if (MapVendorConfig.PROVIDER_PACKAGE.equals(pkgName)) {
      // When this check is false the branch returns nothing, so the provider package falls through
      // to the fallback at the end: the passed vendor, or DIDI for null.
      if (Apollo.sixjwfwrjtil(DRIVER_DIDI_MAP).sixydjlkwu()) {
        return MapVendor.DIDI;
      }
    }else if (MapVendorConfig.APP99_PAX_PACKAGE.equals(pkgName)){
      return MapVendor.GOOGLE;
    }else if (MapVendorConfig.APP99_DRIVER_PACKAGE.equals(pkgName)){
      return MapVendor.GOOGLE;
    }else if (MapVendorConfig.GSUI_TW_PACKAGE.equals(pkgName)){
      return MapVendor.GOOGLE;
    }else if (MapVendorConfig.DEMO_PACKAGE.equals(pkgName)){
      return MapVendor.DIDI;
    }else if(MapVendorConfig.GSUI_JP_PACKAGE.equals(pkgName)){
      return MapVendor.GOOGLE;
    }else if (MapVendorConfig.GSUI_HK_PACKAGE.equals(pkgName)){
      return MapVendor.DIDI;
    }else if (MapVendorConfig.DEMO_PACKAGE.equals(pkgName)){
      return MapVendor.DIDI;
    }else if (MapVendorConfig.DEMO_TW_PACKAGE.equals(pkgName)){
      return MapVendor.GOOGLE;
    }else if (MapVendorConfig.DEMO_JP_PACKAGE.equals(pkgName)){
      return MapVendor.GOOGLE;
    }else if (MapVendorConfig.DEMO_HK_PACKAGE.equals(pkgName)){
      return MapVendor.DIDI;
    }else if (MapVendorConfig.DIDIGLOBAL_DRIVER_PACKAGE.equals(pkgName)){
      return MapVendor.GOOGLE;
    }else if (MapVendorConfig.DEMO_GLOBAL_PACKAGE.equals(pkgName)){
      return MapVendor.GOOGLE;
    }else if (MapVendorConfig.DRIVER_AU_PACKAGE.equals(pkgName)) {
      return MapVendor.GOOGLE;
    }else if (pkgName.indexOf(MapVendorConfig.DIDIGLOBAL_KEY) > 0){
      return MapVendor.GOOGLE ;
    }else if (MapVendorConfig.SHARETRACK_PACKAGE.equals(pkgName)){
      return MapVendor.DIDI;
    }
    // Fallback for unknown or empty package names: the caller's vendor, or DIDI when none was
    // given.
    return vendor == null ? MapVendor.DIDI : vendor;
  }

  public static String getNaviFeatureValue() {
    // Reads NAVI_FEATURE_KEY through sixypkip().sixowfuhcf with an empty string as the second
    // argument, and only when sixydjlkwu() answers true; otherwise the method returns an empty
    // string.
    IToggle toggle = Apollo.sixjwfwrjtil(MapVendorConfig.NAVI_FEATURE_TOGGLE);
    if (toggle.sixydjlkwu()) {
      return toggle.sixypkip().sixowfuhcf(MapVendorConfig.NAVI_FEATURE_KEY, "");
    }
    return "";
  }

  public static boolean isMapTypeToggleOn(){
    return Apollo.sixjwfwrjtil(MapVendorConfig.MAP_TYPE_TOGGLE).sixydjlkwu();
  }
}
