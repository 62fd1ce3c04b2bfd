/*
 * Shows a details dialog for a wind-level sensor device, with the base dialog calling these
 * overrides for the title, colours, a 0 to 150 scale and the labelled rows, and readDeviceValue
 * turning the device's level string into a float. onCreate must inject the fields before it
 * fetches the device by deviceId and registers on the event bus. From then on, each multilevel
 * sensor success event triggers refresh, and onDestroy unregisters.
 */
package de.meldalio.smarthomeb2c.devices.talvera.remotecontrol.levelb;

import app.resources.ColorIds;
import app.resources.ResourceIds2;

import com.squareup.otto.Subscribe;

import android.os.Bundle;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.event.success.UpdateMultilevelSensorSuccessEvent;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.view.dialog.AbstractSensorDetailsDialog;

import app.devicemenu.DeviceRepository;

import app.talvera.AbstractTalveRa;

public class TalveRaDetailsDialogRemote extends AbstractSensorDetailsDialog {

	DeviceRepository presenter;

	Bus eventBus;

    SentryHelper sentryHelper;

	@Override
	public String getTitle() {
		int resId = ResourceIds2.wind_sensor_title;
		return getString(resId);
	}

	@Override
	public float readDeviceValue() {
		try {
			// A null level or a non-numeric string such as "abc" ends in the catch, which reports
			// it and returns 0, the bottom of the scale.
			return Float.parseFloat(((AbstractTalveRa) device).getWindLevel());
		} catch (NumberFormatException | NullPointerException e) {
			sentryHelper.captureExceptionWithMessage(e, "Failed to parse device value TalveRa");
			return 0;
		}
	}

	@Override
	public int getPrimaryColorRes() {
		return ColorIds.wind_sensor_primary;
	}

	@Override
	public int getAccentColorRes() {
		return ColorIds.wind_sensor_accent;
	}

	@Override
	public float getMaxValue() {
		return 150;
	}

	@Override
	public float getMinValue() {
		return 0;
	}

	@Override
	public void prepareLayout() {
		// The row values rise in order and all fall inside the 0 to 150 range that getMinValue and
		// getMaxValue report.
		addSimpleRow(getString(ResourceIds2.wind_level_light_air), 1);
		addSimpleRow(getString(ResourceIds2.wind_level_strong_breeze), 39);
		addSimpleRow(getString(ResourceIds2.wind_level_gale), 62);
		addSimpleRow(getString(ResourceIds2.wind_level_storm), 89);
		addSimpleRow(getString(ResourceIds2.wind_level_hurricane), 118);
	}

	@Subscribe
	public void handleSensorUpdate(UpdateMultilevelSensorSuccessEvent event) {
		refresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run first, because presenter, eventBus and sentryHelper stay null until
		// injection sets them.
		BraderoApplication.getInstance().getAppComponent().injectTalveRaDetailsDialogRemote(this);

		super.setDevice(presenter.getDevice(deviceId));

		// Registration comes after setDevice, so a refresh started by an event always finds the
		// device already set.
		eventBus.register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		eventBus.unregister(this);
	}
}
