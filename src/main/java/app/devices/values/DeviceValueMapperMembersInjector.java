/*
 * Assigns the package-private converter field of an already constructed DeviceValueMapper.
 */
package app.devices.values;

import dagger.MembersInjector;
import app.status2.StatusStyles;

public final class DeviceValueMapperMembersInjector {
  public static void injectConverter(DeviceValueMapper instance, StatusStyles converter) {
    instance.converter = converter;
  }
}
