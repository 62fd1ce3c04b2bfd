/*
 * Gives callers one object through which all of these backend operations are reached. The
 * constructor builds one client per area from a single MobileClient and takes a cloud recordings
 * client from the caller. Each public method then forwards its arguments to the matching client
 * and returns that client's result or lets its exception pass through. The cloud recordings client
 * may be null, so the four methods that use it check it first and return a fallback value instead
 * of calling it. A few methods do work of their own: setDeviceTemperature picks one of two calls
 * by device type, setHomeState maps the enum before sending, the mower methods supply START or
 * STOP, and the two-argument setIrrigation passes a null duration.
 */
package de.meldalio.networking;

import app.network2.Response2;
import app.network2.UpdateInfo;

import com.bradero.client.exceptions.AuthException;

import de.meldalio.networking.beans.AlarmSystemProperties;
import de.meldalio.networking.beans.AlarmWizard;
import de.meldalio.networking.beans.BoxConfiguration;
import de.meldalio.networking.beans.CameraProperties;
import de.meldalio.networking.beans.CameraRecordingProperties;
import de.meldalio.networking.beans.CameraStreaming;
import de.meldalio.networking.beans.CloudStorageCredentials;
import de.meldalio.networking.beans.DashboardInfo;
import de.meldalio.networking.beans.DetailInfo;
import de.meldalio.networking.beans.ErgoProperties;
import de.meldalio.networking.beans.FolderEntry;
import de.meldalio.networking.beans.FolderItem;
import de.meldalio.networking.beans.HeatingProfile;
import de.meldalio.networking.beans.HeatingTrigger;
import de.meldalio.networking.beans.HomeStateProperties;
import de.meldalio.networking.beans.KeyBinding;
import de.meldalio.networking.beans.Notification;
import de.meldalio.networking.beans.PinProperties;
import de.meldalio.networking.beans.PlayerProperties;
import de.meldalio.networking.beans.RoomInfo;
import de.meldalio.networking.beans.RoomOrder;
import de.meldalio.networking.beans.SceneBean;
import de.meldalio.networking.beans.SoundFile;
import de.meldalio.networking.beans.VirtualResident;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.networking.enums.HomeState;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.networking.exceptions.GatewayException;
import de.meldalio.networking.json.SmartCameraRecordingJson;
import de.meldalio.networking.mappers.HomeStateMapper;
import de.meldalio.networking.modelparam.CameraRecordingPropertiesParams;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.CloudStorageClient;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.exception.CloudStorageException;
import de.meldalio.smarthomeb2c.networking.client.beans.Automation;
import de.meldalio.smarthomeb2c.networking.client.beans.Automations;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class acts as facade for the client.
 */
public class NetworkingFacade {

  /**
   * The one MobileClient handed to every client built in the constructor. Gateway authorization
   * also calls it directly, and getBraderoClient returns it, so all of these work through the same
   * instance.
   */
  private final MobileClient mobileClient;
  private final HomeBoxPropertiesClient homeBoxPropertiesClient;
  private final BoxConfigurationClient boxConfigurationClient;
  private final DeviceClient deviceClient;
  private final RuleClient ruleClient;
  private final RoomClient roomClient;
  private final SituationClient situationClient;
  private final HeatingClient heatingClient;
  private final GardenClient gardenClient;
  private final CameraClient cameraClient;
  private final AlarmSystemClient alarmSystemClient;
  private final TemperatureClient temperatureClient;
  private final NotificationClient notificationClient;
  private final LoginClient loginClient;
  private final ScenesClient scenesClient;
  /**
   * The only collaborator not built in the constructor: it comes from the caller as is and may be
   * null. For that reason deleteRecording, downloadFile, getCloudRecordings and
   * getFileThumbnailUrl check it before each use.
   */
  private final AbstractCloudRecordingsClient cloudRecordingsClient;
  private final AutomationClient automationClient;
  private final FolderClient folderClient;
  /**
   * A generic BaseClient that only call() uses, for requests given as a raw method map rather than
   * through a typed client.
   */
  private final BaseClient genericClient;
  private final ClimateControlClient climateControlClient;
  private final LogitechClient logitechClient;

