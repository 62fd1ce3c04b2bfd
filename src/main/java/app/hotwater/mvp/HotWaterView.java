package app.hotwater.mvp;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

/**
 * user interface view for {@link HotWaterPresenter}
 */
public interface HotWaterView extends MvpView {

	/**
	 * Called when the device load is on.
	 */
	void showSwitchOn();

	/**
	 * Called when the device load is off.
	 */
	void showSwitchOff();
}
