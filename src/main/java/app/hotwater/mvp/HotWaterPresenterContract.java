/*
 * Presenter side of the hot-water MVP pair; in HotWaterPresenter, loadDevice must run before stop
 * or setSwitchState.
 */
package app.hotwater.mvp;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

/**
 * {@link HotWaterPresenter} contract for {@link HotWaterView}
 */
public interface HotWaterPresenterContract extends ViewAttachable<HotWaterView> {

	void loadDevice(String uuid);

	void stop();

	void setSwitchState(boolean switchState);

	;
}
