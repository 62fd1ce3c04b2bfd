/*
 * Maps the boolean field of a ConstValue to and from the "booleanValue" key. It applies to a
 * ConstValue when that field is set, and to JSON when the parser accepts the key as a boolean.
 */
package de.meldalio.networking.mappers.constValues;

import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;

import java.util.Map;

import org.json.JSONObject;

class BooleanConstValueDtoMapper extends AbstractConstValueMapper {

  private static final String BOOLEAN_VALUE = "booleanValue";

  @Override
  boolean shouldCreateJson(ConstValue constValue) {
    return constValue.getBooleanValue() != null;
  }

  @Override
  void mapJSONFromConstValue(ConstValue constValue, Map<String, Object> map) {
    map.put(BOOLEAN_VALUE, constValue.getBooleanValue());
  }

  @Override
  boolean shouldCreateConstValue(JSONObject jsonObject) {
    // This gate is required because getBoolean in mapConstValueFromJSON reads the key unchecked.
    return parser.isJsonValid(jsonObject, BOOLEAN_VALUE, parser::isBoolean);
  }

  @Override
  void mapConstValueFromJSON(ConstValue constValue, JSONObject jsonObject) {
    constValue.setBooleanValue(jsonObject.getBoolean(BOOLEAN_VALUE));
  }
}
