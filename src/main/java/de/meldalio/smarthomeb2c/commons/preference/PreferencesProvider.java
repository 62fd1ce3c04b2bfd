/*
 * Declares the app's preference store, keyed by strings: typed put and get pairs whose getters
 * take a default value, calls to remove and clear entries, and accessors for registration, camera
 * recording, time zone, version, gateway and id values.
 */
package de.meldalio.smarthomeb2c.commons.preference;

import java.util.Set;

public interface PreferencesProvider {
	boolean contains(String key);
	void putLong(String key, long value);
	void putInt(String key, int value);
	long getLong(String key, long defaultValue);
	int getInt(String key, int defaultValue);
	void putString(String key, String value);
	String getString(String key, String defaultValue);
	void putStringSet(String key, Set<String> values);
	Set<String> getStringSet(String key, Set<String> defaultValues);
	/**
	 * PushRegistrationManager keeps its pref_push_registered flag through this pair and reads it
	 * with default false, so a flag that was never set counts as unregistered.
	 */
	void putBoolean(String key, boolean value);
	boolean getBoolean(String key, boolean defaultValue);
	void remove(String key);
	void setEnabled(boolean enabled);
	void removeKey(String key);
	void removePreference(String key);
	void clearAll();
	void clear();
	void setCameraRecordingEnabled(boolean enabled);
	void setTimeZone(String timeZone);
	void setVersion(String version);
	String getVersion();
	void clearGatewayId();
	void resetStartupFlags();

    /**
     * Registration, camera recording, gateway and id accessors kept next to the plain key-value store.
     */
    boolean isRegistered();
    boolean isCameraRecordingEnabled();
	void setGatewayId(String gatewayId);
	String getGatewayId();
	String getLastKnownGatewayId();
	String getAppId();
	String getDeviceId();
}
