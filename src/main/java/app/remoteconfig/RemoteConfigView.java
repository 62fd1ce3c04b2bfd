/*
 * Display contract for the remote configuration screen, covering loading and progress, step
 * navigation, errors, messages, dialogs, confirmation, success and closing. EmptyRemoteConfigView
 * implements every method as a no-op.
 */
package app.remoteconfig;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;
import de.meldalio.smarthomeb2c.commons.view.remotedeviceconfig.RemoteButtonConfigView;

public interface RemoteConfigView extends MvpView {

	void showLoading();

	void showStep(RemoteButtonConfigView.Step step);

	void showError();

	void showMessage(String message);

	void hideLoading();

	void showSuccess();

	void showDialog(String message, String buttonText);

	void closeScreen();

	void setProgress(int progress);

	void showConfirmation(String title, String message);

	void showNextStep(RemoteButtonConfigView.Step step);
}
