/*
 * Process-wide static holder for the application context.
 */
package app.welnoto;

import android.content.Context;

import androidx.annotation.NonNull;

public class AppContextHolder {

  public static Context sContext;

  public static void init(@NonNull Context context){
    // Keeps getApplicationContext() rather than the argument, so passing an Activity does not keep
    // that Activity alive; getAppContext returns null before the first init.
    sContext = context.getApplicationContext();
  }

  public static Context getAppContext() {
    return sContext;
  }
}
