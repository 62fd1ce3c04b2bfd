/*
 * Supplies AnnouncerResourceMapper objects through one shared factory, created when getInstance
 * first loads the holder class; get() delegates to createSettings, so each call returns a new
 * mapper built without arguments.
 */
package app.alarm.countdown;

import de.meldalio.smarthomeb2c.alarm.AnnouncerResourceMapper;

import dagger.internal.Factory;

public final class AlarmSettingsFactory implements Factory<AnnouncerResourceMapper> {

  private static final class InstanceHolder {

    static final AlarmSettingsFactory INSTANCE = new AlarmSettingsFactory();
  }

  public static AlarmSettingsFactory getInstance() {
    return AlarmSettingsFactory.InstanceHolder.INSTANCE;
  }

  public static AnnouncerResourceMapper createSettings() {
    return new AnnouncerResourceMapper();
  }

  @Override
  public AnnouncerResourceMapper get() {
    return createSettings();
  }
}