  /**
   * Constructor of the Facade
   * 
   * @param networkingClient MobileClient
   * @param cloudRecordingsClient AbstractCloudRecordingsClient
   */
  public NetworkingFacade(MobileClient networkingClient, AbstractCloudRecordingsClient cloudRecordingsClient) {
    // Every client below except cloudRecordingsClient wraps this same MobileClient, so they all
    // send through one shared instance rather than each opening its own.
    mobileClient = networkingClient;
    homeBoxPropertiesClient = new HomeBoxPropertiesClient(mobileClient);
    boxConfigurationClient = new BoxConfigurationClient(mobileClient);
    deviceClient = new DeviceClient(mobileClient);
    ruleClient = new RuleClient(mobileClient);
    roomClient = new RoomClient(mobileClient);
    situationClient = new SituationClient(mobileClient);
    heatingClient = new HeatingClient(mobileClient);
    gardenClient = new GardenClient(mobileClient);
    cameraClient = new CameraClient(mobileClient);
    alarmSystemClient = new AlarmSystemClient(mobileClient);
    temperatureClient = new TemperatureClient(mobileClient);
    notificationClient = new NotificationClient(mobileClient);
    loginClient = new LoginClient(mobileClient);
    scenesClient = new ScenesClient(mobileClient);
    // Stored without a null check; a missing cloud client is handled where it is used, not here.
    this.cloudRecordingsClient = cloudRecordingsClient;
    automationClient = new AutomationClient(mobileClient);
    folderClient = new FolderClient(mobileClient);
    genericClient = new BaseClient(mobileClient);
    climateControlClient = new ClimateControlClient(mobileClient);
    logitechClient = new LogitechClient(mobileClient);
  }

  public void activateAlarmSystem() throws BackendException {
    alarmSystemClient.activateAlarmSystem();
  }

  public void activateErgo() throws BackendException {
    alarmSystemClient.activateErgo();
  }

  public void activatePin() throws BackendException {
    alarmSystemClient.activatePin();
  }

  /**
   * Returns the string produced by folderClient unchanged; nothing here checks name for null or
   * blank.
   */
  public String addNewFolder(String name) throws BackendException {
    return folderClient.addNewFolder(name);
  }

  public String addNewScene(String sceneName, String description) throws BackendException {
    return scenesClient.addNewScene(sceneName, description);
  }

  /**
   * Assigns chosen rooms to corresponding zones of care devices.
   * 
   * @param rooms list specifying room for each index
   * @param zones list specifying zone for each index
   * @param alarmId name of alarm configured
   * @throws BackendException if the assignment is unsuccessful
   */
  public void addRoomsToCorrespondingZones(List<String> rooms, List<String> zones, String alarmId) throws BackendException {
    // Rooms and zones are paired by index, so rooms.get(i) belongs with zones.get(i). The lists go
    // on to alarmSystemClient untouched; this method does not compare their lengths.
    alarmSystemClient.addRoomsToCorrespondingZones(rooms, zones, alarmId);
  }

  public void assignCommandToKey(String keyId, HashMap<String, Object> command) throws BackendException {
    scenesClient.assignCommandToKey(keyId, command);
  }

  /**
   * Unlike most methods here, failures arrive as AuthException or GatewayException rather than
   * BackendException, so callers need separate handlers. The boolean from loginClient is returned
   * as is.
   */
  public boolean authenticate(String userName, String password) throws AuthException, GatewayException {
    return loginClient.authenticate(userName, password);
  }

  /**
   * This method instructs the service gateway to authorize the connection to Gateway.
   * 
   * @param boxId the identification of the box (gateway)
   * @param userId - the gateway user Id
   * @param token the security token
   * @param pin - the user generated pin
   * @throws AuthException in case of an error
   */
  public void authorizeServiceGatewayConnection(String boxId, String userId, String token, String pin) throws AuthException {
    // Goes straight to mobileClient instead of loginClient. A second overload further down takes
    // only a token and pid.
    mobileClient.authorizeServiceGatewayConnection(boxId, userId, token, pin);
  }

