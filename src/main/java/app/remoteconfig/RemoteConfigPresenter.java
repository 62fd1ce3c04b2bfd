/*
 * Presenter contract for the remote configuration screen. It attaches a RemoteConfigView, is
 * configured with a callback, a situation uuid and name, and a config type, and reacts to step,
 * navigation, save, cancel and lifecycle events.
 */
package app.remoteconfig;

import de.meldalio.networking.enums.RemoteConfigType;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface RemoteConfigPresenter extends ViewAttachable<RemoteConfigView> {

	void onViewReady();

	void onNextClicked();

	void onBackClicked();

	void onCancel();

	void configure(RemoteConfigCallback remoteConfigCallback, String situationUuid, String situationName, RemoteConfigType remoteConfigType);

	void onStepChanged();

	void onDestroy();

	void onSaveClicked();
}
