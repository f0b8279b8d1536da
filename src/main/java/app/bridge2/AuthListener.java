/*
 * Single-method callback for authentication change events, registered through AuthSession.
 */
package app.bridge2;

import com.didichuxing.swarm.toolkit.AuthenticationChangeEvent;

public interface AuthListener {
  void onAuthChanged(AuthenticationChangeEvent event);
}
