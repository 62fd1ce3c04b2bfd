/*
 * Builds a dashboard snapshot from a ResultGetDashboardJson. Most values are copied one to one,
 * camera JSON entries are turned into Device objects by CameraMapper, and the product
 * configuration is copied into a new ProductConfig. Four sensor alarm flags are taken from an
 * explicit alarm value or, when that is absent, from a detector flag. The home state is kept as a
 * raw string and turned into a HomeState on every read. Some Boolean getters turn null into false
 * and others return null as is, so callers must know which kind they use.
 */
package de.meldalio.networking.beans;

import de.meldalio.networking.enums.HomeState;
import de.meldalio.networking.json.CameraJson;
import de.meldalio.networking.json.HeatingModesJson;
import de.meldalio.networking.json.ProductConfigJson;
import de.meldalio.networking.json.ResultGetDashboardJson;
import de.meldalio.networking.mappers.CameraMapper;
import de.meldalio.networking.mappers.HomeStateMapper;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class DashboardInfo {

    private Boolean virtualResidentActive;
    private Boolean heatingControllerEnabled;
    private Boolean alarmActive;
    private Boolean alarmActiveMotion;
    private Boolean alarmActiveWindow;
    private String currentHeatingMode;
    private Boolean alarmSystemActivated;
    private Boolean alarmSystemConfigured;
    private Boolean alarmSystemProfilePresentConfigured;
    private Boolean alarmSystemProfileAwayConfigured;
    private Boolean virtualResidentConfigured;
    private Boolean alarmActiveTamper;
    /**
     * ECO, COMFORT, ON and OFF are copied as plain strings from the dashboard result, and nothing
     * in this class reads their content.
     */
    private String ECO;
    private String COMFORT;
    private String ON;
    private String OFF;
    /**
     * Filled by mapCameras in the JSON constructor; after the no-arg constructor it stays null
     * until setCamera_device is called.
     */
    private List<Device> camera_device;
    /**
     * Kept as the raw string; getHomeState converts it on each call.
     */
    private String homeState;
    private Boolean devicesPaired;
    private String pluginVersion;
    private String tz;
    private Boolean allianzAvailable;

    private String city;
    private String codeUni;
    private String latitude;
    private String longitude;
    private String postcode;

    /**
     * Kept as the JSON objects themselves, without mapping them to beans.
     */
    private List<HeatingModesJson> heatingModes;

    private Boolean heatingComponentEnabled;
    private Boolean smsAvailable;
    private Boolean securityComponentEnabled;
    private String sunset;
    private String sunrise;
    private Boolean alarmSystemWaitingForAlarm;

    /**
     * Null when the dashboard result has no product config.
     */
    private ProductConfig productConfig;

    /**
     * The JSON constructor fills these four from the alarm-or-detector rule below, never from a
     * single source.
     */
    private Boolean alarmActiveCo;
    private Boolean alarmActiveSmoke;
    private Boolean alarmActiveWater;
    private Boolean alarmActiveFrost;

    public DashboardInfo() {
    }

    /**
     * Maps each CameraJson in input order with one new CameraMapper, passing empty strings for the
     * mapper's two extra arguments. An empty list gives an empty result. A null list throws
     * NullPointerException in the for-each loop, so the dashboard result must carry a camera list.
     */
    private List<Device> mapCameras(List<CameraJson> cameraJsons) {
        List<Device> devices = new ArrayList<>();
        CameraMapper cameraMapper = new CameraMapper();

        for (CameraJson cameraJson : cameraJsons) {
            devices.add(cameraMapper.map(cameraJson, "", ""));
        }

        return devices;
    }

    /**
     * Despite its set prefix, this assigns no field: it returns a new ProductConfig built field by
     * field, and the caller stores it. A null input returns null, so getProductConfig can return
     * null.
     */
    private ProductConfig setProductConfig(ProductConfigJson productConfigJson) {
        ProductConfig productConfig = null;
        if (productConfigJson != null) {
            productConfig = new ProductConfig();
            productConfig.setFreemium(productConfigJson.isFreemium());
            productConfig.setHousesitterFunctionalityEnabled(productConfigJson.isHousesitterFunctionalityEnabled());
            productConfig.setSecurityVerticalEnabled(productConfigJson.isSecurityVerticalEnabled());
            productConfig.setCameraRecordingAllowed(productConfigJson.isCameraRecordingAllowed());
            productConfig.setSignature(productConfigJson.getSignature());
            productConfig.setExternalReferenceId(productConfigJson.getExternalReferenceId());
            productConfig.setLastLicenseCheck(productConfigJson.getLastLicenseCheck());
            productConfig.setExternalSecurityProvider(productConfigJson.getExternalSecurityProvider());
            productConfig.setSubPartner(productConfigJson.getSubPartner());
            productConfig.setMaxNumberOfAutomations(productConfigJson.getMaxNumberOfAutomations());
            productConfig.setMirrorLinkAllowed(productConfigJson.getMirrorLinkAllowed());
        }

        return productConfig;
    }

    /**
     * Turns null into false, as the motion and window getters also do; the other alarm getters
     * return the stored Boolean unchanged.
     */
    public Boolean getAlarmActive() {
        return alarmActive == null ? false : alarmActive;
    }

    /**
     * Not null after the JSON constructor, which sets it from a primitive boolean; it is null only
     * after the no-arg constructor. The smoke, water and frost getters behave the same.
     */
    public Boolean getAlarmActiveCo() {
        return alarmActiveCo;
    }

    public Boolean getAlarmActiveFrost() {
        return alarmActiveFrost;
    }

    public Boolean getAlarmActiveMotion() {
        return alarmActiveMotion == null ? false : alarmActiveMotion;
    }

    public Boolean getAlarmActiveSmoke() {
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

    public List<Device> getCamera_device() {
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

    public Boolean getHeatingComponentEnabled() {
        return heatingComponentEnabled;
    }

    public Boolean getHeatingControllerEnabled() {
        return heatingControllerEnabled;
    }

    public List<HeatingModesJson> getHeatingModes() {
        return heatingModes;
    }

    /**
     * Creates a new HomeStateMapper on each call, so a string passed to setHomeState is only
     * interpreted when it is read. What null or an unknown string yields depends on that mapper.
     */
    public HomeState getHomeState() {
        return new HomeStateMapper().map(homeState);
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

    public ProductConfig getProductConfig() {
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

    public void setCOMFORT(String COMFORT) {
        this.COMFORT = COMFORT;
    }

    public void setCamera_device(List<Device> camera_device) {
        this.camera_device = camera_device;
    }

    public void setECO(String ECO) {
        this.ECO = ECO;
    }

    public void setHomeState(String homeState) {
        this.homeState = homeState;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOFF(String OFF) {
        this.OFF = OFF;
    }

    public void setON(String ON) {
        this.ON = ON;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }


    /**
     * Copies the plain values first, then derives the cameras, the product config and the four
     * sensor alarms. A null argument throws NullPointerException on the first getter call.
     */
    public DashboardInfo(ResultGetDashboardJson resultGetDashboardJson) {
        virtualResidentActive = resultGetDashboardJson.getVirtualResidentActive();
        heatingControllerEnabled = resultGetDashboardJson.getHeatingControllerEnabled();
        alarmActive = resultGetDashboardJson.getAlarmActive();
        alarmActiveMotion = resultGetDashboardJson.getAlarmActiveMotion();
        alarmActiveWindow = resultGetDashboardJson.getAlarmActiveWindow();
        currentHeatingMode = resultGetDashboardJson.getCurrentHeatingMode();
        alarmSystemActivated = resultGetDashboardJson.getAlarmSystemActivated();
        alarmSystemConfigured = resultGetDashboardJson.getAlarmSystemConfigured();
        alarmSystemProfilePresentConfigured = resultGetDashboardJson.getAlarmSystemProfilePresentConfigured();
        alarmSystemProfileAwayConfigured = resultGetDashboardJson.getAlarmSystemProfileAwayConfigured();
        virtualResidentConfigured = resultGetDashboardJson.getVirtualResidentConfigured();
        alarmActiveTamper = resultGetDashboardJson.getAlarmActiveTamper();
        ECO = resultGetDashboardJson.getECO();
        COMFORT = resultGetDashboardJson.getCOMFORT();
        ON = resultGetDashboardJson.getON();
        OFF = resultGetDashboardJson.getOFF();
        // Needs a non-null camera list in the result; see mapCameras.
        camera_device = mapCameras(resultGetDashboardJson.getCamera_device());
        homeState = resultGetDashboardJson.getHomeState();
        devicesPaired = resultGetDashboardJson.getDevicesPaired();
        pluginVersion = resultGetDashboardJson.getPluginVersion();
        tz = resultGetDashboardJson.getTz();
        allianzAvailable = resultGetDashboardJson.getAllianzAvailable();
        city = resultGetDashboardJson.getCity();
        codeUni = resultGetDashboardJson.getCodeUni();
        latitude = resultGetDashboardJson.getLatitude();
        longitude = resultGetDashboardJson.getLongitude();
        postcode = resultGetDashboardJson.getPostcode();
        heatingModes = resultGetDashboardJson.getHeatingModes();
        heatingComponentEnabled = resultGetDashboardJson.getHeatingComponentEnabled();
        smsAvailable = resultGetDashboardJson.getSmsAvailable();
        securityComponentEnabled = resultGetDashboardJson.getSecurityComponentEnabled();
        sunset = resultGetDashboardJson.getSunset();
        sunrise = resultGetDashboardJson.getSunrise();
        alarmSystemWaitingForAlarm = resultGetDashboardJson.getAlarmSystemWaitingForAlarm();
        productConfig = setProductConfig(resultGetDashboardJson.getProductConfig());

        // These detector flags are used only as fallbacks for the four alarm values resolved
        // below.
        boolean activeSmokeDetectors = resultGetDashboardJson.getActiveSmokeDetectors();
        boolean activeCoDetectors = resultGetDashboardJson.getActiveCoDetectors();
        boolean waterSensorActive = resultGetDashboardJson.getWaterSensorActive();
        boolean frostSensorActive = resultGetDashboardJson.getFrostSensorActive();

        // An explicit alarm value wins even when it is false. For example, getAlarmActiveSmoke() =
        // false with activeSmokeDetectors = true gives false, while null with true gives true. CO,
        // water and frost follow the same rule.
        boolean smokeAlarm = resultGetDashboardJson.getAlarmActiveSmoke() != null ? resultGetDashboardJson.getAlarmActiveSmoke(): activeSmokeDetectors;
        boolean coAlarm = resultGetDashboardJson.getAlarmActiveCo() != null ? resultGetDashboardJson.getAlarmActiveCo(): activeCoDetectors;
        boolean waterAlarm = resultGetDashboardJson.getAlarmActiveWater() != null ? resultGetDashboardJson.getAlarmActiveWater(): waterSensorActive;
        boolean frostAlarm = resultGetDashboardJson.getAlarmActiveFrost() != null ? resultGetDashboardJson.getAlarmActiveFrost(): frostSensorActive;

        // Boxed from primitives, so none of these four fields is null after this constructor.
        alarmActiveCo = coAlarm;
        alarmActiveSmoke = smokeAlarm;
        alarmActiveWater = waterAlarm;
        alarmActiveFrost = frostAlarm;

    }

}
