// Stand-in for the unified login SDK's login page: loading, error and its current state.
package com.didi.unifylogin.base.view.ability;

import com.didi.unifylogin.utils.LoginState;

public interface ILoginBaseFragment {
    void hideLoading();

    void showError(String msg);

    LoginState getCurrentState();
}
