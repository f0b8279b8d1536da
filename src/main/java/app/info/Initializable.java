/*
 * Contract for components that are initialized once from a given Context.
 */
package app.info;

import android.content.Context;

public interface Initializable {
  void init(Context context);
}
