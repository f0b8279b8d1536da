/*
 * Supplies the request client with the user id, a url, the login state, and preferred and fallback
 * host lists, neither of which may be null.
 */
package a50;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The signed-in user and the hosts the new request client sends to.
 */
public interface UserProvider {
    String getUid();

    String getUrl();

    boolean isLogin();

    @NonNull
    List<String> getPreferredHosts();

    @NonNull
    List<String> getFallbackHosts();
}
