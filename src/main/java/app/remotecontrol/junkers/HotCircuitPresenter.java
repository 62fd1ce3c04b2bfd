/*
 * Presenter contract for a hot-water circuit screen: load a device, change its temperature or
 * level, and confirm.
 */
package app.remotecontrol.junkers;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface HotCircuitPresenter extends ViewAttachable<HotCircuitView> {

	void onTemperatureChanged(float temperature);

	void showTemperatureDialog();

	void loadDevice(String deviceUuid, boolean sync);

	void onDoneClicked();

    void onLevelChanged(Object rawLevel);
}
