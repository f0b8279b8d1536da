/*
 * Supplies the request client's context, id provider, user provider and URL checker through four
 * getters.
 */
package y40;

import android.content.Context;

import a50.UserProvider;
import k50.IdProvider;
import k50.UrlChecker;

/**
 * What the new request client needs from the app: context, app id, user and url checker.
 */
public interface AppContextProvider {
    Context getContext();

    IdProvider getIdProvider();

    UserProvider getUserProvider();

    UrlChecker getUrlChecker();
}
