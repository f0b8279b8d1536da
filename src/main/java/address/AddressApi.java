/*
 * Declares the entry points of the address component: launching address, POI-select and
 * city-select screens from an Activity or a Fragment under a caller-chosen request code, and
 * fetching city lists, common POIs and POI details whose results reach an RpcResultCallback typed
 * to each result. Launchers come in families that differ only by host type, an extra boolean or an
 * RpcRecSug. City launchers, startPoiSelectForResult and startPoiSelectWithTag declare no checked
 * exception; the other launchers declare AddressException.
 */
package address;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.sdk.address.address.AddressException;
import com.sdk.address.city.CityParam;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;

import poi.rpc.RpcResultCallback;

public interface AddressApi {

    /**
     * Holds -1, the same value as NO_RESULT, so the two constants cannot be told apart by value.
     */
    public static final int NO_REQUEST = -1;
    /**
     * AddressViewStore keeps selectedId at this value while no request is bound, and bindId only
     * binds while it holds it; a caller's request code of -1 would therefore look unbound.
     */
    public static final int NO_RESULT = -1;

    /**
     * 启动地址选择页面
     */
    public void startAddressActivity(Activity activity, AddressParam param, int reqCode)
            throws AddressException;

    /**
     * Activity variant of startAddressActivity with one extra boolean flag; the other arguments
     * are passed the same way.
     */
    public void startAddressActivityFlag(Activity activity, AddressParam param, int reqCode,
                                         boolean flag)  throws AddressException;

    /**
     * 启动地址选择页面
     */
    public void startAddressRecSug(Activity activity, AddressParam param, int reqCode,
                                   RpcRecSug sug) throws AddressException;

    public void startAddressWithRecSug(Activity activity, AddressParam param, int reqCode,
                                       boolean flag, RpcRecSug sug) throws AddressException;

    /**
     * 启动地址选择页面
     */
    public void startAddressFragment(Fragment fragment, AddressParam param, int reqCode)
            throws AddressException;

    public void startAddressFragmentFlag(Fragment fragment, AddressParam param, int reqCode,
                                         boolean flag) throws AddressException;

    /**
     * 启动地址选择页面
     */
    public void startAddressFragmentRecSug(Fragment fragment, AddressParam param, int reqCode,
                                           RpcRecSug sug) throws AddressException;

    /**
     * Fragment-hosted form taking both the flag and the RpcRecSug, mirroring
     * startAddressWithRecSug.
     */
    public void startAddressFragmentWithRecSug(Fragment fragment, AddressParam param,
                                               int reqCode, boolean flag, RpcRecSug sug) throws AddressException;

    /**
     * 启动城市选择页面
     */
    public void startCityFragment(Fragment fragment, CityParam param, int reqCode,
                                  boolean isOnlyEditMode);

    /**
     * City launchers take a CityParam rather than an AddressParam and declare no checked
     * exception; this form omits the isOnlyEditMode flag.
     */
    public void startCityFragmentSimple(Fragment fragment, CityParam param, int reqCode);

    public void startCityActivity(Activity activity, CityParam param, int reqCode);

    public void startCityActivityFlag(Activity activity, CityParam param, int reqCode,
                                      boolean isOnlyEditMode);

    /**
     * 启动地址选择页面
     */
    public void startPoiSelectActivityMode(Activity activity, PoiSelectParam param, int reqCode,
                                           boolean isOnlyEditMode) throws AddressException;

    /**
     * 启动地址选择页面
     */
    public void startPoiSelectFragmentOption(Fragment fragment, PoiSelectParam param, int reqCode,
                                             boolean isOnlyEditMode) throws AddressException;

    /**
     * 启动地址选择页面
     */
    public void startPoiSelectSimple(Activity activity, PoiSelectParam param, int reqCode)
            throws AddressException;

    /**
     * 启动地址选择页面
     */
    public void startPoiSelectWithFlag(Activity activity, PoiSelectParam param, int reqCode,
                                       boolean isDefaultMode) throws AddressException;

    /**
     * 启动地址选择页面
     */
    public void startPoiSelectFragment(Fragment fragment, PoiSelectParam param, int reqCode,
                                       boolean isOnlyEditMode) throws AddressException;


    /**
     * 启动地址选择页面
     */
    public void startPoiSelectFragmentFlag(Fragment fragment, PoiSelectParam param, int reqCode,
					   boolean isOnlyEditMode) throws AddressException;


    /**
     * Shares its signature with startPoiSelectActivity and startPoiSelectActivityMode; only the
     * method name tells them apart here.
     */
    public void startPoiSelectActivityFlag(Activity activity, PoiSelectParam param, int reqCode,
                                           boolean isOnlyEditMode) throws AddressException;

    /**
     * 启动地址选择页面
     */
    public void startPoiSelectActivity(Activity activity, PoiSelectParam param, int reqCode,
                                       boolean isOnlyEditMode) throws AddressException;

    /**
     * 启动地址选择页面
     */
    public void startPoiSelectForResult(Context context, int reqCode,
                                        PoiSelectParam param);

    /**
     * 启动地址选择页面
     */
    public void startPoiSelectWithTag(Activity activity, PoiSelectParam param,
                                      int reqCode, String tag);

    /**
     * 启动地址选择页面
     */
    public void startPoiSelectForFragment(Fragment fragment, PoiSelectParam param, int reqCode)
					  throws AddressException;

    /**
     * 请求城市列表
     */
    public void requestCityList(Context context, int bizCode, boolean requestFirstLevel,
                                boolean requestHotCity, int reqCode, RpcResultCallback<ArrayList<RpcCity>> callback);

    /**
     * Takes a Context and the reqCode that requestCityList also takes, so a request is referred to
     * by that code.
     */
    public void clearRequest(Context context, int reqCode);

    /**
     * Common-POI lookup whose result arrives through the callback as an ArrayList of RpcCommonPoi,
     * unlike the two detail calls below, which deliver a single RpcCommon.
     */
    public void requestCommonPoi(Context context, AddressParam param,
                                 RpcResultCallback<ArrayList<RpcCommonPoi>> callback)
            throws AddressException;
    public void requestPoiDetail(Context context, AddressParam param, RpcPoi poi,
                                 RpcResultCallback<RpcCommon> callback) throws AddressException;
    /**
     * Like requestPoiDetail, but the caller supplies a URL string instead of an RpcPoi.
     */
    public void requestAddressCommon(Context context, AddressParam param, String url,
                                     RpcResultCallback<RpcCommon> callback) throws AddressException;
    /**
     * Takes a Context and a PoiSelectParam and, unlike the request methods, neither declares
     * AddressException nor takes a callback.
     */
    public void saveSelectParam(Context paramContext, PoiSelectParam paramPoiSelectParam);


}
