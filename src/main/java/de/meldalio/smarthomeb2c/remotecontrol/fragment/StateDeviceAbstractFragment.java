/*
 * Base for the single-state device screens. onCreate injects dependencies, reads deviceId from the
 * arguments and registers on the Otto bus; onCreateView inflates the layout and calls
 * refreshState, which looks the device up again and asks the subclass for its icon and text.
 * Subclass @Subscribe handlers call refreshState, and they receive events from onCreate until
 * onDestroy unregisters.
 */
package de.meldalio.smarthomeb2c.remotecontrol.fragment;

import app.resources.LayoutIds;
import resources.ViewIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.devicemenu.DeviceRepository;

import javax.inject.Inject;

public abstract class StateDeviceAbstractFragment extends BaseFragment {

    @Inject
    protected Bus eventBus;
	@Inject
	protected DeviceRepository deviceRepository;
    @Inject
    Utils utils;

	private ImageView stateIconView;
	private TextView stateTextView;

	protected String deviceId;
	protected DeviceModel device;

	private void bindViews(View rootView) {
		stateIconView = rootView.findViewById(ViewIds.stateIconView);
		stateTextView = rootView.findViewById(ViewIds.stateTextView);
	}

	protected abstract String getStateText();

	protected void refreshState() {
		// Re-read on every refresh, so subclasses see the repository's current model in device.
		device = deviceRepository.getDevice(deviceId);
		// A missing device is reported, and the views keep their previous content.
		if (device == null) {
		    utils.getSentryHelper().captureMessage("Device is null on level B (race condition), deviceId: " + deviceId);
		    return;
        }
		stateIconView.setImageResource(getStateIconRes());
		stateTextView.setText(getStateText());
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before eventBus.register, since eventBus is null until then.
		BraderoApplication.getInstance().getDeviceComponent().inject(this);
		// The arguments must be set; if the "extra_key_id" string is absent, deviceId is null.
		deviceId = getArguments().getString("extra_key_id");
		eventBus.register(this);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutIds.fragment_device_state_detail, container, false);
		bindViews(rootView);
		refreshState();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		eventBus.unregister(this);
	}

	protected abstract int getStateIconRes();
}
