/*
 * Converts scene actions to a map holding the "sceneAction" type, the scene id and the scene
 * action enum. It rebuilds a SceneAction from JSON by reading the id and turning the action string
 * back into that enum.
 */
package de.meldalio.networking.mappers.actions;

import de.meldalio.smarthomeb2c.networking.client.beans.Action;
import de.meldalio.smarthomeb2c.networking.client.beans.SceneAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SceneActionMapper extends AbstractActionMapper<SceneAction> {

  private static final String SCENE_ACTION = "sceneAction";
  private static final String SCENE_ID = "sceneId";

  @Override
  public Map<String, Object> mapDTOFromAction(Action action) {
    final SceneAction sceneAction = (SceneAction) action;
    final Map<String, Object> map = new HashMap<>();
    map.put(ACTION_TYPE, SCENE_ACTION);
    map.put(SCENE_ID, sceneAction.getSceneId());
    // The enum object is placed in the map as it is, under the shared "action" key from the base
    // class.
    map.put(ACTION, sceneAction.getAction());

    return map;
  }

  @Override
  public boolean shouldMapAction(String actionType) {
    return SCENE_ACTION.equals(actionType);
  }

  @Override
  public SceneAction mapActionFromDTO(JSONObject jsonObject) {
    final SceneAction sceneAction = new SceneAction();
    sceneAction.setActionType(SCENE_ACTION);

    if (parser.isJsonValid(jsonObject, SCENE_ID, parser::isString)) {
      sceneAction.setSceneId(jsonObject.getString(SCENE_ID));
    }

    if (parser.isJsonValid(jsonObject, ACTION, parser::isString)) {
      // The string is turned into the enum constant through fromValue. A missing or non-string
      // action leaves the enum null.
      sceneAction.setAction(SceneAction.ActionEnum.fromValue(jsonObject.getString(ACTION)));
    }

    return sceneAction;
  }

  @Override
  public boolean shouldMapAction(Action actionDTO) {
    return actionDTO instanceof SceneAction;
  }
}
