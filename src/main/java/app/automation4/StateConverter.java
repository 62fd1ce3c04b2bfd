/*
 * Converts a device's State to and from a list of string-valued choice items, so a trigger state
 * can be edited as key/value pairs and then rebuilt for the same DeviceModel.
 */
package app.automation4;

import choice.ChoiceItem;

import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.List;

public interface StateConverter {

    List<ChoiceItem<String>> toKeyValuePairs(DeviceModel device, State state);

    State fromKeyValuePairs(DeviceModel device, List<ChoiceItem<String>> values);


}
