/*
 * No-op RemoteConfigView: every callback has an empty body, so it can stand in wherever a view is
 * required but nothing should be shown, and calls on it neither fail nor change state.
 */
package app.remoteconfig;

import de.meldalio.smarthomeb2c.commons.view.remotedeviceconfig.RemoteButtonConfigView;

public class EmptyRemoteConfigView implements RemoteConfigView {

	@Override
	public void showLoading() {
	}

	@Override
	public void showStep(RemoteButtonConfigView.Step step) {
	}

	@Override
	public void showError() {
	}

	@Override
	public void showMessage(String message) {
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showSuccess() {
	}

	@Override
	public void showDialog(String message, String buttonText) {
	}
	
	@Override
	public void closeScreen() {
	}

	@Override
	public void setProgress(int progress) {
	}

	@Override
	public void showConfirmation(String title, String message) {
	}

	@Override
	public void showNextStep(RemoteButtonConfigView.Step step) {
	}
}
