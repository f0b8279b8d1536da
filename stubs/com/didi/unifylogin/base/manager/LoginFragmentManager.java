// Stand-in for the unified login SDK's page switcher: keeps the state each page moved to.
package com.didi.unifylogin.base.manager;

import com.didi.unifylogin.base.view.ability.ILoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

import java.util.Map;
import java.util.WeakHashMap;

public final class LoginFragmentManager {

    private static final Map<ILoginBaseFragment, LoginState> STATES = new WeakHashMap<>();

    public static synchronized void transform(LoginState from, LoginState to, ILoginBaseFragment fragment) {
        STATES.put(fragment, to);
    }

    /** The state the page last moved to, or null. */
    public static synchronized LoginState getState(ILoginBaseFragment fragment) {
        return STATES.get(fragment);
    }
}
