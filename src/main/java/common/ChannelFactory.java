/*
 * Builds a NotificationChannel from an id, display name and importance level.
 */
package common;

import android.app.NotificationChannel;

public final class ChannelFactory {

  public static NotificationChannel create(String id, CharSequence name, int importance) {
    return new NotificationChannel(id, name, importance);
  }
}
