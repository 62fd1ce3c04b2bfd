/*
 * Maps the camera enum of a ConstValue to and from a string under "cameraValue". It applies when
 * the enum is set, or when the JSON key holds a string.
 */
package de.meldalio.networking.mappers.constValues;

import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;

import java.util.Map;

import org.json.JSONObject;

class CameraConstValueDtoMapper extends AbstractConstValueMapper {

  private static final String CAMERA_VALUE = "cameraValue";

  @Override
  boolean shouldCreateJson(ConstValue constValue) {
    return constValue.getCameraValue() != null;
  }

  @Override
  void mapJSONFromConstValue(ConstValue constValue, Map<String, Object> map) {
    // The enum is written as its toString text. Reading goes back through
    // CameraValueEnum.fromValue.
    map.put(CAMERA_VALUE, constValue.getCameraValue().toString());
  }

  @Override
  boolean shouldCreateConstValue(JSONObject jsonObject) {
    return parser.isJsonValid(jsonObject, CAMERA_VALUE, parser::isString);
  }

  @Override
  void mapConstValueFromJSON(ConstValue constValue, JSONObject jsonObject) {
    constValue.setCameraValue(ConstValue.CameraValueEnum.fromValue(jsonObject.getString(CAMERA_VALUE)));
  }
}
