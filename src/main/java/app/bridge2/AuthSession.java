/*
 * Login state and token lookup, plus registration of AuthListener callbacks for auth changes.
 */
package app.bridge2;

public interface AuthSession {
  boolean isLoggedIn();
  String getToken();

  void addAuthListener(AuthListener listener);
  void removeAuthListener(AuthListener listener);
}