  public void call(Map<String, Object> method) throws BackendException {
    // The second argument to makeCall is fixed at false, so callers of call cannot choose it. The
    // map is passed on unchanged and nothing is returned.
    genericClient.makeCall(method, false);
  }

  public void cancelErgoNotification() throws BackendException {
    alarmSystemClient.cancelErgoNotification();
  }

  public void changeProfileName(String id, String name) throws BackendException {
    heatingClient.changeProfileName(id, name);
  }

  /**
   * Package-private, like getBoxIpAddressForGatewayId, getBraderoClient and stopCameraStreaming,
   * so only classes in this package can reach these calls.
   */
  void checkIfBoxIsAvailable() throws BackendException {
    loginClient.checkIfBoxIsAvailable();
  }

  public void checkUserAuthorized(String pushId, String gatewayId, boolean x) throws BackendException {
    loginClient.checkUserAuthorized(pushId, gatewayId, x);
  }

  /**
   * The boolean from automationClient is returned unchanged. Updating, deleting and reordering
   * automations go through the same client.
   */
  public boolean createAutomation(Automation automation) throws BackendException {
    return automationClient.createAutomation(automation);
  }

  public void deactivateAlarm() throws BackendException {
    alarmSystemClient.deactivateAlarm();
  }

  public void deactivateAlarmSystem() throws BackendException {
    alarmSystemClient.deactivateAlarmSystem();
  }

  public void deactivateErgo() throws BackendException {
    alarmSystemClient.deactivateErgo();
  }

  public void deactivatePin() throws BackendException {
    alarmSystemClient.deactivatePin();
  }

  public void deleteAllNotifications() throws BackendException {
    notificationClient.deleteAllNotifications();
  }

  public boolean deleteAutomation(String id) throws BackendException {
    return automationClient.deleteAutomation(id);
  }

  public void deleteHeatingProfile(String profile) throws BackendException {
    heatingClient.deleteHeatingProfile(profile);
  }

  public void deleteNotification(String notificationId) throws BackendException {
    notificationClient.deleteNotification(notificationId);
  }

  public boolean deleteRecording(String id) throws CloudStorageException {
    // With no cloud client this returns false without throwing. A false result therefore covers
    // both "not configured" and a false answer from deleteFile.
    if (cloudRecordingsClient != null) {
      return cloudRecordingsClient.deleteFile(id);
    }
    return false;
  }

  /**
   * Callers have to inspect the status of the returned Response2 rather than rely on an exception
   * when no cloud client exists.
   */
  public Response2<byte[]> downloadFile(String uuid, CloudStorageClient.DownloadFileListener progressTracker) throws  CloudStorageException{

    if (cloudRecordingsClient != null) {
      return cloudRecordingsClient.downloadFile(uuid, progressTracker);
    }
    // Fallback for a missing cloud client: status 500, a message, and a null body. A caller that
    // reads the body without checking the status gets null.
    return new Response2<>(500, "cloudRecordingsClient not initialized", null);
  }

  public AlarmSystemProperties getAlarmSystemProperties() throws BackendException {
    return alarmSystemClient.getAlarmSystemProperties();
  }

  /**
   * Has no checked exception, unlike most lookups here, so whatever boxConfigurationClient returns
   * for an unknown gatewayId reaches the caller directly.
   */
  String getBoxIpAddressForGatewayId(String gatewayId) {
    return boxConfigurationClient.getBoxIpAddressForGatewayId(gatewayId);
  }

  /**
   * timeStamp is a long passed through unchanged; this class neither filters nor sorts the
   * notifications.
   */
  public List<Notification> getBoxNotifications(String boxId, long timeStamp) throws BackendException {
    return notificationClient.getBoxNotifications(boxId, timeStamp);
  }

  public String getBoxStatus() throws BackendException {
    // Maps the public name getBoxStatus onto loginClient.getBoxState; the string is returned
    // unchanged.
    return loginClient.getBoxState();
  }

