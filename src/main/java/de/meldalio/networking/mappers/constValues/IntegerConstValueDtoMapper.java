/*
 * Maps the integer field of a ConstValue to and from "integerValue". It applies when the field is
 * set, or when the parser's isInteger check accepts the key.
 */
package de.meldalio.networking.mappers.constValues;

import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;

import java.util.Map;

import org.json.JSONObject;

class IntegerConstValueDtoMapper extends AbstractConstValueMapper {

  private static final String INTEGER_VALUE = "integerValue";

  @Override
  boolean shouldCreateJson(ConstValue constValue) {
    return constValue.getIntegerValue() != null;
  }

  @Override
  void mapJSONFromConstValue(ConstValue constValue, Map<String, Object> map) {
    map.put(INTEGER_VALUE, constValue.getIntegerValue());
  }

  @Override
  boolean shouldCreateConstValue(JSONObject jsonObject) {
    return parser.isJsonValid(jsonObject, INTEGER_VALUE, parser::isInteger);
  }

  @Override
  void mapConstValueFromJSON(ConstValue constValue, JSONObject jsonObject) {
    // The value is read through getInt, and only after shouldCreateConstValue has passed for this
    // object.
    constValue.setIntegerValue(jsonObject.getInt(INTEGER_VALUE));
  }
}
