/*
 * Defines the commute page's view and presenter roles. The view's default methods map the generic
 * common-address callbacks onto the home row, the company row and the backup switch, so a page
 * only has to implement the update methods.
 */
package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Intent
import androidx.annotation.StringRes
import com.sdk.address.address.view.CommonAddressView
import com.sdk.poibase.model.common.RpcCommonPoi

/**
 * The commute page's view and presenter: the view shows the home, the company and the backup
 * switch; the presenter sets, deletes and backs them up.
 */
interface CommonAddressContract {

    interface ContractView : CommonAddressView {
        fun updateHomeView(poi: RpcCommonPoi?)
        fun updateCompanyView(poi: RpcCommonPoi?)
        fun updateBackupServerSwitch(checked: Boolean)
        fun onHostRecreate()
        fun onHostRefresh()
        fun setCancelable(cancelable: Boolean)
        fun onBackupStateChanged(enabled: Boolean)

        override fun setHomeCompanySwitch(on: Boolean) {
            updateBackupServerSwitch(on)
            onBackupStateChanged(on)
        }

        override fun showCommonAddresses(addresses: List<RpcCommonPoi>?) {
            // The first entry of type 3 fills the home row and the first of type 4 the company
            // row, and later duplicates are ignored. A null list or a missing type passes null to
            // that row's update.
            updateHomeView(addresses?.firstOrNull { it.type == 3 })
            updateCompanyView(addresses?.firstOrNull { it.type == 4 })
        }

        /** The page always shows its rows. */
        override fun showContentView() {}

        override fun showEmptyView() {
            // Both rows get null, the same as a list that holds neither type.
            updateHomeView(null)
            updateCompanyView(null)
        }
    }

    interface ContractPresenter {
        fun savePoi(activity: Activity, type: Int, isModify: Boolean, @StringRes toastTextRes: Int)
        fun deletePoi(type: Int)
        fun setBackupEnabled(enabled: Boolean)
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun onBack()
    }
}