  public List<CameraProperties> getCameraProperties(String[] cameraIds)
      throws BackendException {
    // The array of camera ids is forwarded as given, and one CameraProperties list comes back from
    // a single client call.
    return cameraClient.getCameraProperties(cameraIds);
  }

  public CameraRecordingProperties getCameraRecordingProperties() throws BackendException {
    return cameraClient.getCameraRecordingProperties();
  }

  public CameraStreaming getCameraStreamingUrlNative(boolean secure, String boxId, String cameraId, String protocol)
      throws BackendException {
    // All four arguments go straight to cameraClient, so the secure flag and protocol string are
    // not validated here.
    return cameraClient.getCameraStreamingUrlNative(secure, boxId, cameraId, protocol);
  }

  /**
   * Both the folder id and the type list reach the cloud client unchanged.
   */
  public List<UpdateInfo> getCloudRecordings(String folderId, List<String> type, boolean addThumbnails) throws CloudStorageException {
    if (cloudRecordingsClient != null) {
      return cloudRecordingsClient.getCloudRecordings(folderId, type, addThumbnails);
    }
    // Returns Collections.emptyList() when no cloud client exists. That list is immutable, so
    // callers must copy it before adding to it.
    return Collections.emptyList();
  }

  public CloudStorageCredentials getCloudStorageCredentials() throws BackendException {
    return cameraClient.getCloudStorageCredentials();
  }

  public DashboardInfo getDashboardInfo() throws BackendException {
    return roomClient.getDashboardInfo();
  }

  public List<DetailInfo> getDetailInfo() throws BackendException {
    return roomClient.getDetailInfo();
  }

  public ErgoProperties getErgoProperties() throws BackendException {
    return alarmSystemClient.getErgoProperties();
  }

  /**
   * Width and height are passed through for the thumbnail; this method does not check their range.
   */
  public Response2<String> getFileThumbnailUrl(String fileId, int width, int height) throws CloudStorageException {

    if (cloudRecordingsClient != null) {
      return cloudRecordingsClient.getFileThumbnailUrl(fileId, width, height);
    }
    // Fallback differs from downloadFile: status 500 with the text "no data" and an empty string
    // body instead of null.
    return new Response2<>(500, "no data", "");
  }

  public String getGatewayPushId() throws BackendException {
    return notificationClient.getGatewayPushId();
  }

  public List<HeatingProfile> getHeatingModes() throws BackendException {
    return heatingClient.getHeatingModes();
  }

  public Set<String> getHeatingSensors() throws BackendException {
    return deviceClient.getHeatingSensors();
  }

  /**
   * Takes the same List<HeatingProfile> type that getHeatingModes returns, so a list from that
   * call can be passed straight in.
   */
  public List<HeatingTrigger> getHeatingTriggers(List<HeatingProfile> profiles) throws BackendException {
    return heatingClient.getHeatingTriggers(profiles);
  }

  public HomeStateProperties getHomeStateProperties() throws BackendException {
    return homeBoxPropertiesClient.getHomeStateProperties();
  }

  /**
   * Returns a DashboardInfo through roomClient, the same type and client as getDashboardInfo, but
   * via a different client method.
   */
  public DashboardInfo getHomeboxProperties() throws BackendException {
    return roomClient.getHomeboxProperties();
  }

  public List<String> getPhoneNumbers() throws BackendException {
    return alarmSystemClient.getPhoneNumbers();
  }

  public PinProperties getPinProperties() throws BackendException {
    return alarmSystemClient.getPinProperties();
  }

  public List<PlayerProperties> getPlayerProperties(String[] players) throws BackendException {
    return deviceClient.getPlayerProperties(players);
  }

  /**
   * Hands out the shared MobileClient itself, so code in this package that uses it affects the
   * instance every client here depends on.
   */
  MobileClient getBraderoClient() {
    return mobileClient;
  }

  public RoomInfo getRoomInfo(String id) throws BackendException {
    return roomClient.getRoomInfo(id);
  }

