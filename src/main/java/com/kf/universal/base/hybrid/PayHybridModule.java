/*
 * Lets an H5 page in a hybrid container return a choice to the native screen that opened it. Each
 * of the four exported methods puts its result into an Intent, sets it as RESULT_OK on the hosting
 * activity and finishes that activity, so the opener reads the result from the extras.
 * selectedCoupon and cancelSelectedCoupon share mTicketId and selectBestCombination through
 * finishWithResult. No method ever invokes its JsCallback.
 */
package com.kf.universal.base.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.container.HybridableContainer;
import com.kf.universal.base.log.LogUtil;

import org.json.JSONObject;

import export.ExportMethod;
import export.JsCallback;

public class PayHybridModule extends BaseHybridModule {
    private String mTicketId;
    /**
     * Starts at 0; cancelSelectedCoupon leaves it unchanged, so a cancel after a select still
     * reports the earlier value.
     */
    private int selectBestCombination = 0;
    private final String TAG = PayHybridModule.class.getSimpleName();
    public static final String HYBRID_MODULE_NAME = "PayHybridModule";

    public PayHybridModule(HybridableContainer container) {
        super(container);
    }


    @ExportMethod("selectedCoupon")
    public void selectedCoupon(JSONObject object, JsCallback callback) {
        // optString gives an empty string and optInt gives 0 when the key is absent, so a missing
        // coupon_id looks the same as a cancel.
        mTicketId = object.optString("coupon_id");
        selectBestCombination = object.optInt("select_best_combination");
        finishWithResult();
    }

    @ExportMethod("cancelSelectedCoupon")
    public void cancelSelectedCoupon(JSONObject object, JsCallback callback) {
        // An empty id is how the opener is told that no coupon is selected.
        mTicketId = "";
        finishWithResult();
    }

    /**
     * h5 通知内部强制刷新接口
     */
    @ExportMethod("refreshPayInfo")
    public void refreshPayInfo(JSONObject object, JsCallback callback) {
        LogUtil.fi(TAG, "refreshPayInfo");
        Intent intent = new Intent();
        // Each outcome uses its own extra key, so the opener can tell a refresh request apart from
        // a coupon or deduction result.
        intent.putExtra("param_refresh_payinfo", true);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }

    @ExportMethod("selectDeduction")
    public void selectDeduction(JSONObject object, JsCallback callback) {
        Intent intent = new Intent();
        // The whole request JSON is passed on as a string, for the opener to parse.
        intent.putExtra("param_change_dachejin", object.toString());
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }


    /**
     * Both coupon fields are always sent together, even when only the id changed.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("para_coupons_select", mTicketId);
        intent.putExtra("para_select_best_combination", selectBestCombination);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }


}
