/*
 * Static entry point for building DoorBirdTriggerItem, whose constructor is package-private.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class DoorBirdTriggerItemFactory {
  public static DoorBirdTriggerItem create(Context context, Utils utils) {
    return new DoorBirdTriggerItem(context, utils);
  }
}
