/*
 * Maps the player settings of a ConstValue to and from a nested "playerValue" object. Writing
 * emits only the control, sound, volume, playlist and favourite entries that are set. Reading
 * fills each entry whose JSON type the parser accepts. A sound given without a control forces the
 * control to PLAY.
 */
package de.meldalio.networking.mappers.constValues;

import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.PlayerValue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class PlayerConstValueDtoMapper extends AbstractConstValueMapper {

  private static final String PLAYER_VALUE = "playerValue";
  private static final String CONTROL = "control";
  private static final String SOUND = "sound";
  private static final String VOLUME = "volume";
  private static final String PLAYLIST = "playlist";
  private static final String FAVOURITE = "favourite";


  @Override
  boolean shouldCreateJson(ConstValue constValue) {
    return constValue.getPlayerValue() != null;
  }

  @Override
  void mapJSONFromConstValue(ConstValue constValue, Map<String, Object> map) {
    map.put(PLAYER_VALUE, fromPlayerValue(constValue.getPlayerValue()));
  }

  private Map<String, Object> fromPlayerValue(PlayerValue playerValue) {
    final Map<String, Object> map = new HashMap<>();
    // Unlike the HSB mapper, unset entries are left out rather than written as null.
    if (playerValue.getControl() != null) {
      // The control is written as its enum value string, the same form that fromValue reads back.
      map.put(CONTROL, playerValue.getControl().getValue());
    }
    if (playerValue.getSound() != null) {
      map.put(SOUND, playerValue.getSound());
    }
    if (playerValue.getVolume() != null) {
      map.put(VOLUME, playerValue.getVolume());
    }
    if (playerValue.getPlaylist() != null) {
      map.put(PLAYLIST, playerValue.getPlaylist());
    }
    if (playerValue.getFavourite() != null) {
      map.put(FAVOURITE, playerValue.getFavourite());
    }

    return map;
  }

  @Override
  boolean shouldCreateConstValue(JSONObject jsonObject) {
    return parser.isJsonValid(jsonObject, PLAYER_VALUE, parser::isJSONObject);
  }

  @Override
  void mapConstValueFromJSON(ConstValue constValue, JSONObject jsonObject) {
    constValue.setPlayerValue(toPlayerValue(jsonObject.getJSONObject(PLAYER_VALUE)));
  }

  private PlayerValue toPlayerValue(JSONObject jsonObject) {
    final PlayerValue playerValue = new PlayerValue();

    if (parser.isJsonValid(jsonObject, CONTROL, parser::isString)) {
      // The control is read before the sound, so the PLAY default below only applies when this
      // step set nothing.
      playerValue.setControl(PlayerValue.ControlEnum.fromValue(jsonObject.getString(CONTROL)));
    }

    if (parser.isJsonValid(jsonObject, SOUND, parser::isString)) {
      playerValue.setSound(jsonObject.getString(SOUND));
      // a sound without an explicit control defaults to playing it
      if (jsonObject.isNull(CONTROL)) {
        playerValue.setControl(PlayerValue.ControlEnum.PLAY);
      }
    }

    if (parser.isJsonValid(jsonObject, VOLUME, parser::isDouble)) {
      // The volume is kept as a double, not converted to BigDecimal like the HSB components.
      playerValue.setVolume(jsonObject.getDouble(VOLUME));
    }

    if (parser.isJsonValid(jsonObject, PLAYLIST, parser::isString)) {
      // A missing or non-string playlist leaves the playlist null.
      playerValue.setPlaylist(jsonObject.getString(PLAYLIST));
    }

    if (parser.isJsonValid(jsonObject, FAVOURITE, parser::isString)) {
      playerValue.setFavourite(jsonObject.getString(FAVOURITE));
    }

    return playerValue;
  }

}
