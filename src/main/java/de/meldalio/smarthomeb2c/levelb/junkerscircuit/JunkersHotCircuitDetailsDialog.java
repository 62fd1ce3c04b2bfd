/*
 * A slider dialog sets a hot-circuit temperature from 5 to 30 degrees Celsius in 0.5 steps and
 * serves as the HotCircuitView of a HotCircuitPresenter. onCreate injects from the scene,
 * automation or device component by argument and binds the view, and onViewCreated loads the
 * device. setLevel does nothing while the slider moves, so only commitLevel sends a temperature.
 * Labeled rows mark every 5 degrees, and showOptions adds recent values as presets that the
 * presenter receives when tapped.
 */
package de.meldalio.smarthomeb2c.levelb.junkerscircuit;

import app.remotecontrol.junkers.HotCircuitPresenter;
import app.remotecontrol.junkers.HotCircuitView;
import app.remotecontrol2.OnDoneClickListener;
import app.resources.ColorIds;
import app.resources.StringIds;

import android.os.Bundle;
import android.view.View;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.view.dialog.AbstractSliderDetailsDialog;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;
import de.meldalio.smarthomeb2c.situations.ui.listener.OnSensorPresetClick;

import org.json.JSONArray;
import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JunkersHotCircuitDetailsDialog extends AbstractSliderDetailsDialog
		implements OnSensorPresetClick, HotCircuitView, OnDoneClickListener {

	HotCircuitPresenter presenter;

	private boolean allowEditing;
	/**
	 * The logger is used only when parsing the recent values fails.
	 */
	private static final Logger logger = LoggerFactory.getLogger(JunkersHotCircuitDetailsDialog.class);
	/**
	 * Built once when the class loads, using the application instance, so BraderoApplication must
	 * already exist then.
	 */
	private static final String temperatureUnit = BraderoApplication.getInstance().getString(StringIds.unit_degree) + "C";

	@Override
	public String getTitle() {
		return temperatureUnit;
	}

	@Override
	public float readDeviceValue() {
		return sliderValue;
	}

	@Override
	public void onPresetClick(Object o) {
		presenter.onLevelChanged(o);
	}

	@Override
	protected String getValueFormat() {
		// One decimal place is enough to show the 0.5 steps that getStepSize sets, for example
		// 21.5.
		return "%.1f";
	}

	@Override
	public int getPrimaryColorRes() {
		return ColorIds.hot_circuit_primary;
	}

	@Override
	public int getAccentColorRes() {
		return ColorIds.hot_circuit_accent;
	}

	@Override
	public float getMaxValue() {
		return 30;
	}

	@Override
	public float getMinValue() {
		return 5;
	}


	// HotCircuitView
	@Override
	public void showCircuitLevel(float value) {
		sliderValue = value;
		refresh();
	}

	// AbstractSliderDetailsDialog

	@Override
	protected void bindViews(View rootView) {
		super.bindViews(rootView);

		bottomBar.setOnPresetClickListener(this);
	}

	@Override
	public void prepareLayout() {
		// i runs from 1 to 6, giving rows at 5, 10, 15, 20, 25 and 30, so the first and last rows
		// match getMinValue and getMaxValue.
		for (int i = 1; i <= 6; i++) {
			int value = i * 5;
			addLabeledRow(String.valueOf(value), temperatureUnit, value);
		}
	}

	@Override
	public void showOptions(JSONArray data) {
		for (int i = 0; i < data.length(); i++) {
			if (data.isNull(i)) {
				bottomBar.addPreset(null, null, 0, true, null);
			} else {
				try {
					// Each value is read as a string, shown as it is and parsed with Float.valueOf
					// for the preset payload, so "21.5" becomes 21.5f.
					String value = data.getString(i);
					bottomBar.addPreset(value, temperatureUnit, getResources().getColor(ColorIds.color_darkgreyblue), false, Float.valueOf(value));
				} catch (JSONException e) {
					logger.error("Recent values JSON exception ", e);
					// sentryHelper is not declared in this class and is inherited from the
					// superclass. The failing entry is skipped and the loop goes on.
					sentryHelper.captureExceptionWithMessage(e, "Failed to parse recent values json");
				}
			}
		}
	}

	@Override
	public boolean showsExtraRow() {
		return true;
	}

	@Override
	public float getStepSize() {
		return 0.5f;
	}

	@Override
	public void setLevel(float level) {
		// no update while the slider moves; the value is sent on commit
	}

	@Override
	public void commitLevel(float level) {
		// The committed value is passed on as a float without rounding.
		presenter.onTemperatureChanged(level);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		String sceneId = bundle.getString(SceneDeviceDetailsFragment.sceneIdExtra);
		String automationId = bundle.getString(SceneDeviceDetailsFragment.automationIdExtra);
		allowEditing = bundle.getBoolean(SceneDeviceDetailsFragment.isOffDeviceExtra, false);
		// A non-empty scene id wins over a non-empty automation id, and otherwise the device
		// component is used. The presenter has to be injected before bindView below.
		if (sceneId != null && !sceneId.isEmpty()) {
			BraderoApplication.getInstance().getVoiceComponent().injectJunkersHotCircuitDetailsDialog(this);
		} else if (automationId != null && !automationId.isEmpty()) {
			BraderoApplication.getInstance().getHomeComponent().injectJunkersHotCircuitDetails(JunkersHotCircuitDetailsDialog.this);
		} else {
			BraderoApplication.getInstance().getDeviceComponent().inject(this);
		}

		presenter.bindView(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		presenter.unbindView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// The temperature the page leaves becomes a recent value; unbindView happens later in
		// onDestroy.
		presenter.showTemperatureDialog();
	}

	// OnDoneClickListener

	@Override
	public void onDoneClicked() {
		presenter.onDoneClicked();
	}

	// Fragment

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// allowEditing comes from the isOffDeviceExtra flag read in onCreate and defaults to
		// false.
		presenter.loadDevice(deviceId, allowEditing);
	}

}
