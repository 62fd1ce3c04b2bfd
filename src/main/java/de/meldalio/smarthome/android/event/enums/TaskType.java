/*
 * Enumerates the app's task kinds. Each constant is paired with a success event object, an error
 * event object, and a flag that taskCanBeThrottled reports. Each constant holds one instance of
 * each event, created once when the enum is initialised and returned unchanged by the getters on
 * every call, so all uses of that task share them. Either event may be null. NONE, NOP and
 * BOX_NOT_REACHABLE use the one-argument constructor and carry no events at all. The throttling
 * flag is final, while the event fields are assigned only in the constructors.
 */
package de.meldalio.smarthome.android.event.enums;

import de.meldalio.smarthome.android.event.error.SetHouseSitterStateErrorEvent;
import de.meldalio.smarthome.android.event.error.SmarthomeServiceGenericErrorEvent;
import de.meldalio.smarthome.android.event.error.UpdateDashboardInfoErrorEvent;
import de.meldalio.smarthome.android.event.error.alarm.ActivateAlarmSystemErrorEvent;
import de.meldalio.smarthome.android.event.error.alarm.DeactivateAlarmSystemErrorEvent;
import de.meldalio.smarthome.android.event.error.authentication.AuthorizeGatewayIdErrorEvent;
import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;
import de.meldalio.smarthome.android.event.error.camera.CameraStateUpdatedSuccessEvent;
import de.meldalio.smarthome.android.event.error.camera.CloudStorageLoginError;
import de.meldalio.smarthome.android.event.error.camera.RemoveCameraPropertiesError;
import de.meldalio.smarthome.android.event.error.connectivity.CheckBoxConnectionErrorEvent;
import de.meldalio.smarthome.android.event.error.connectivity.CheckLocalConnectionErrorEvent;
import de.meldalio.smarthome.android.event.error.connectivity.CheckUserAuthorizationErrorEvent;
import de.meldalio.smarthome.android.event.error.connectivity.ConnectionNotEstablishedErrorEvent;
import de.meldalio.smarthome.android.event.error.connectivity.NoConnectionPossibleErrorEvent;
import de.meldalio.smarthome.android.event.error.connectivity.SwitchConnectionErrorEvent;
import de.meldalio.smarthome.android.event.success.DeleteWebDavFileSuccessEvent;
import de.meldalio.smarthome.android.event.success.DeviceDeletedSuccessEvent;
import de.meldalio.smarthome.android.event.success.GetDetailInfoSuccessEvent;
import de.meldalio.smarthome.android.event.success.GetHouseSitterPropertiesSuccessEvent;
import de.meldalio.smarthome.android.event.success.GetRoomListNewPairedSuccessEvent;
import de.meldalio.smarthome.android.event.success.GetRoomListSuccessEvent;
import de.meldalio.smarthome.android.event.success.GetRoomMasterTemperatureSensorSuccessEvent;
import de.meldalio.smarthome.android.event.success.KeyDevicePressedSuccessEvent;
import de.meldalio.smarthome.android.event.success.SetHouseSitterStateSuccessEvent;
import de.meldalio.smarthome.android.event.success.SetHueValueSuccessEvent;
import de.meldalio.smarthome.android.event.success.SetTunableWhiteColorSuccessEvent;
import de.meldalio.smarthome.android.event.success.SubmitCreatedProfileSuccessEvent;
import de.meldalio.smarthome.android.event.success.SubmitTriggerSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateBinarySwitchSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateBshDeviceSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateBulbDeviceSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateDashboardInfoForAlarmFlagsSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateDashboardInfoSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateDefaultTemperatureSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateDetailInfoSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateDevicePropertySuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateDeviceStatusSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateDimmerDeviceSuccesEvent;
import de.meldalio.smarthome.android.event.success.UpdateDoorBirdDeviceSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateMessageDetailsSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateMultilevelSensorSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdatePlugConsumptionSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateSyladexDeviceSuccessEvent;
import de.meldalio.smarthome.android.event.success.alarm.ActivateAlarmSystemSuccessEvent;
import de.meldalio.smarthome.android.event.success.alarm.DeactivateAlarmSystemSuccessEvent;
import de.meldalio.smarthome.android.event.success.authentication.AuthorizeGatewayIdSuccessEvent;
import de.meldalio.smarthome.android.event.success.authentication.CheckUserAuthorizationSuccessEvent;
import de.meldalio.smarthome.android.event.success.authentication.SwitchConnectionSuccessEvent;
import de.meldalio.smarthome.android.event.success.camera.AuthenticateCloudStorageSuccessEvent;
import de.meldalio.smarthome.android.event.success.camera.CloudStorageLoginSuccess;
import de.meldalio.smarthome.android.event.success.camera.GetSmartCameraRecordingsSuccessEvent;
import de.meldalio.smarthome.android.event.success.camera.ListFilesForCameraSuccessEvent;
import de.meldalio.smarthome.android.event.success.camera.RemoveCameraPropertiesSuccess;
import de.meldalio.smarthome.android.event.success.camera.SetCameraRecordingPropertiesSuccessEvent;
import de.meldalio.smarthome.android.event.success.connectivity.CheckBoxConnectionSuccessEvent;
import de.meldalio.smarthome.android.event.success.connectivity.CheckLocalConnectionSuccessEvent;
import de.meldalio.smarthome.android.event.success.heating.ChangeHeatingProfileNameSuccessEvent;
import de.meldalio.smarthome.android.event.success.heating.DeleteHeatingProfileSuccessEvent;
import de.meldalio.smarthome.android.event.success.heating.GetHeatingModesSuccessEvent;
import de.meldalio.smarthome.android.event.success.heating.SetHeatingModeSuccessEvent;
import de.meldalio.smarthome.android.event.success.heating.UpdateHeatingControlStatusSuccessEvent;
import de.meldalio.smarthome.android.event.success.heating.UpdateRoomInfoSuccessEvent;
import de.meldalio.smarthome.android.event.success.heating.UpdateRoomTemperatureSuccessEvent;
import de.meldalio.smarthome.android.event.success.heating.UpdateTemperatureSuccessEvent;
import de.meldalio.smarthome.android.event.success.notifications.DeleteLocalNotificationSuccessEvent;
import de.meldalio.smarthome.android.event.success.notifications.DeleteLocalNotificationsSuccessEvent;

