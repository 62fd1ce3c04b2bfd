/*
 * Converts heating actions to a map holding the "heatingAction" type and the heating mode, and
 * rebuilds a HeatingAction from JSON by reading the mode back.
 */
package de.meldalio.networking.mappers.actions;

import de.meldalio.smarthomeb2c.networking.client.beans.Action;
import de.meldalio.smarthomeb2c.networking.client.beans.HeatingAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HeatingActionMapper extends AbstractActionMapper<HeatingAction> {


  private static final String HEATING_ACTION = "heatingAction";
  private static final String HEATING_MODE = "heatingMode";

  @Override
  public Map<String, Object> mapDTOFromAction(Action action) {
    final HeatingAction heatingAction = (HeatingAction) action;
    final Map<String, Object> map = new HashMap<>();
    map.put(ACTION_TYPE, HEATING_ACTION);
    // The mode is written even when it is null, so the key is always present in the map.
    map.put(HEATING_MODE, heatingAction.getHeatingMode());
    return map;
  }

  @Override
  public boolean shouldMapAction(String actionType) {
    return actionType.equals(HEATING_ACTION);
  }

  @Override
  public HeatingAction mapActionFromDTO(JSONObject jsonObject) {
    final HeatingAction heatingAction = new HeatingAction();
    heatingAction.setActionType(HEATING_ACTION);

    // If the mode is absent or is not a string, it stays null and the action still comes back with
    // its type set.
    if (parser.isJsonValid(jsonObject, HEATING_MODE, parser::isString)) {
      heatingAction.setHeatingMode(jsonObject.getString(HEATING_MODE));
    }
    return heatingAction;
  }

  @Override
  public boolean shouldMapAction(Action actionDTO) {
    return actionDTO instanceof HeatingAction;
  }
}
