/*
 * Contract for a page tied to an Activity, with its ViewManager and show/hide control.
 */
package app.bridge2;

import android.app.Activity;
import android.view.ViewManager;

public interface ActivityPage {
  Activity getActivity();

  ViewManager getViewManager();

  void show();

  void hide();
}
