/*
 * Registered as the Initializable service with alias "push"; init only passes the given context to
 * MessageCenter.init.
 */
package app.push;

import android.content.Context;

import com.didi.sdk.messagecenter.MessageCenter;

import app.info.Initializable;

import app.spi.ServiceProvider;

@ServiceProvider(value = Initializable.class, alias = "push")
public class PushModule implements Initializable {
  @Override
  public void init(Context context) {
    MessageCenter.init(context);
  }
}
