/*
 * Snapshot of the home's overall status. It holds alarm flags per alarm kind, component-enabled
 * flags, location and sun times, a nested product configuration, camera and heating-mode lists,
 * and several loose strings. Every field is boxed or a reference, so a missing value stays null.
 * Four alarm getters (general, frost, motion and window) turn null into false, while all other
 * getters pass null through. The class only reads, and nothing in it assigns a field.
 */
package de.meldalio.networking.json;

import java.util.List;

public class ResultGetDashboardJson {

	private Boolean activeCoDetectors;
	private Boolean activeSmokeDetectors;
	private Boolean alarmActive;
	private Boolean alarmActiveCo;
	private Boolean alarmActiveFrost;
	private Boolean alarmActiveMotion;
	private Boolean alarmActiveSmoke;
	private Boolean alarmActiveTamper;
	private Boolean alarmActiveWater;
	private Boolean alarmActiveWindow;
	private Boolean alarmSystemActivated;
	private Boolean alarmSystemConfigured;
	private Boolean alarmSystemProfileAwayConfigured;
	private Boolean alarmSystemProfilePresentConfigured;
	private Boolean alarmSystemWaitingForAlarm;
	private Boolean allianzAvailable;
	private String city;
	private String codeUni;

	/**
	 * Upper-case field name. Under an identity naming policy the JSON key is exactly "COMFORT",
	 * and the same holds for OFF, ON and ECO.
	 */
	private String COMFORT;

	private Boolean devicesPaired;

	private Boolean frostSensorActive;
	private String gatewayId;
	private Boolean heatingComponentEnabled;
	private Boolean heatingControllerEnabled;
	private Boolean housesitterComponentEnabled;
	private String latitude;
	private String longitude;
	private String pluginVersion;
	private String postcode;
	private ProductConfigJson productConfig;
	private Boolean securityComponentEnabled;
	private Boolean smsAvailable;
	private String sunrise;
	private String sunset;
	private String tz;
	private Boolean virtualResidentActive;
	private Boolean virtualResidentConfigured;
	private Boolean waterSensorActive;
	private String OFF;
	private String ON;
	private String ECO;

	/**
	 * Underscore name kept as written, which gives the getter name getCamera_device. The field is
	 * null when absent, not an empty list.
	 */
	private List<CameraJson> camera_device;
	private String currentHeatingMode;
	private List<HeatingModesJson> heatingModes;

	private List<String> activeSituations;
	private String homeState;
	private String situationsSetupFinished;

	public Boolean getActiveCoDetectors() {
		return activeCoDetectors;
	}

	public Boolean getActiveSmokeDetectors() {
		return activeSmokeDetectors;
	}

	public Boolean getAlarmActive() {
		// Null becomes false so callers can unbox safely. For example, a payload without
		// alarmActive yields false instead of a NullPointerException on unboxing.
		return alarmActive == null ? false : alarmActive;
	}

	public Boolean getAlarmActiveCo() {
		// Unlike getAlarmActive, this passes null through. Assigning the result to a boolean
		// throws NullPointerException when the value is absent.
		return alarmActiveCo;
	}

	public Boolean getAlarmActiveFrost() {
		// Same null-to-false default as getAlarmActive, written with the test reversed.
		return alarmActiveFrost != null ? alarmActiveFrost : false;
	}

	public Boolean getAlarmActiveMotion() {
		return alarmActiveMotion == null ? false : alarmActiveMotion;
	}

	public Boolean getAlarmActiveSmoke() {
		// Passes null through, like the other getters without a default.
		return alarmActiveSmoke;
	}

	public Boolean getAlarmActiveTamper() {
		return alarmActiveTamper;
	}

	public Boolean getAlarmActiveWater() {
		return alarmActiveWater;
	}

	public Boolean getAlarmActiveWindow() {
		return alarmActiveWindow == null ? false : alarmActiveWindow;
	}

	public Boolean getAlarmSystemActivated() {
		return alarmSystemActivated;
	}

	public Boolean getAlarmSystemConfigured() {
		return alarmSystemConfigured;
	}

	public Boolean getAlarmSystemProfileAwayConfigured() {
		return alarmSystemProfileAwayConfigured;
	}

	public Boolean getAlarmSystemProfilePresentConfigured() {
		return alarmSystemProfilePresentConfigured;
	}

	public Boolean getAlarmSystemWaitingForAlarm() {
		return alarmSystemWaitingForAlarm;
	}

	public Boolean getAllianzAvailable() {
		return allianzAvailable;
	}

	public String getCOMFORT() {
		return COMFORT;
	}

	public List<CameraJson> getCamera_device() {
		return camera_device;
	}

	public String getCity() {
		return city;
	}

	public String getCodeUni() {
		return codeUni;
	}

	public String getCurrentHeatingMode() {
		return currentHeatingMode;
	}

	public Boolean getDevicesPaired() {
		return devicesPaired;
	}

	public String getECO() {
		return ECO;
	}

	public Boolean getFrostSensorActive() {
		return frostSensorActive;
	}

	public Boolean getHeatingComponentEnabled() {
		return heatingComponentEnabled;
	}

	public Boolean getHeatingControllerEnabled() {
		return heatingControllerEnabled;
	}

	public List<HeatingModesJson> getHeatingModes() {
		return heatingModes;
	}

	public String getHomeState() {
		return homeState;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getOFF() {
		return OFF;
	}

	public String getON() {
		return ON;
	}

	public String getPluginVersion() {
		return pluginVersion;
	}

	public String getPostcode() {
		return postcode;
	}

	public ProductConfigJson getProductConfig() {
		// May be null; callers reach the nested limits and flags through this object.
		return productConfig;
	}

	public Boolean getSecurityComponentEnabled() {
		return securityComponentEnabled;
	}

	public Boolean getSmsAvailable() {
		return smsAvailable;
	}

	public String getSunrise() {
		return sunrise;
	}

	public String getSunset() {
		return sunset;
	}

	public String getTz() {
		return tz;
	}

	public Boolean getVirtualResidentActive() {
		return virtualResidentActive;
	}

	public Boolean getVirtualResidentConfigured() {
		return virtualResidentConfigured;
	}

	public Boolean getWaterSensorActive() {
		return waterSensorActive;
	}

}
