/*
 * Contract for the user's id, token, phone number and login state.
 */
package app.info;

public interface UserInfo {

    String getUid();

    String getToken();

    String getPhone();

    boolean isLoggedIn();
}
