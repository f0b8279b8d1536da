/*
 * Reads each field from the "user_session" SharedPreferences on every call and keeps no copy in
 * memory. Being logged in is derived from a non-empty user id. Login-state listeners are driven by
 * a preference-change watcher, which is registered when the first listener is added.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import android.text.TextUtils;

/**
 * The driver's sign-in state, read from the "user_session" preferences (keys user_id, business_id,
 * phone, car_level). Not logged in until a user id is stored there.
 */
public final class UserSession {

    public static final String PREFS_NAME = "user_session";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_BUSINESS_ID = "business_id";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_CAR_LEVEL = "car_level";

    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public static UserSession instance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // Reached through AppProvider.get() on every call, so AppProvider must already hold the
        // application context before any read.
        return AppProvider.get().getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        // TextUtils.isEmpty treats the empty default and an empty stored id alike, as logged out.
        return !TextUtils.isEmpty(getUserId());
    }

    /** Sign-in state, read at each call. */
    public interface LoginState {
        boolean isLoggedIn();
    }

    public LoginState getLoginState() {
        // The method reference calls isLogin on each isLoggedIn, so a LoginState that is kept
        // follows later sign-ins and sign-outs.
        return this::isLogin;
    }

    public String getUserId() {
        return prefs().getString(KEY_USER_ID, "");
    }

    public String getBusinessId() {
        return prefs().getString(KEY_BUSINESS_ID, "");
    }

    public String getPhone() {
        return prefs().getString(KEY_PHONE, "");
    }

    public String getCarLevel() {
        return prefs().getString(KEY_CAR_LEVEL, "");
    }

    /** The sign-in ticket (the token store's token), empty when not logged in. */
    public String getTicket() {
        // Comes from common.TokenStore, not from these preferences, so it is not derived from the
        // user id that isLogin checks.
        return common.TokenStore.getToken();
    }

    public static final String KEY_ACCOUNT_STATUS = "account_status";
    public static final String KEY_CITY_ID = "city_id";
    public static final String KEY_CITY_COUNT = "city_count";

    /** The driver's account state; 1 (ACCOUNT_REGISTERED) once the account is admitted. */
    public static final class AccountStatus {
        public static final int ACCOUNT_REGISTERED = 1;
        private final int status;

        AccountStatus(int status) {
            this.status = status;
        }

        public boolean isRegistered() {
            return status == ACCOUNT_REGISTERED;
        }
    }

    public AccountStatus getAccountStatus() {
        // A missing value reads as 0, which isRegistered treats as not admitted.
        return new AccountStatus(prefs().getInt(KEY_ACCOUNT_STATUS, 0));
    }

    /** The city the driver is registered in. */
    public String getCityId() {
        return prefs().getString(KEY_CITY_ID, "");
    }

    /** How many cities the driver may work in. */
    public int getCityCount() {
        // 0 when nothing has been stored.
        return prefs().getInt(KEY_CITY_COUNT, 0);
    }

    /**
     * Copy-on-write, so a listener can be added while the watcher is iterating, without a
     * ConcurrentModificationException.
     */
    private final java.util.List<LoginApi.LoginStateListener> loginStateListeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Acts only on the user_id key. Each listener gets isLogin read after the change, e.g.
     * clearing the id reports false. The field keeps the watcher strongly reachable, since
     * SharedPreferences holds registered listeners only weakly.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener userIdWatcher = (p, key) -> {
        if (KEY_USER_ID.equals(key)) {
            for (LoginApi.LoginStateListener listener : loginStateListeners) {
                listener.onLoginStateChanged(isLogin());
            }
        }
    };

    /** Tells the listener each time the signed-in user id is stored or cleared. */
    public void addLoginStateListener(LoginApi.LoginStateListener listener) {
        // Only the first listener registers the watcher with the preferences; later listeners just
        // join the list.
        if (loginStateListeners.isEmpty()) {
            prefs().registerOnSharedPreferenceChangeListener(userIdWatcher);
        }
        loginStateListeners.add(listener);
    }
}
