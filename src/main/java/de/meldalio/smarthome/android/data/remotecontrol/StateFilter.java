/*
 * Single-method predicate that decides whether a given device tag passes.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import app.automation10.DeviceTag;

public interface StateFilter {
    boolean accepts(DeviceTag deviceTag);
}