  public Map<String, String> getRoomMasterTemperatureSensor(List<String> roomIds) throws BackendException {
    return heatingClient.getRoomMasterTemperatureSensor(roomIds);
  }

  public List<SmartCameraRecordingJson> getSmartCameraRecordings(String cameraId) throws BackendException {
    // Recordings come from cameraClient, not the cloud recordings client, so this call throws
    // BackendException rather than CloudStorageException and has no null fallback.
    return cameraClient.getCameraRecordings(cameraId);
  }

  public VirtualResident getVirtualResidentProperties() throws BackendException {
    return situationClient.getVirtualResidentProperties();
  }

  public void interruptKeyService(long timeStamp) throws BackendException {
    situationClient.interruptKeyService(timeStamp);
  }

  public List<FolderItem> listAllFolders() throws BackendException {
    return folderClient.listAllFolders();
  }

  public List<SceneBean> listAllScenes() throws BackendException {
    return scenesClient.listAllScenes();
  }

  public Automations listAutomations() throws BackendException {
    return automationClient.getAutomationList();
  }

  public List<KeyBinding> listKeyBindings() throws BackendException {
    return situationClient.listKeyBindings();
  }

  public List<SoundFile> listSyladexSoundFiles() throws BackendException {
    return situationClient.listSyladexSoundFiles();
  }

  public void removeCameraProperties(List<String> URLs) throws BackendException {
    // The public name says camera properties, but the call goes to removeCameraRecordingProperties
    // with the list as given.
    cameraClient.removeCameraRecordingProperties(URLs);
  }

  public void removeRoomMasterTemperatureSensor(String id) throws BackendException {
    heatingClient.removeRoomMasterTemperatureSensor(id);
  }

  public void removeScene(String sceneId) throws BackendException {
    scenesClient.removeScene(sceneId);
  }

  public void sendBoxLocation(BoxConfiguration boxLocation) throws BackendException {
    boxConfigurationClient.sendBoxLocation(boxLocation);
  }

  public void sendLoginCommand() throws BackendException {
    boxConfigurationClient.sendLoginCommand();
  }

  public void sendLogoutCommand() throws BackendException {
    boxConfigurationClient.sendLogoutCommand();
  }

  public void setFenreVex(Set<String> list, String alarmId) throws BackendException {
    alarmSystemClient.setFenreVex(list, alarmId);
  }

  /**
   * property is an Object and is passed on untyped next to the string value; the facade neither
   * converts nor checks it.
   */
  public void setAlarmProperty(String alarmId, Object property, String value) throws BackendException {
    alarmSystemClient.setAlarmProperty(alarmId, property, value);
  }

  public void setAlarmWizard(AlarmWizard alarmWizard) throws BackendException {
    alarmSystemClient.setAlarmWizard(alarmWizard);
  }

  public void setAutomationOrder(List<String> ids) throws BackendException {
    automationClient.setAutomationOrder(ids);
  }

  public void setCameraRecordingProperties(CameraRecordingPropertiesParams params) throws BackendException {
    cameraClient.setCameraRecordingProperties(params);
  }

  public void setPrinoTiaAnnunciators(Set<String> deviceURLs, String alarmId) throws BackendException {
    alarmSystemClient.setPrinoTiaAnnunciators(deviceURLs, alarmId);
  }

  public void setDefaultTemperatures(String roomId, float value) throws BackendException {
    temperatureClient.setDefaultTemperatures(roomId, value);
  }

  public void setDeviceTemperature(String key, float value, DeviceType type) throws BackendException {
    // Chooses the client call by device type. For example, type JUNKERS_HOT_CIRCUIT_DEVICE with
    // value 55.0 goes to setJunkersHotWaterDeviceTemperature. Any other type, including null (the
    // == test is simply false), goes to setDeviceTemperature.
    if (type == DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE) {
      temperatureClient.setJunkersHotWaterDeviceTemperature(key, value);
    } else {
      temperatureClient.setDeviceTemperature(key, value);
    }
  }

  public void setDimmerCommand(String cmd, int value) throws BackendException {
    deviceClient.setDimmerCommand(cmd, value);
  }

