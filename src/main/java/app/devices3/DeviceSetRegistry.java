/*
 * Holds a name and a map from lists of device types to sets of strings. The putDeviceSet method
 * replaces any set already stored under an equal list, and getDeviceSets returns the live map
 * itself.
 */
package app.devices3;

import de.meldalio.networking.enums.DeviceType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceSetRegistry {

  private String name;
  private Map<List<DeviceType>, Set<String>> deviceSets = new HashMap<>();

  public DeviceSetRegistry(String name) {
    this.name = name;
  }

  public Map<List<DeviceType>, Set<String>> getDeviceSets() {
    return deviceSets;
  }

  public String getName() {
    return name;
  }

  public void putDeviceSet(List<DeviceType> type, Set<String> deviceSet) {
    deviceSets.put(type, deviceSet);
  }
}
