/*
 * Shows the user's saved home and company addresses plus a server-backup switch inside a host
 * screen, and hands every save, delete, backup and back action to a presenter. inflateView must
 * run first: it finds the views, tags the home item with type 3 and the company item with type 4,
 * creates the presenter and registers a callback with the shared POI store. onDestroyView
 * unregisters that callback. Store events and presenter updates both end in updateHomeView or
 * updateCompanyView, which pass the RpcCommonPoi to the item views. Menu and switch taps open
 * dialogs whose buttons call back into the presenter.
 */
package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.didi.sdk.view.dialog.CommonDialog
import com.sdk.address.R
import com.sdk.address.address.widget.CommonAddressBackupServerLayout
import com.sdk.address.commute.presenter.CommonAddressContract
import com.sdk.address.commute.presenter.CommonAddressPresenter
import com.sdk.address.commute.view.HomeCompanyItemView
import com.sdk.address.util.AddressLogger
import com.sdk.address.util.PoiConverter
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi
import host.ContainerHost
import dialog.ActionDialogBuilder
import poistore.PoiCallback
import poistore.PoiRepository
import java.lang.ref.WeakReference

class CommonAddressContainer(hostActivity: ContainerHost.Host) : BaseContainer(hostActivity), CommonAddressContract.ContractView, HomeCompanyItemView.HomeItemListener {

    private var homeItemView //家view
            : HomeCompanyItemView? = null
    private var companyItemView //公司view
            : HomeCompanyItemView? = null
    private var backupServerLayout: CommonAddressBackupServerLayout? = null
    private var presenter //处理类
            : CommonAddressContract.ContractPresenter? = null
    private var weakPoiCallback: WeakPoiCallback? = null

    override fun inflateView(inflater: LayoutInflater, container: LinearLayout, addressParam: AddressParam<*, *>) {
        super.inflateView(inflater, container, addressParam)
        // A non-null root makes inflate attach the layout to container and return the root, so the
        // lookups below search the container.
        val view = inflater.inflate(R.layout.commute_container_common_address, container)
        /** 设置家布局 (类型 3) */

        homeItemView = view.findViewById<View>(R.id.home_company_item_home_view) as HomeCompanyItemView?
        homeItemView?.setListener(3, this)

        /** 设置公司布局 (类型 4) */

        companyItemView = view.findViewById<View>(R.id.home_company_item_company_view) as HomeCompanyItemView?
        companyItemView?.setListener(4, this)

        /** 设置备份到服务器的布局 */

        backupServerLayout = view.findViewById<View>(R.id.home_company_item_backup_server_view) as CommonAddressBackupServerLayout?
        backupServerLayout?.apply {
            // isBackupChecked() is read when the click happens, so the state passed on is the one
            // the layout reports after the tap.
            setOnSwitchClickListener(View.OnClickListener {
                onClickBackupSwitch(isBackupChecked())
            })
        }
        // Created after the three views are looked up, so any update arriving through the contract
        // view finds them set.
        presenter = CommonAddressPresenter(this, container.context, addressParam)
        weakPoiCallback = WeakPoiCallback(this)
        // The store is reached through the application context. The callback reaches this
        // container only through a WeakReference, so any reference the store keeps to the callback
        // does not keep the container reachable.
        PoiRepository.getInstance(container.context.applicationContext).poiStore.addCallback(weakPoiCallback)
    }

    override fun onHostRecreate() {
        hostActivity.reload()
    }

    override fun onHostRefresh() {
        hostActivity.refresh()
    }

