/*
 * Converts player group actions to a map and back. The map holds the "playerGroupAction" type, the
 * device id, an optional device type and the list of sub ids. Parsing from JSON reads each of
 * these keys only when the parser accepts its type. The sub ids JSON array is copied into a new
 * string list.
 */
package de.meldalio.networking.mappers.actions;

import de.meldalio.smarthomeb2c.networking.client.beans.Action;
import de.meldalio.smarthomeb2c.networking.client.beans.PlayerGroupAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayerGroupActionMapper extends AbstractActionMapper<PlayerGroupAction> {

  private final String PLAYER_GROUP_ACTION = "playerGroupAction";
  private final String DEVICE_ID = "deviceId";
  private final String DEVICE_TYPE = "deviceType";
  private final String SUB_IDS = "subIds";

  @Override
  public Map<String, Object> mapDTOFromAction(Action action) {
    final PlayerGroupAction playerGroupAction = (PlayerGroupAction) action;
    final Map<String, Object> map = new HashMap<>();
    map.put(ACTION_TYPE, PLAYER_GROUP_ACTION);
    map.put(DEVICE_ID, playerGroupAction.getDeviceId());
    if (playerGroupAction.getDeviceType() != null) {
      map.put(DEVICE_TYPE, playerGroupAction.getDeviceType());
    }

    // The sub id list is stored as the action holds it, including null.
    map.put(SUB_IDS, playerGroupAction.getSubIds());

    return map;
  }

  @Override
  public boolean shouldMapAction(String actionType) {
    return PLAYER_GROUP_ACTION.equals(actionType);
  }

  @Override
  public PlayerGroupAction mapActionFromDTO(JSONObject jsonObject) {
    final PlayerGroupAction playerGroupAction = new PlayerGroupAction();
    playerGroupAction.setActionType(PLAYER_GROUP_ACTION);
    if (parser.isJsonValid(jsonObject, DEVICE_ID, parser::isString)) {
      playerGroupAction.setDeviceId(jsonObject.getString(DEVICE_ID));
    }

    if (parser.isJsonValid(jsonObject, DEVICE_TYPE, parser::isString)) {
      playerGroupAction.setDeviceType(jsonObject.getString(DEVICE_TYPE));
    }

    if (parser.isJsonValid(jsonObject, SUB_IDS, parser::isJSONArray)) {
      final JSONArray jsonArray = jsonObject.getJSONArray(SUB_IDS);
      // The list is sized to the array length up front. An element that is not a string makes
      // JSONArray.getString throw a JSONException, so one bad element fails the whole mapping.
      final List<String> list = new ArrayList<>(jsonArray.length());
      for (int i = 0; i < jsonArray.length(); i++) {
        list.add(jsonArray.getString(i));
      }
      // An empty array gives an empty list, while an absent or non-array subIds leaves the field
      // null.
      playerGroupAction.setSubIds(list);
    }

    return playerGroupAction;
  }

  @Override
  public boolean shouldMapAction(Action actionDTO) {
    return actionDTO instanceof PlayerGroupAction;
  }
}
