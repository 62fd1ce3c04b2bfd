/*
 * Defines one handler per kind of ConstValue field. Each handler states whether it applies in each
 * direction and then copies its field.
 */
package de.meldalio.networking.mappers.constValues;

import de.meldalio.networking.mappers.JsonRulesParser;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;

import java.util.Map;

import org.json.JSONObject;

abstract class AbstractConstValueMapper {

  final JsonRulesParser parser = new JsonRulesParser();

  public AbstractConstValueMapper() {}

  abstract boolean shouldCreateJson(ConstValue constValue);

  abstract void mapJSONFromConstValue(ConstValue constValue, Map<String, Object> map);

  /**
   * This check is made before mapConstValueFromJSON, which reads the key without checking it
   * again.
   */
  abstract boolean shouldCreateConstValue(JSONObject jsonObject);

  abstract void mapConstValueFromJSON(ConstValue constValue, JSONObject jsonObject);
}