  public void setFolderProperties(String folderId, String name, String origin, List<FolderEntry> urls)
      throws BackendException {
    folderClient.setFolderProperties(folderId, name, origin, urls);
  }

  public void setHeatingMode(String profile) throws BackendException {
    heatingClient.setHeatingMode(profile);
  }

  public void setHeatingSensors(String[] list) throws BackendException {
    deviceClient.setHeatingSensors(list);
  }

  public void setHomeState(HomeState homeState) throws BackendException {
    // A new HomeStateMapper is created on each call. Its result, not the HomeState enum, is what
    // deviceClient receives; homeBoxPropertiesClient is not involved.
    deviceClient.setHomeState(new HomeStateMapper().map(homeState));
  }

  public void setHomeStateProperties(HomeStateProperties prop, int updatedMins, int updatedSecs) throws BackendException {
    // updatedMins and updatedSecs are forwarded without range checks, so any normalisation is left
    // to homeBoxPropertiesClient.
    homeBoxPropertiesClient.setHomeStateProperties(prop, updatedMins, updatedSecs);
  }

  public void setHueCommand(String cmd, String h, String s, String b, boolean state) throws BackendException {
    deviceClient.setHueCommand(cmd, h, s, b, state);
  }

  public void setIrrigation(String cmd, boolean state, Integer duration) throws BackendException {
    // duration is a boxed Integer and may be null; the two-argument overload at the end of the
    // class relies on this by always passing null.
    gardenClient.setIrrigation(cmd, state, duration);
  }

  public void setJunkersHotWaterDeviceState(String deviceURL, int state) throws BackendException {
    // The on/off state of this device goes through deviceClient.setJunkersHotWaterState, while its
    // temperature goes through temperatureClient in setDeviceTemperature.
    deviceClient.setJunkersHotWaterState(deviceURL, state);
  }

  public void setLightOnOffCommand(String cmd, boolean value) throws BackendException {
    deviceClient.setLightOnOffCommand(cmd, value);

  }

  public void setPlugState(String cmd, int mode) throws BackendException {
    deviceClient.setPlugState(cmd, mode);
  }

  public boolean setPushApplicationKey(String key) throws BackendException {
    // Returns the boolean from notificationClient, so a false result is reported to the caller
    // rather than thrown.
    return notificationClient.setPushApplicationKey(key);
  }

  public void setRoomDevicesOrder(RoomOrder order) throws BackendException {
    deviceClient.setRoomOrder(order);
  }

  public void setRoomMasterTemperatureSensor(String roomId, String sensorId) throws BackendException {
    heatingClient.setRoomMasterTemperatureSensor(roomId, sensorId);
  }

  public void setRoomTemperature(String id, float temperature) throws BackendException {
    temperatureClient.setRoomTemperature(id, temperature);
  }

  public void setRuleStatus(String cmd, boolean state) throws BackendException {
    ruleClient.setRuleStatus(cmd, state);
  }

  public void setSceneProperties(String id, String name, String description, List<Map<String, Object>> actions, List<Map<String, Object>> keys) throws BackendException {
    // Actions and keys are lists of untyped maps passed through as built by the caller; no
    // structure is checked here.
    scenesClient.setSceneProperties(id, name, description, actions, keys);
  }

  public boolean setScenesOrderCriteria(List<String> ids) throws BackendException {
    // The ids list order is forwarded as given and the client's boolean result is returned.
    return scenesClient.setScenesOrderCriteria(ids);
  }

  public void setShutterCommand(String cmd, int mode) throws BackendException {
    deviceClient.setShutterCommand(cmd, mode);
  }

  public void setSyladexControlPlayer(String cmd, String action) throws BackendException {
    deviceClient.setSyladexControlPlayer(cmd, action);
  }

  public void setSyladexGroup(String action, String[] players) throws BackendException {
    deviceClient.setSyladexGroup(action, players);
  }

  public void setSyladexPlaylist(String cmd, String index, String action) throws BackendException {
    deviceClient.setSyladexPlaylist(cmd, index, action);
  }

