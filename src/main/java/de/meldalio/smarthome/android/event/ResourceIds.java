/*
 * Non-instantiable holder class that declares no members.
 */
package de.meldalio.smarthome.android.event;

public final class ResourceIds {

  private ResourceIds() {
  }
}