    override fun setCancelable(cancelable: Boolean) {
        hostActivity.setCancelable(cancelable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the same instance added in inflateView, so it has to run before the field is
        // nulled.
        PoiRepository.getInstance(hostActivity.activity.applicationContext).poiStore.removeCallback(weakPoiCallback)
        weakPoiCallback = null
    }

    override fun onBackupStateChanged(enabled: Boolean) {
        hostActivity.setBackupState(this, enabled)
    }

    /**
     * presenter转发回调
     */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    /** 持有容器弱引用的家/公司地址变化回调  */

    private class WeakPoiCallback(container: CommonAddressContainer) : PoiCallback {
        private val containerRef: WeakReference<CommonAddressContainer>

        /**
         * Every handler checks the reference first; once the container is collected, events are
         * dropped silently.
         */
        override fun onCompanyChanged(companyPoi: RpcPoi?) {
            containerRef.get()?.updateCompanyView(PoiConverter.toCommonPoi(companyPoi))
        }

        override fun onHomeChanged(homePoi: RpcPoi?) {
            containerRef.get()?.updateHomeView(PoiConverter.toCommonPoi(homePoi))
        }

        override fun onHomeCleared() {
            containerRef.get()?.updateHomeView(null)
        }

        override fun onCompanyCleared() {
            containerRef.get()?.updateCompanyView(null)
        }

        /**
         * Clearing both addresses takes two separate view updates, home first.
         */
        override fun onAllCleared() {
            containerRef.get()?.updateHomeView(null)
            containerRef.get()?.updateCompanyView(null)
        }

        override fun onPoisChanged(home: RpcPoi?, company: RpcPoi?) {
            containerRef.get()?.updateHomeView(PoiConverter.toCommonPoi(home))
            containerRef.get()?.updateCompanyView(PoiConverter.toCommonPoi(company))
        }

        init {
            containerRef = WeakReference(container)
        }
    }

    override fun onClickToSet(type: Int) {
        AddressLogger.debug(TAG, "onClickToSet() itemType== $type")
        // The false flag and the "set success" text mark a first-time save; the menu's modify path
        // passes true and a different message.
        presenter?.savePoi(hostActivity.activity, type, false, R.string.poi_one_address_set_success)
    }

    /**
     * 菜单点击，弹出修改/删除对话框
     *
     * @param type 3 为家，其他为公司
     */
    override fun onClickMenu(type: Int) {
        AddressLogger.debug(TAG, "onClickMenu() itemType== $type")
        val titleId: Int
        val deleteId: Int
        // Only 3 selects the home strings; any other type, such as 4, gets the company strings.
        if (type == 3) {
            titleId = R.string.revise_home_address
            deleteId = R.string.delete_home_address
        } else {
            titleId = R.string.revise_company_address
            deleteId = R.string.delete_company_address
        }
        val listener = object : ActionDialogBuilder.ActionCallback {
            override fun onFirstClick(dialog: DialogFragment) {
                // The type from the tapped item is captured, so a modify or delete acts on the
                // same address the menu was opened for.
                presenter?.savePoi(hostActivity.activity, type, true, R.string.poi_one_address_modify_success)
                dialog.dismiss()
            }

            override fun onSecondClick(dialog: DialogFragment) {
                presenter?.deletePoi(type)
                dialog.dismiss()
            }
        }
        // The first item is revise and the second is delete, which matches onFirstClick and
        // onSecondClick above.
        ActionDialogBuilder.Builder()
                .setFirstItem(titleId)
                .setSecondItem(deleteId)
                .setCallback(listener)
                .build()
                .show(hostActivity.supportFragmentManager, "revise_home_company_tag")
    }

    override fun updateHomeView(poi: RpcCommonPoi?) {
        AddressLogger.debug(TAG, "updateHomeView() displayName== " + (poi?.displayName))
        homeItemView?.setPoi(poi)
    }

    override fun updateCompanyView(poi: RpcCommonPoi?) {
        AddressLogger.debug(TAG, "updateCompanyView() displayName== " + (poi?.displayName))
        companyItemView?.setPoi(poi)
    }

    override fun updateBackupServerSwitch(checked: Boolean) {
        AddressLogger.debug(TAG, "updateBackupServerSwitch() switch== $checked")
        backupServerLayout?.setBackupServerSwitch(checked)
    }

    /**
     * 同步点击
     */
    private fun onClickBackupSwitch(isChecked: Boolean) {
        AddressLogger.debug(TAG, "onClickBackupSwitch() switch== $isChecked")
        // A checked reading does not change the backup at once: it opens the confirm dialog, and
        // only its positive button calls setBackupEnabled(false). An unchecked reading calls
        // setBackupEnabled(true) directly.
        if (isChecked) {
            showConfirmDialog()
        } else {
            presenter?.setBackupEnabled(true)
        }
    }

    /**
     * 显示同步的提示框
     */
    private fun showConfirmDialog() {
        AddressLogger.debug(TAG, "showConfirmDialog()")
        // If the backup layout was never found, no dialog is shown and nothing changes.
        val appContext = backupServerLayout?.getContext()?.applicationContext ?: return
        val dialog = CommonDialog.Builder(appContext)
                .setTitle(appContext.getString(R.string.sync_dialog_title_msg))
                .setMessage(appContext.getString(R.string.sync_dialog_content_msg))
                .setNegativeButton(appContext.getString(R.string.sync_dialog_cancel_msg)) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(R.string.sync_dialog_ok_msg) { dialog, _ ->
                    dialog.dismiss()
                    // Cancel only dismisses and makes no presenter call. The dialog is not
                    // cancelable, so one of the two buttons must be pressed.
                    presenter?.setBackupEnabled(false)
                }
                .setCancelable(false)
                .build()
        dialog.show(hostActivity.supportFragmentManager, "sync_dialog_close_tag")
    }

    override fun onBackPressed(): Boolean {
        presenter?.onBack()
        // Always reports the back press as handled, so whatever happens next is up to the
        // presenter's onBack.
        return true
    }

    companion object {
        private const val TAG = "CommonAddressContainer"
    }
}
