/*
 * Base for pay page presenters, holding the page's view, a PayPageListener for results and events,
 * and a host that supplies the Activity. onPageResult and onPageEvent forward to the listener and
 * do nothing when none is set; getHostContext and startHostActivity go through the host and do
 * nothing without one. The two openWebPage methods register a callback with the pay page SDK and
 * add UTM parameters to the URL. They then start the SDK's web activity for a result. Subclasses
 * supply handleActivityResult, onCreateView and initView, and the lifecycle hooks are empty by
 * default.
 */
package pay.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fin.pay.pay.FinPayPageSDK;
import com.fin.pay.pay.FinPayTask;
import com.fin.pay.pay.FinPayUtmInfo;
import com.fin.pay.pay.model.pay.AbsParams;
import com.fin.pay.pay.model.pay.FinPayWebParams;
import com.fin.pay.web.FinPayWebActivity;

import payhost.PayPageHost;

import payview.PayView;

public abstract class BasePayPresenter<V extends PayView> {

    public V view;

    /**
     * Holds one listener; setCallback replaces any earlier one.
     */
    public PayPageListener callback;

    /**
     * 通过该接口，可以调用host 的方法
     */
    public PayHost host;

    /**
     * 调用BasePayPresenter的Activity事件，
     */
    public abstract void handleActivityResult(int requestCode, int resultCode, final Intent data);

    /**
     * pageResult lands in the listener's requestCode parameter and finsh in its finish parameter;
     * with no listener the result is dropped.
     */
    public void onPageResult(BasePayPresenter page, int pageResult, int resultCode,
                             Intent data, boolean finsh) {
        if (callback != null) {
            callback.onPageResult(page, pageResult, resultCode, data, finsh);
        }
    }

    public Context getHostContext() {
        if (host != null) {
            return host.getContext();
        }
        return null;
    }

    public void startHostActivity(Intent intent, int requestCode) {
        // Does nothing with no host or no Activity; otherwise the result returns to that
        // Activity's onActivityResult, as for any startActivityForResult call.
        if (host != null && host.getContext() != null) {
            host.getContext().startActivityForResult(intent, requestCode);
        }
    }


    public abstract void onCreateView();

    //生命周期回调方法

    public void onPause() {

    }

    public void onResume() {

    }

    public void onStop() {

    }

    public void onResult(Object data) {

    }

    public void onDestroy() {

    }

    //手动触发事件
    public void onPageEvent(BasePayPresenter page, int requestCode, Object data) {
        if (callback != null) {
            callback.onEvent(page, requestCode, data);
        }
    }

    public V getView() {
        return view;
    }

    public void setView(V t) {
        this.view = t;
    }

    public void openWebPageWithCallback(Activity context,String url, int requestCode,
                                        FinPayPageSDK.PageCallback callback){
        // Registers the given callback before the page opens; openWebPage below registers an empty
        // one instead.
        FinPayPageSDK.addCallBack(callback);
        FinPayWebParams model = new FinPayWebParams();
        model.url = appendUtmParams(url);
        Intent intent = new Intent();
        intent.putExtra("didipay_extra_key_model", model);
        intent.setClass(context, FinPayWebActivity.class);
        // requestCode comes back with the result in context's onActivityResult.
        context.startActivityForResult(intent, requestCode);
    }

    public void openWebPage(Activity context,String url, int requestCode){
        FinPayPageSDK.addEmptyCallBack();
        FinPayWebParams model = new FinPayWebParams();
        model.url = appendUtmParams(url);
        Intent intent = new Intent();
        intent.putExtra("didipay_extra_key_model", model);
        intent.setClass(context, FinPayWebActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    public void setCallback(PayPageListener callback) {
        this.callback = callback;
    }

    public final String appendUtmParams(String url) {
        // Returns url unchanged when it is null or empty or the pay task has no params.
        if (!TextUtils.isEmpty(url) && FinPayTask.getInstance().getPayParams() != null) {
            AbsParams payParams = FinPayTask.getInstance().getPayParams();
            StringBuilder stringBuilder = new StringBuilder(url);
            // Separators depend on the original url: 'a/p?x=1' gets '&' before the parameters, and
            // 'a/p?' gets none.
            if (!url.contains("?")){
                stringBuilder.append("?");
            }
            if (!url.endsWith("?")){
                stringBuilder.append("&");
            }
            FinPayUtmInfo utmInfo = payParams.getUtmInfo();
            // Without UTM info only the separators, if any, are added; otherwise four values
            // follow in this order, as returned.
            if (utmInfo != null) {
                stringBuilder.append("utmSource=");
                stringBuilder.append(utmInfo.getUtmSource());
                stringBuilder.append("&utmMedium=");
                stringBuilder.append(utmInfo.getUtmMedium());
                stringBuilder.append("&utmCampaign=");
                stringBuilder.append(utmInfo.getUtmCampaign());
                stringBuilder.append("&channelId=");
                stringBuilder.append(utmInfo.getChannelId());
            }
            return stringBuilder.toString();
        }
        return url;
    }

    /**
     * Stores a PayPageHost in the PayHost field, so PayPageHost must be assignable to PayHost.
     */
    public void setHost(PayPageHost env) {
        host = env;
    }

    public abstract void initView();


}
