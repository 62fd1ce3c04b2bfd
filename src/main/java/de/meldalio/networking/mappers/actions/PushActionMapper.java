/*
 * Converts push actions to a map holding the "pushAction" type and the message text, and rebuilds
 * a PushAction from JSON by reading that text back.
 */
package de.meldalio.networking.mappers.actions;

import de.meldalio.smarthomeb2c.networking.client.beans.Action;
import de.meldalio.smarthomeb2c.networking.client.beans.PushAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushActionMapper extends AbstractActionMapper<PushAction> {

  private static final String PUSH_ACTION = "pushAction";
  /**
   * The JSON key is plain "text", not a key prefixed with the action name.
   */
  private static final String PUSH_TEXT = "text";

  @Override
  public Map<String, Object> mapDTOFromAction(Action action) {
    final PushAction pushAction = (PushAction) action;
    final Map<String, Object> map = new HashMap<>();
    map.put(ACTION_TYPE, PUSH_ACTION);
    map.put(PUSH_TEXT, pushAction.getText());
    return map;
  }

  @Override
  public boolean shouldMapAction(String actionType) {
    return PUSH_ACTION.equals(actionType);
  }

  @Override
  public PushAction mapActionFromDTO(JSONObject jsonObject) {
    final PushAction pushAction = new PushAction();
    pushAction.setActionType(PUSH_ACTION);

    // A missing or non-string text leaves the text null on the returned action.
    if (parser.isJsonValid(jsonObject, PUSH_TEXT, parser::isString)) {
      pushAction.setText(jsonObject.getString(PUSH_TEXT));
    }

    return pushAction;
  }

  @Override
  public boolean shouldMapAction(Action actionDTO) {
    return actionDTO instanceof PushAction;
  }
}
