/*
 * Contract for a boolean feature check that is evaluated against a given Context.
 */
package app.info;

import android.content.Context;

public interface FeatureToggle {
  boolean isEnabled(Context context);
}