/**
 * The three-argument form takes successEvent, errorEvent and canBeThrottled in that order. A null
 * in either event slot means the task has no event of that kind.
 */
public enum TaskType {
  /**
   * NONE has no events and is not throttleable, whereas NOP, which also has no events, is
   * throttleable.
   */
  NONE(false),
  NOP(true),
  /**
   * The authorization and gateway tasks carry both a success event and an error event, and they
   * are never throttled.
   */
  CHECK_USER_AUTHORIZATION(new CheckUserAuthorizationSuccessEvent(),
      new CheckUserAuthorizationErrorEvent(), false),
  AUTHORIZE_GATEWAY(new AuthorizeGatewayIdSuccessEvent(), new AuthorizeGatewayIdErrorEvent(),
      false),
  /**
   * Room list fetches are throttleable and have only a success event, so getErrorEvent returns
   * null for them.
   */
  GET_ROOM_LIST(new GetRoomListSuccessEvent(), null, true),
  GET_ROOM_LIST_NEW_PAIRED(new GetRoomListNewPairedSuccessEvent(), null, true),
  /**
   * State-changing tasks such as this one pass false, so taskCanBeThrottled reports false for
   * them.
   */
  UPDATE_TEMPERATURE(new UpdateTemperatureSuccessEvent(), null, false),
  UPDATE_DEFAULT_TEMPERATURE(new UpdateDefaultTemperatureSuccessEvent(), null, false),
  UPDATE_BINARY_SWITCH(new UpdateBinarySwitchSuccessEvent(), null, false),
  /**
   * Every GET_ constant in this enum passes true for throttling.
   */
  GET_DETAIL_INFO(new GetDetailInfoSuccessEvent(), null, true),
  /**
   * BOX_NOT_REACHABLE uses the one-argument constructor, so both getters return null for it.
   */
  BOX_NOT_REACHABLE(false),
  UPDATE_ROOM_TEMPERATURE(new UpdateRoomTemperatureSuccessEvent(), null, false),
  UPDATE_DEVICE_STATUS(new UpdateDeviceStatusSuccessEvent(), null, false),
  UPDATE_DEVICE_PROPERTY(new UpdateDevicePropertySuccessEvent(), null, false),
  /**
   * These three connection and service failure constants carry only an error event, so
   * getSuccessEvent returns null for them.
   */
  CONNECTION_NOT_POSSIBLE(null, new NoConnectionPossibleErrorEvent(), false),
  CONNECTION_NOT_ESTABLISHED(null, new ConnectionNotEstablishedErrorEvent(), false),
  SMARTHOME_SERVICE_GENERIC_ERROR(null, new SmarthomeServiceGenericErrorEvent(), false),
  UPDATE_MULTILEVEL_SENSOR(new UpdateMultilevelSensorSuccessEvent(), null, false),
  UPDATE_DIMMER_LEVEL(new UpdateDimmerDeviceSuccesEvent(), null, false),
  /**
   * SET_DIMMER_LEVEL carries neither event, unlike UPDATE_DIMMER_LEVEL above, so both getters
   * return null for it.
   */
  SET_DIMMER_LEVEL(null, null, false),
  /**
   * The box connection check carries both a success event and an error event and is not throttled.
   */
  CHECK_BOX_CONNECTION(new CheckBoxConnectionSuccessEvent(), new CheckBoxConnectionErrorEvent(),
      false),
  UPDATE_PLUG_CONSUMPTION(new UpdatePlugConsumptionSuccessEvent(), null, false),
  SUBMIT_TRIGGER(new SubmitTriggerSuccessEvent(), null, false),
  SET_HEATING_MODE(new SetHeatingModeSuccessEvent(), null, false),
  DELETE_LOCAL_NOTIFICATION(new DeleteLocalNotificationSuccessEvent(), null, false),
  /**
   * Single deletion and bulk notification deletion are separate tasks, and each has only a success
   * event.
   */
  DELETE_LOCAL_NOTIFICATIONS(new DeleteLocalNotificationsSuccessEvent(), null, false),
  UPDATE_HEATING_CONTROL_STATUS(new UpdateHeatingControlStatusSuccessEvent(), null, false),
  UPDATE_MESSAGE_DETAILS(new UpdateMessageDetailsSuccessEvent(), null, false),
  /**
   * Setting the house-sitter state carries both outcomes, like the two alarm system tasks below.
   */
  SET_HOUSE_SITTER_STATE(new SetHouseSitterStateSuccessEvent(), new SetHouseSitterStateErrorEvent(),
      false),
  DELETE_WEBDAV_FILE(new DeleteWebDavFileSuccessEvent(), null, false),
  SET_CAMERA_RECORDING_PROPERTIES(new SetCameraRecordingPropertiesSuccessEvent(), null, false),
  LIST_FILES_FOR_CAMERA(new ListFilesForCameraSuccessEvent(), null, false),
  ACTIVATE_ALARM_SYSTEM(new ActivateAlarmSystemSuccessEvent(), new ActivateAlarmSystemErrorEvent(),
      false),
  DEACTIVATE_ALARM_SYSTEM(new DeactivateAlarmSystemSuccessEvent(),
      new DeactivateAlarmSystemErrorEvent(), false),
  UPDATE_CAMERA_STATE(new CameraStateUpdatedSuccessEvent(), null, false),
  SET_HUE_VALUE(new SetHueValueSuccessEvent(), null, false),
  GET_VIRTUAL_RESIDENT_PROPERTIES(new GetHouseSitterPropertiesSuccessEvent(), null, true),
  UPDATE_BULB_DEVICE(new UpdateBulbDeviceSuccessEvent(), null, false),
  GET_HEATING_MODES(new GetHeatingModesSuccessEvent(), null, true),
  /**
   * UPDATE_DASHBOARD_INFO is the only UPDATE_ constant with an error event. It is throttleable,
   * like the room, detail and alarm-flag info refreshes that follow it.
   */
  UPDATE_DASHBOARD_INFO(new UpdateDashboardInfoSuccessEvent(),
      new UpdateDashboardInfoErrorEvent(), true),
  UPDATE_ROOM_INFO(new UpdateRoomInfoSuccessEvent(), null, true),
  UPDATE_DETAIL_INFO(new UpdateDetailInfoSuccessEvent(), null, true),
  UPDATE_DASHBOARD_INFO_FOR_ALARM_FLAGS(new UpdateDashboardInfoForAlarmFlagsSuccessEvent(), null,
      true),
  SUBMIT_CREATED_PROFILE(new SubmitCreatedProfileSuccessEvent(), null, false),
  DELETE_HEATING_PROFILE(new DeleteHeatingProfileSuccessEvent(), null, false),
  CHANGE_HEATING_PROFILE_NAME(new ChangeHeatingProfileNameSuccessEvent(), null, false),
  KEY_DEVICE_PRESS(new KeyDevicePressedSuccessEvent(), null, false),
  UPDATE_BSH_DEVICE(new UpdateBshDeviceSuccessEvent(), null, false),
  UPDATE_DOOR_BIRD_DEVICE(new UpdateDoorBirdDeviceSuccessEvent(), null, false),
  /**
   * Both connection tasks carry a success event and an error event and are not throttled.
   */
  SWITCH_CONNECTION(new SwitchConnectionSuccessEvent(), new SwitchConnectionErrorEvent(), false),
  CHECK_LOCAL_CONNECTION(new CheckLocalConnectionSuccessEvent(),
      new CheckLocalConnectionErrorEvent(), false),
  SET_TUNABLE_WHITE_COLOR(new SetTunableWhiteColorSuccessEvent(), null, false),
  UPDATE_SYLADEX_DEVICE(new UpdateSyladexDeviceSuccessEvent(), null, false),
  GET_ROOM_MASTER_TEMPERATURE_SENSOR(new GetRoomMasterTemperatureSensorSuccessEvent(), null, true),
  GET_SMART_CAMERA_RECORDING(new GetSmartCameraRecordingsSuccessEvent(), null, true),
  /**
   * Both of these constants carry success and error events and are throttleable.
   */
  CLOUD_STORAGE_LOGIN(new CloudStorageLoginSuccess(), new CloudStorageLoginError(), true),
  REMOVE_CAMERA_PROPERTIES(new RemoveCameraPropertiesSuccess(), new RemoveCameraPropertiesError(), true),
  DEVICE_DELETED(new DeviceDeletedSuccessEvent(), null, false),
  /**
   * AUTHENTICATE_CLOUD_STORAGE is throttleable but has only a success event. The semicolon ends
   * the constant list.
   */
  AUTHENTICATE_CLOUD_STORAGE(new AuthenticateCloudStorageSuccessEvent(), null, true);

