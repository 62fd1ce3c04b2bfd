/*
 * Wraps one private SharedPreferences file, smarthome_preferences, behind the PreferencesProvider
 * interface, and adds named helpers for gateway, version, time zone and camera-recording settings.
 * Every write opens its own editor and calls apply, so the change is visible in memory at once
 * while the disk write happens in the background. Several interface methods are aliases:
 * setEnabled and isRegistered map to the camera-recording flag, and getAppId and getDeviceId map
 * to the gateway ids.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import java.util.Set;

public class SmartHomePreferences implements PreferencesProvider {

  private final SharedPreferences prefs;

  SmartHomePreferences(Context context) {
    // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
    prefs = context.getSharedPreferences("smarthome_preferences", 0);
  }

  public void clearGatewayId() {
    remove("gatewayId");
  }

  /**
   * Writes false instead of removing the keys, so contains() still reports them afterwards; each
   * flag is written with a separate apply.
   */
  public void resetStartupFlags() {
    putBoolean("pref_dashboard_info_loaded", false);
    putBoolean("pref_retrieved_room_info_startup", false);
    putBoolean("pref_loading_video_files", false);
  }

  @Override
  public String getGatewayId() {
    return getString("gatewayId", null);
  }

  public String getLastKnownGatewayId() {
    return getString("lastKnownGatewayId", null);
  }

  @Override
  public long getLong(final String key, final long defaultValue) {
    return prefs.getLong(key, defaultValue);
  }

  @Override
  public int getInt(final String key, final int defaultValue) {
    return prefs.getInt(key, defaultValue);
  }

  @Override
  public boolean contains(String key) {
    return prefs.contains(key);
  }

  @Override
  public String getString(final String key, final String defaultValue) {
    String string = prefs.getString(key, defaultValue);
    if (string != null && string.endsWith("\n    ")) {
      return string.substring(0, string.length() - 4);
    }
    return string;
  }

  @Override
  public boolean getBoolean(final String key, final boolean defaultValue) {
    return prefs.getBoolean(key, defaultValue);
  }

  @Override
  public Set<String> getStringSet(final String key, final Set<String> defaultValues) {
    return prefs.getStringSet(key, defaultValues);
  }

  public void setVersion(String value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("pref_key_version", value);
    editor.apply();
  }

  public void setTimeZone(String value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("time_zone", value);
    editor.apply();
  }

  public void setCameraRecordingEnabled(boolean enabled) {
    putBoolean("pref_camera_recording_enabled", enabled);
  }

  @Override
  public void putLong(final String key, final long value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putLong(key, value);
    editor.apply();
  }

  @Override
  public void putInt(final String key, final int value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt(key, value);
    editor.apply();
  }

  @Override
  public void putBoolean(final String key, final boolean value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(key, value);
    editor.apply();
  }

  @Override
  public void remove(final String key) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.remove(key);
    editor.apply();
  }

  @Override
  public void putString(final String key, final String value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(key, value);
    editor.apply();
  }

  /**
   * Unlike the gateway getters, this defaults to an empty string, not null.
   */
  public String getVersion() {
    return prefs.getString("pref_key_version", "");
  }

  @Override
  public void putStringSet(final String key, final Set<String> values) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.remove(key);
    editor.putStringSet(key, values);
    editor.apply();
  }

  public boolean isCameraRecordingEnabled() {
    // Recording counts as enabled until a false value has been stored.
    return prefs.getBoolean("pref_camera_recording_enabled", true);
  }

  @Override
  public void setGatewayId(String gatewayId) {
    // A null id removes the gatewayId key, because SharedPreferences treats a null string as a
    // removal. lastKnownGatewayId is updated only by non-null ids, so it survives clearGatewayId
    // and clear.
    putString("gatewayId", gatewayId);
    if (gatewayId != null) putString("lastKnownGatewayId", gatewayId);
  }

  @Override
  public void setEnabled(boolean enabled) {
    setCameraRecordingEnabled(enabled);
  }

  @Override
  public boolean isRegistered() {
    return isCameraRecordingEnabled();
  }

  @Override
  public void removeKey(String key) {
    remove(key);
  }

  @Override
  public void removePreference(String key) {
    remove(key);
  }

  /** Session reset: forgets the current gateway and the startup flags. */
  @Override
  public void clear() {
    // Keeps lastKnownGatewayId, so getAppId still answers after this; only clearAll drops it.
    clearGatewayId();
    resetStartupFlags();
  }

  /** Logout: removes every stored preference. */
  @Override
  public void clearAll() {
    prefs.edit().clear().apply();
  }

  /** Null until a gateway was registered once. */
  @Override
  public String getAppId() {
    // Reads lastKnownGatewayId, which is null before any non-null setGatewayId and again after
    // clearAll.
    return getLastKnownGatewayId();
  }

  /** The gateway id saved before the current one is set. */
  @Override
  public String getDeviceId() {
    // Returns the current gatewayId, which both clear and a null setGatewayId remove.
    return getGatewayId();
  }
}
