package de.meldalio.smarthomeb2c.remotecontrol.fragment;

import app.resources.DrawableIds;
import app.resources.StringIds;

import com.squareup.otto.Subscribe;

import android.os.Bundle;

import de.meldalio.smarthome.android.data.remotecontrol.Siren;
import de.meldalio.smarthome.android.event.success.UpdateBinarySwitchSuccessEvent;

/**
 * Siren state view; reads from device2, which is reloaded from the repository whenever the state
 * text is built.
 */
public class SireneDetailsFragment extends StateDeviceAbstractFragment {

	private Siren device2;

	public SireneDetailsFragment() {
		super();
	}

	@Subscribe
	public void handleUpdateBinarySwitchSuccessEvent(final UpdateBinarySwitchSuccessEvent event) {
		refreshState();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cast throws if the stored device is not a Siren; a null result later fails in
		// getStateText.
		device2 = (Siren) deviceRepository.getDevice(deviceId);
	}

	@Override
	public String getStateText() {
		// Reloads device2 so the text reflects the current state after a refresh.
		device2 = (Siren) deviceRepository.getDevice(deviceId);
		return device2.getActive() ? getString(StringIds.main_fragment_status_on) : getString(StringIds.main_fragment_status_off);
	}

	@Override
	public int getStateIconRes() {
		return DrawableIds.quick_item_siren;
	}
}
