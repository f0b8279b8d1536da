/*
 * Exposes the current user by reading the UserSession singleton on every call, so the result
 * follows login and logout without caching.
 */
package com.didi.sdk.business.api;

import androidx.annotation.Nullable;

/**
 * The signed-in driver's account, from {@link UserSession}.
 */
public final class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    /** A signed-in user. */
    public static final class User {
        private final String uid;

        User(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** Null when nobody is logged in. */
    @Nullable
    public User getUser() {
        UserSession session = UserSession.getInstance();
        // A fresh User is built on each call, so two results should be compared by uid, not by
        // identity.
        return session.isLogin() ? new User(session.getUserId()) : null;
    }
}
