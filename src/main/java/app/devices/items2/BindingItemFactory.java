package app.devices.items2;

import android.content.Context;

import app.binding.ItemBinder;
import de.meldalio.smarthomeb2c.commons.util.Utils;

/**
 * Builds a binding mapper around the given item binder.
 */
public final class BindingItemFactory {
  public static BindingItem create(Context context, Utils utils, ItemBinder binder) {
    return new BindingItem(context, utils, binder);
  }
}
