/*
 * CommonAddressView is a horizontal row with two SugHomeCompanyItemView items, one for home and
 * one for company, and it routes their clicks. Every click first checks for a login token from the
 * PoiSelectParam's userInfoCallback. With no token it asks managerCallback to log in. With a
 * token, an empty slot opens the POI picker so the user can set that address. A filled slot either
 * passes its address to ClickAddressCallback or shows a modify/delete dialog. Type codes 3 (home)
 * and 4 (company) tie the items, dialog texts and request codes together.
 */
package com.sdk.address.address.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import address.AddressApiFactory
import com.sdk.address.R
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.util.AddressLogger
import com.sdk.address.util.AddressOmegaTracker
import com.sdk.address.util.DisplayUtil
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.common.RpcCommonPoi
import dialog.ActionDialogBuilder

/**
 * ホームと会社の常用住所を表示するビュー。
 */
class CommonAddressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {
    /**
     * Assigned in init from the inflated layout, so these ids must be present in
     * poi_one_address_common_address_view.
     */
    private val mHomeItemView: SugHomeCompanyItemView
    private val mCompanyItemView: SugHomeCompanyItemView
    /**
     * A null value means the slot is unset, so clicking it opens the picker instead of reporting
     * an address.
     */
    private var mHomeAddress: RpcCommonPoi? = null
    private var mCompanyAddress: RpcCommonPoi? = null
    /**
     * This callback is optional. Without it, selecting or deleting a filled address has no effect.
     */
    private var mClickAddressCallback: ClickAddressCallback? = null
    /**
     * This is the template for each picker launch and the source of the login token and login
     * callback. While it is null, clicks do nothing at all.
     */
    private var mPoiSelectParam: PoiSelectParam<*, *>? = null
    private var mHostActivity: Activity? = null

    interface ClickAddressCallback {
        /**
         * 設定済みの住所をクリックした場合に使用
         */
        fun onSelectAddress(commonAddress: RpcCommonPoi)

        /**
         * 設定済みの住所を削除する場合に使用します。
         */
        fun onDeleteAddress(addressType: Int)
    }

    fun setClickAddressCallback(clickAddressCallback: ClickAddressCallback) {
        this.mClickAddressCallback = clickAddressCallback
    }

    fun setCompanyAddress(companyAddress: RpcCommonPoi?) {
        // Stamps type 4 on the caller's own object rather than on a copy. Passing null clears the
        // slot and its shown text.
        companyAddress?.type = 4
        this.mCompanyAddress = companyAddress
        mCompanyItemView.setContent(companyAddress?.displayName)
    }

    fun setHomeAddress(homeAddress: RpcCommonPoi?) {
        // Same as the company setter, but with type 3.
        homeAddress?.type = 3
        this.mHomeAddress = homeAddress
        mHomeItemView.setContent(homeAddress?.displayName)
    }

    fun setHostActivity(activity: Activity) {
        mHostActivity = activity
    }

    fun setPoiSelectParam(poiSelectParam: PoiSelectParam<*, *>?) {
        this.mPoiSelectParam = poiSelectParam
    }

    /**
     * 変更・削除のメニューを表示する。
     */
    private fun showMoreMenu(addressType: Int) {
        AddressLogger.debug(TAG, "clickMoreBtn() addressType== $addressType")
        // If the host is null or not a FragmentActivity, the menu is silently skipped.
        if (mHostActivity is FragmentActivity) {
            val fragmentActivity: FragmentActivity = mHostActivity as FragmentActivity
            val firstText: Int
            val secondText: Int
            // Any type other than 3 falls back to the company texts.
            firstText = (if (addressType == 3) {
                R.string.revise_home_address
            } else {
                R.string.revise_company_address
            })
            secondText = (if (addressType == 3) {
                R.string.delete_home_address
            } else {
                R.string.delete_company_address
            })
            val dialog = ActionDialogBuilder.Builder()
                    .setFirstItem(firstText)
                    .setSecondItem(secondText)
                    .setCallback(object : ActionDialogBuilder.ActionCallback {
                        override fun onFirstClick(dialog: DialogFragment) {
                            // Modify reuses the same picker as first-time setup and differs only
                            // in its success toast.
                            gotoSetCommonAddress2(addressType, R.string.poi_one_address_modify_success)
                            dialog.dismiss()
                        }

                        override fun onSecondClick(dialog: DialogFragment) {
                            // Deletion is only reported here. This view keeps its stored address
                            // and item text unchanged.
                            if (mClickAddressCallback != null) {
                                mClickAddressCallback?.onDeleteAddress(addressType)
                            }
                            dialog.dismiss()
                        }
                    })
                    .build()
            dialog.show(fragmentActivity.supportFragmentManager, TAG)
        }
    }

