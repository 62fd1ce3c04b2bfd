/*
 * Wraps, as a Device, a property map passed at construction; get returns the supplied default when
 * a key is missing or maps to null, because Map.get cannot tell those two cases apart.
 */
package de.meldalio.networking.beans;

import java.util.Map;

public class GenericDevice extends  Device{

  private final Map<String, Object> properties;

  public GenericDevice(Map<String, Object> properties) {
    this.properties = properties;
  }

  public Object get(String key, Object defaultValue) {
    Object value = properties.get(key);
    if (value != null) {
      return value;
    }

    return defaultValue;
  }

  public Map<String, Object> getProperties() {
    return properties;
  }

  @Override
  public String toString() {
    return "GenericDevice{" + "properties=" + properties + '}';
  }
}
