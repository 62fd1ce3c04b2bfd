/*
 * Pushes parts of a stored AlarmState to the attached alarm view and derives the flags the view
 * needs, such as whether any zone holds an online device. Every public method except setState
 * dereferences the state field, so setState has to be called first. nullView hands the base
 * presenter a NullAlarmView.
 */
package app.alarm5;

import app.home.model.Device2;
import app.home.model.Scene;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;

import java.util.List;

public class AlarmPresenterImpl extends BasePresenter<AlarmView2> implements AlarmPresenter<AlarmView2> {


  private AlarmState state;
  private AlarmSystemManager alarmSystemManager;

  public AlarmPresenterImpl(AlarmSystemManager alarmSystemManager) {
    this.alarmSystemManager = alarmSystemManager;
  }

  /**
   * Returns true at the first online device found in any scene; an empty list, or scenes without
   * devices, give false.
   */
  private boolean hasEnabledSensor(List<Scene> sceneList) {
    for (Scene sceneItem : sceneList) {
      for (Device2 device : sceneItem.getDevices()) {
        if (device.getOnline()) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Looks the device up in the alarm system manager by its label.
   */
  private boolean isSensorArmed(Device2 device) {
    return alarmSystemManager.isDeviceExcluded(device.getLabel());
  }

  @Override
  protected AlarmView2 nullView() {
    return new NullAlarmView();
  }

  @Override
  public void loadZoneDetails() {
    view().showZoneDetails(state.getInnerZones(), state.getOuterZones());
  }

  @Override
  public void onSensorSelected(Device2 device) {
    boolean isArmed = this.state.isArmed();

    // True when either zone list has an online device; the outer list is scanned only if the inner
    // list has none.
    boolean hasEnabledSensor = hasEnabledSensor(this.state.getInnerZones())
        || hasEnabledSensor(this.state.getOuterZones());

    boolean sensorArmed = isSensorArmed(device);

    boolean online = device.getOnline();
    this.view().showControls(isArmed, hasEnabledSensor, sensorArmed, online);
  }

  @Override
  public void refreshState() {
    // The online-device flag is recomputed on every refresh instead of being cached, so it follows
    // the current scene devices.
    this.view().showState(state, hasEnabledSensor(this.state.getInnerZones()) || hasEnabledSensor(this.state.getOuterZones()));
  }

  @Override
  public void loadZoneSummary() {
    this.view().showZoneSummary(state.getInnerZones(), state.getOuterZones());
  }

  @Override
  public void setState(AlarmState state) {
    this.state = state;
  }
}
