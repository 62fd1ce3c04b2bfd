/*
 * Holds three string keys, uuid, propertyValue and propertyName, in a deprecated abstract class
 * that cannot be instantiated directly.
 */
package de.meldalio.smarthomeb2c.commons.service;

@Deprecated
public abstract class SmartHomeServiceConstants {


  public static final String UUID = "uuid";
  public static final String PROPERTY_VALUE = "propertyValue";
  public static final String PROPERTY_NAME = "propertyName";
}
