/*
 * Wraps the one-key login provider from ThirdPartyLoginManager; whenever no provider is set, its
 * methods return null or false or do nothing. fetchPhone asks the provider for the phone and then,
 * on the UI thread, moves the fragment to the one-key state or shows an error. A static counter
 * with set, increment and get methods is kept alongside and is read by nothing else here.
 */
package com.didi.unifylogin.onekey;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.util.UiThreadHandler;
import com.didi.thirdpartylogin.base.ThirdPartyLoginManager;
import com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin;
import com.didi.thirdpartylogin.base.onekey.OnGetPhoneListener;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.unifylogin.base.manager.LoginFragmentManager;
import com.didi.unifylogin.base.view.ability.ILoginBaseFragment;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;

public class OneKeyLoginHelper {

    // 是否预取号成功
    public static boolean hasPrefetchedNumber() {
        // Goes through getPrefetchedNumber, so each check also sends one of its two tracking
        // events. A model whose number is empty counts as not prefetched.
        return !TextUtils.isEmpty(getPrefetchedNumber());
    }

    /**
     * 取号
     */
    public static void fetchPhone(final ILoginBaseFragment fragment, final Context context) {
        AbsOneKeyLogin oneKeyLogin = ThirdPartyLoginManager.getOneKeyLogin();
        if (oneKeyLogin != null) {
            oneKeyLogin.getPhone(new OnGetPhoneListener() {
                // A cancel posts nothing, so the fragment's loading view is not hidden here.
                @Override
                public void onCancel() {
                }

                @Override
                public void onSuccess(OneKeyPhoneModel phoneModel) {
                    // The fragment calls are posted to the UI thread rather than run inside the
                    // callback. The phoneModel argument is not used; the transform goes from
                    // whatever state the fragment is in now to STATE_ONE_KEY.
                    UiThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fragment.hideLoading();
                            LoginFragmentManager.transform(fragment.getCurrentState(), LoginState.STATE_ONE_KEY, fragment);
                        }
                    });
                }

                @Override
                public void onFail(String errorMsg) {
                    // token获取失败
                    UiThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fragment.hideLoading();
                            fragment.showError(context.getResources().getString(R.string.login_unify_onekey_get_token_error));
                        }
                    });
                }
            });
        }
    }

    /**
     * 清除监听
     */
    public static void clearOnGetPhoneListener() {
        AbsOneKeyLogin oneKeyLogin = ThirdPartyLoginManager.getOneKeyLogin();
        if (oneKeyLogin != null) {
            oneKeyLogin.setOnGetPhoneListener(null);
        }
    }

    /**
     * 获取掩码手机号
     */
    public static OneKeyPhoneModel getPhoneModel() {
        AbsOneKeyLogin oneKeyLogin = ThirdPartyLoginManager.getOneKeyLogin();
        if (oneKeyLogin != null) {
            return oneKeyLogin.getPhoneModel();
        }
        return null;
    }

    /**
     * 判断是否为一键登录方式
     */
    public static boolean isOneKeyType(String loginType) {
        // Exact, case-sensitive match on the two names; because equals is called on the literals,
        // a null loginType returns false.
        if ("oneKeyAli".equals(loginType) || "oneKeyCL".equals(loginType)) {
            return true;
        }
        return false;
    }

    /**
     * A plain static int changed without synchronization. For example, setCounter(0) followed by
     * two incrementCounter calls makes getCounter return 2.
     */
    public static int counter = 0;

    /**
     * 设置计数器
     */
    public static void setCounter(int count) {
        counter = count;
    }

    /**
     * 增加计数器
     */
    public static void incrementCounter() {
        counter++;
    }

    /**
     * 获取预取号词段
     */
    public static String getPrefetchedNumber() {
        AbsOneKeyLogin oneKeyLogin = ThirdPartyLoginManager.getOneKeyLogin();
        // The ok event is sent whenever a model exists, even if its phone number is empty. The
        // wrong event covers both a missing provider and a missing model.
        if (oneKeyLogin != null && oneKeyLogin.getPhoneModel() != null) {
            new LoginOmegaUtil("pub_one_click_login_prefetch_numberok_sw").send();
            return oneKeyLogin.getPhoneModel().getPhoneNumber();
        } else {
            new LoginOmegaUtil("pub_one_click_login_prefetch_numberwrg_sw").send();
            return null;
        }
    }

    public static int getCounter() {
        return counter;
    }
}