  public void setSyladexVolume(String cmd, String value) throws BackendException {
    deviceClient.setSyladexVolume(cmd, value);
  }

  public void setThermalMode(String value, List<String> ids) throws BackendException {
    heatingClient.setThermalMode(value, ids);
  }

  public void setTunableWhiteValuesCommand(String cmd, String ct, String b) throws BackendException {
    deviceClient.setTunableWhiteValuesCommand(cmd, ct, b);
  }

  public void setVirtualResidentDevices(Set<String> deviceURLs) throws BackendException {
    situationClient.setVirtualResidentDevices(deviceURLs);
  }

  public void setVirtualResidentState(boolean state) throws BackendException {
    situationClient.setVirtualResidentState(state);
  }

  public boolean startCameraRecording(String cameraId) throws BackendException {
    // The boolean from cameraClient is returned unchanged; stopping a stream is package-private
    // further down.
    return cameraClient.startCameraRecording(cameraId);
  }

  public void startGardenMower(String cmd) throws BackendException {
    // Start and stop share one client method; only the MowerValue constant differs.
    gardenClient.controlMower(cmd, GardenClient.MowerValue.START);
  }

  public void startStopClimateControlManualMode(String deviceId, String mode) throws BackendException {
    // The mode string goes to climateControlClient unchanged, so one method covers both starting
    // and stopping.
    climateControlClient.startStopManualMode(deviceId, mode);
  }

  void stopCameraStreaming(String cameraId) throws BackendException {
    cameraClient.stopCameraStreaming(cameraId);
  }

  public void stopGardenMower(String cmd) throws BackendException {
    // Same client call as startGardenMower, with MowerValue.STOP in place of START.
    gardenClient.controlMower(cmd, GardenClient.MowerValue.STOP);
  }

  public void storePhoneNumbers(String[] numbers) throws BackendException {
    alarmSystemClient.storePhoneNumbers(numbers);
  }

  public void storePin(String pin, String alarmId) throws BackendException {
    alarmSystemClient.storePin(pin, alarmId);
  }

  public String submitCreatedProfile(String profileName, Map<String, Object> data) throws BackendException {
    return heatingClient.submitCreatedProfile(profileName, data);
  }

  public void submitTriggers(String profileId, Map<String, Object> data) throws BackendException {
    heatingClient.submitTriggers(profileId, data);
  }

  public void triggerScene(String id) throws BackendException {
    // triggerScene maps to triggerSceneOn; the matching off call is triggerSceneOff below.
    scenesClient.triggerSceneOn(id);
  }

  public void triggerSceneOff(String id) throws BackendException {
    scenesClient.triggerSceneOff(id);
  }

  public void unbindSwitchById(String cmd, String last) throws BackendException {
    situationClient.unbindSwitchById(cmd, last);
  }

  public boolean updateAutomation(Automation automation) throws BackendException {
    return automationClient.updateAutomation(automation);
  }

  public void updateHarmonyAvActivity(String id, String name) throws BackendException {
    logitechClient.updateHarmonyAvActivity(id, name);
  }

  public void updateHarmonyNonAvActivity(String id, boolean state) throws BackendException {
    logitechClient.updateHarmonyNonAvActivity(id, state);
  }

  public boolean validatePhoneNumber(String number, String alarmId) throws BackendException {
    return alarmSystemClient.validatePhoneNumber(number, alarmId);
  }

  /**
   * Two-argument overload of the gateway authorization above. It also declares GatewayException,
   * which the four-argument form does not.
   */
  public void authorizeServiceGatewayConnection(String token, String pid) throws AuthException, GatewayException {
    mobileClient.authorizeServiceGatewayConnection(token, pid);
  }

  public void setIrrigation(String deviceId, boolean on) throws BackendException {
    // Fixes duration to null, so this overload never sends an explicit duration. For example,
    // setIrrigation("id", true) becomes gardenClient.setIrrigation("id", true, null).
    gardenClient.setIrrigation(deviceId, on, null);
  }
}
