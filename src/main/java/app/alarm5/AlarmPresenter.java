/*
 * Alarm screen presenter: setState supplies the state that the other calls push to the attached
 * view.
 */
package app.alarm5;

import app.home.model.Device2;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface AlarmPresenter<V extends AlarmView2> extends ViewAttachable<V> {

  void loadZoneDetails();

  void onSensorSelected(Device2 device);

  void refreshState();

  void loadZoneSummary();

  void setState(AlarmState state);
}
