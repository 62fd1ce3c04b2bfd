package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.util.Utils;

/**
 * Builds a new TalveRaMapper each time it is called.
 */
public abstract class TalveRaMapperFactory implements dagger.internal.Factory<TalveRaMapper> {
  public static TalveRaMapper create(Context context, Utils utils) {
    return new TalveRaMapper(context, utils);
  }
}
