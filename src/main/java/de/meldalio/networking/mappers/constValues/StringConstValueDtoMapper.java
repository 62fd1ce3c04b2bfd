/*
 * Maps the string field of a ConstValue to and from "stringValue". It applies when the field is
 * set, or when the JSON key holds a string.
 */
package de.meldalio.networking.mappers.constValues;

import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;

import java.util.Map;

import org.json.JSONObject;

class StringConstValueDtoMapper extends AbstractConstValueMapper {

  private static final String STRING_VALUE = "stringValue";

  @Override
  boolean shouldCreateJson(ConstValue constValue) {
    return constValue.getStringValue() != null;
  }

  @Override
  void mapJSONFromConstValue(ConstValue constValue, Map<String, Object> map) {
    map.put(STRING_VALUE, constValue.getStringValue());
  }

  @Override
  boolean shouldCreateConstValue(JSONObject jsonObject) {
    // This mapper comes late in the ConstValueMapper list, so it is only consulted if no earlier
    // mapper's key matched.
    return parser.isJsonValid(jsonObject, STRING_VALUE, parser::isString);
  }

  @Override
  void mapConstValueFromJSON(ConstValue constValue, JSONObject jsonObject) {
    constValue.setStringValue(jsonObject.getString(STRING_VALUE));
  }
}