  /**
   * The event fields are not final because the one-argument constructor never assigns them, which
   * leaves both at null.
   */
  private Object successEvent;
  private BaseErrorEvent errorEvent;
  /**
   * Fixed per constant and read through taskCanBeThrottled.
   */
  private final boolean canBeThrottled;

  /**
   * Used only by NONE, NOP and BOX_NOT_REACHABLE, and it leaves both events null.
   */
  TaskType(boolean canBeThrottled) {
    this.canBeThrottled = canBeThrottled;
  }

  /**
   * Returns the shared instance stored at enum initialisation, or null when the task has no error
   * event.
   */
  public BaseErrorEvent getErrorEvent() {
    return errorEvent;
  }

  /**
   * Typed Object, so callers must check or cast the type. Returns null for tasks that have no
   * success event.
   */
  public Object getSuccessEvent() {
    return successEvent;
  }

  public boolean taskCanBeThrottled() {
    return canBeThrottled;
  }

  /**
   * Stores the arguments as given, nulls included. No event instance is created here: the only
   * instances are the ones written in each constant's declaration.
   */
  TaskType(Object successEvent, BaseErrorEvent errorEvent, boolean canBeThrottled) {
    this.successEvent = successEvent;
    this.errorEvent = errorEvent;
    this.canBeThrottled = canBeThrottled;
  }
}
