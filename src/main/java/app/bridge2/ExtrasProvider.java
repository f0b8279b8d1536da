/*
 * Supplies an Android Bundle of extra values through a single getter.
 */
package app.bridge2;

import android.os.Bundle;

public interface ExtrasProvider {
  Bundle getExtras();
}
