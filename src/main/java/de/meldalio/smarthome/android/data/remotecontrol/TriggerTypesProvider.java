/*
 * Declares one method that returns a list of trigger type names as strings.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import java.util.List;

public interface TriggerTypesProvider {
    List<String> getTriggerTypes();
}
