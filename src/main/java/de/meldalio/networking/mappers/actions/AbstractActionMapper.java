/*
 * Declares the contract for action mappers: a check by type string or by instance for whether a
 * mapper handles an action, and conversion between that action and its JSON form.
 */
package de.meldalio.networking.mappers.actions;

import de.meldalio.networking.mappers.JsonRulesParser;
import de.meldalio.smarthomeb2c.networking.client.beans.Action;

import java.util.Map;

import org.json.JSONObject;

public abstract class AbstractActionMapper<T extends Action> {

  /**
   * Each mapper instance has its own parser, which subclasses use to check a field's type before
   * reading it.
   */
  final JsonRulesParser parser = new JsonRulesParser();
  static final String ACTION_TYPE = "actionType";
  static final String ACTION = "action";

  AbstractActionMapper() {}

  public abstract boolean shouldMapAction(String actionType);

  public abstract boolean shouldMapAction(Action actionDTO);

  public abstract Map<String, Object> mapDTOFromAction(Action action);

  public abstract T mapActionFromDTO(JSONObject jsonObject);
}
