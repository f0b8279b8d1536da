/*
 * Fetches a trip's route by its id and shows it in one dialog on the current top activity.
 * requestRoute shows a loading indicator and queries TravelApi. The indicator is hidden on either
 * outcome, and then either the error message is toasted or the model goes to showDialog. The
 * object holds at most one dialog in mDialogFragment. That field is set after showing and cleared
 * by dismissDialog or by the dialog's own dismiss listener.
 */
package app.travelroute

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.AppProvider
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ActivityUtils
import com.didi.sdk.tools.utils.TextUtil
import routedialog.TravelRouteDialogFragment
import travel.api.TravelApi

object TravelRouteDialogManager {

    const val TAG = "TravelRouteDialogManager -> "
    private var mDialogFragment: TravelRouteDialogFragment? = null

    @JvmStatic
    fun dismissDialog() {
        if (mDialogFragment != null) {
            mDialogFragment?.let {
                // A stored dialog that is not showing is neither dismissed nor cleared here; the
                // early return leaves mDialogFragment as it was.
                if (!it.isShowing) return
            }
            mDialogFragment?.dismiss()
            mDialogFragment = null
        }
    }

    @JvmStatic
    fun requestRoute(travelId: String?) {
        // An empty id returns before the loading indicator appears, so no request is made and
        // nothing needs hiding.
        if (TextUtil.isEmpty(travelId)) return

        DialogManager.getInstance().showLoading()
        TravelApi().queryRoute(travelId, object : NetRequestCallback<SFCQueryRouteResponse>() {
            override fun onReceiveError(url: String?, errResponse: BaseNetResponse?) {
                DialogManager.getInstance().hideLoading()
                ToastManager.getInstance().show(errResponse?.errmsg)
            }

            override fun onReceiveResponse(url: String?, response: SFCQueryRouteResponse?) {
                DialogManager.getInstance().hideLoading()
                // Both conditions must hold: a response with a model but a nonzero errno still
                // ends in the errmsg toast.
                if (response?.routeDialogModel != null && response.errno == 0) {
                    showDialog(travelId.toString(), response.routeDialogModel)
                } else {
                    ToastManager.getInstance().show(response?.errmsg)
                }
            }
        })
    }

    private fun showDialog(travelId: String, sfcRouteDialogModel: SFCRouteDialogModel) {
        // While a dialog is showing, a newly fetched route is only logged and discarded, so the
        // screen never holds two route dialogs at once.
        mDialogFragment?.let {
            if (it.isShowing) {
                AppLogger.getInstance().log(TAG, "HomeDmcCenterDialogFragment isShowing")
                return
            }
        }
        val topActivity = AppProvider.getInstance().getTopActivity()
        if (ActivityUtils.isInvalid(topActivity)) {
            AppLogger.getInstance().log(TAG, "HomeDmcCenterDialogFragment topActivity is illegal")
            return
        }
        // The safe cast gives null for an activity that is not a FragmentActivity, so that case
        // shares the null-manager log and return.
        val fragmentManager = (topActivity as? FragmentActivity)?.supportFragmentManager
        if (fragmentManager == null) {
            AppLogger.getInstance().log(TAG, "HomeDmcCenterDialogFragment topActivity not is FragmentActivity, or fragmentManager == null")
            return
        }

        val dialogFragment = TravelRouteDialogFragment.newInstance(travelId, sfcRouteDialogModel)
        // Forget the dialog once it is dismissed
        dialogFragment.setOnDismissListener(object : TravelRouteDialogFragment.OnDismissListener {
            override fun onDismiss() {
                mDialogFragment = null
            }
        })
        dialogFragment.showDialog(fragmentManager)
        mDialogFragment = dialogFragment
    }
}
