/*
 * Contract that returns a channel string, looked up through an Android Context.
 */
package app.info;

import android.content.Context;

public interface ChannelProvider {
  String getChannel(Context context);
}