    /**
     * ユーザーがアドレスを入力することを要求します。
     * @param toastTextRes 住所の追加または変更に成功したときに表示するトーストの文言。
     */
    private fun gotoSetCommonAddress2(addressType: Int, @StringRes toastTextRes: Int) {
        AddressLogger.debug(TAG, "gotoSetCommonAddress() addressType== $addressType")
        // Nothing is launched while no select parameter has been set.
        val poiSelectParam = mPoiSelectParam ?: return
        try {
            // Edits go to a clone so that mPoiSelectParam keeps its own values.
            val newParam = poiSelectParam.clone()
            // entrancePageId comes from the template's addressType (1 or 2) before that field is
            // overwritten below, so this must run first.
            if (newParam.addressType == 1) {
                newParam.entrancePageId = "indvpickup"
            } else if (newParam.addressType == 2) {
                newParam.entrancePageId = "indvdestination"
            }

            // 以前のコールバックをクリアする。
            newParam.searchTextCallback = null

            // From here on addressType is the common-address code 3 or 4.
            newParam.addressType = addressType
            val theme = DidiAddressTheme()
            theme.defaultBackgroundColor = resources.getColor(R.color.poi_select_content_view_bg_color)
            theme.enterPageAnim = R.anim.poi_one_address_right_in
            theme.exitPageAnim = R.anim.poi_one_address_right_out
            val requestCode: Int
            // Home gets requestCode 10 and company gets 11. For example, type 4 gets the company
            // hint and requestCode 11.
            if (addressType == 3) {
                newParam.searchHint = resources.getString(R.string.poi_one_address_home_hint)
                requestCode = 10
            } else {
                newParam.searchHint = resources.getString(R.string.poi_one_address_company_hint)
                requestCode = 11
            }
            newParam.toastTextRes = toastTextRes
            AddressApiFactory.create(mHostActivity, theme)
                    .startPoiSelectActivity(mHostActivity, newParam, requestCode, false)
        } catch (exception: AddressException) {
            // An AddressException from cloning or launching is logged and swallowed, and no picker
            // opens.
            AddressLogger.error(TAG, "gotoSetCommonAddress() error: " + exception.message)
        }
    }

    /**
     * ホームまたは会社の住所がクリックされたときの処理。
     * @param addressType どのタイプのアドレス？
     * @param poi 入力された住所。空値の場合は住所を入力するように指示します。
     * @param callback 住所が設定済みの場合に呼ばれる処理。
     */
    private fun clickAddress(addressType: Int, poi: RpcCommonPoi?, callback: (RpcCommonPoi) -> Unit) {
        // 未ログイン時に住所の入力や削除ボタンをクリックした場合、ログインするようにお願いします。
        val userInfoCallback = mPoiSelectParam?.userInfoCallback
        // If there is no param, no callback or no token, the token is null, and TextUtils.isEmpty
        // treats null and empty alike as logged out.
        val token = userInfoCallback?.token
        AddressLogger.debug(TAG, "clickAddress() token is empty? " + TextUtils.isEmpty(token))
        if (TextUtils.isEmpty(token)) {
            toLogin2()
            return
        }

        AddressLogger.debug(TAG, "clickAddress() addressType $addressType poi is empty? " + (poi == null))
        // An unset slot opens the picker with the set-success toast, and the callback is never
        // invoked.
        if (poi == null) { // 空の住所の場合は住所を入力するように指示します。
            gotoSetCommonAddress2(addressType, R.string.poi_one_address_set_success)
            return
        }
        callback.invoke(poi)
    }

    /**
     * ログイン。
     */
    private fun toLogin2() {
        AddressLogger.debug(TAG, "toLogin()")
        // Login needs both the host and the param. Coordinates fall back to 0.0 each when
        // currentAddress is null.
        mHostActivity?.let {
            mPoiSelectParam?.let {
                val currentAddress = mPoiSelectParam?.currentAddress
                val managerCallback = mPoiSelectParam?.managerCallback
                managerCallback?.login(mHostActivity,
                        currentAddress?.lat ?: 0.0,
                        currentAddress?.lng ?: 0.0,
                        mHostActivity?.packageName)
            }
        }
    }

    companion object {
        private const val TAG = "CommonAddressView"
    }

    init {
        // The home and company items sit side by side.
        orientation = HORIZONTAL

        // 余白
        val paddingTop = DisplayUtil.dp2px(context, 10f)
        val paddingBottom = DisplayUtil.dp2px(context, 20f)
        // Keeps the existing start/end padding and overrides top to 10dp and bottom to 20dp.
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)

        // ホームと会社のビューを初期化する
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_common_address_view, this)
        mHomeItemView = findViewById(R.id.common_address_home_view)
        mCompanyItemView = findViewById(R.id.common_address_company_view)

        // クリックイベントを設定する
        mHomeItemView.setItemClickListener(object : SugHomeCompanyItemView.ItemClickListener {
            override fun onClickMore() {
                // The more button is also gated by login and by the empty check, so an unset home
                // opens the picker instead of the menu. The tracking event below fires whatever
                // the outcome.
                clickAddress(3, mHomeAddress) { showMoreMenu(3) }
                AddressOmegaTracker.trackSetAddressClick("home", "more")
            }

            override fun onClickItem() {
                clickAddress(3, mHomeAddress) { commonAddress ->
                    mClickAddressCallback?.onSelectAddress(commonAddress)
                }
                AddressOmegaTracker.trackSetAddressClick("home", "set")
            }
        })
        mCompanyItemView.setItemClickListener(object : SugHomeCompanyItemView.ItemClickListener {
            override fun onClickMore() {
                // Same flow for company, with type 4 and company texts.
                clickAddress(4, mCompanyAddress) { showMoreMenu(4) }
                AddressOmegaTracker.trackSetAddressClick("company", "more")
            }

            override fun onClickItem() {
                clickAddress(4, mCompanyAddress) { commonAddress ->
                    mClickAddressCallback?.onSelectAddress(commonAddress)
                }
                AddressOmegaTracker.trackSetAddressClick("company", "set")
            }
        })
    }
}
