/*
 * Converts device actions to a map for JSON and back. shouldMapAction matches either the
 * "deviceAction" type string or a DeviceAction instance. mapDTOFromAction writes the type, device
 * id, optional device type and an optional nested const value built by ConstValueMapper.
 * mapActionFromDTO reads the same keys, and ConstValueMapper rebuilds the nested value.
 */
package de.meldalio.networking.mappers.actions;

import de.meldalio.networking.mappers.constValues.ConstValueMapper;
import de.meldalio.smarthomeb2c.networking.client.beans.Action;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.DeviceAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceActionMapper extends AbstractActionMapper<DeviceAction> {

  private static final String DEVICE_ACTION = "deviceAction";
  private static final String DEVICE_ID = "deviceId";
  private static final String DEVICE_TYPE = "deviceType";
  private static final String CONST_VALUE = "constValue";
  private final ConstValueMapper constValueMapper = new ConstValueMapper();

  @Override
  public Map<String, Object> mapDTOFromAction(Action action) {
    // The cast needs an action for which shouldMapAction(Action) returns true; any other Action
    // subtype throws ClassCastException here.
    final DeviceAction deviceAction = (DeviceAction) action;
    final Map<String, Object> map = new HashMap<>();
    map.put(ACTION_TYPE, DEVICE_ACTION);
    // The device id is stored even when it is null, because HashMap accepts null values. Device
    // type, by contrast, is only added when set.
    map.put(DEVICE_ID, deviceAction.getDeviceId());
    if (deviceAction.getDeviceType() != null) {
      map.put(DEVICE_TYPE, deviceAction.getDeviceType());
    }
    // A missing const value is left out of the map, since the const value mappers call its
    // getters.
    if (deviceAction.getConstValue() != null) {
      map.put(CONST_VALUE, constValueMapper.fromConstValue(deviceAction.getConstValue()));
    }

    return map;
  }

  @Override
  public boolean shouldMapAction(String actionType) {
    return DEVICE_ACTION.equals(actionType);
  }

  @Override
  public DeviceAction mapActionFromDTO(JSONObject jsonObject) {
    final DeviceAction deviceAction = new DeviceAction();
    // The type is always fixed to "deviceAction", whatever the incoming JSON holds under
    // actionType.
    deviceAction.setActionType(DEVICE_ACTION);

    // A field is read only when it passes the parser's type check; a missing or mistyped field
    // stays null on the returned action.
    if (parser.isJsonValid(jsonObject, DEVICE_ID, parser::isString)) {
      deviceAction.setDeviceId(jsonObject.getString(DEVICE_ID));
    }

    if (parser.isJsonValid(jsonObject, DEVICE_TYPE, parser::isString)) {
      deviceAction.setDeviceType(jsonObject.getString(DEVICE_TYPE));
    }

    if (parser.isJsonValid(jsonObject, CONST_VALUE, parser::isJSONObject)) {
      deviceAction.setConstValue(toConstValue(jsonObject.getJSONObject(CONST_VALUE)));
    }

    return deviceAction;
  }


  @Override
  public boolean shouldMapAction(Action actionDTO) {
    return actionDTO instanceof DeviceAction;
  }


  private ConstValue toConstValue(JSONObject jsonObject) {
    return constValueMapper.toConstValue(jsonObject);
  }
}
