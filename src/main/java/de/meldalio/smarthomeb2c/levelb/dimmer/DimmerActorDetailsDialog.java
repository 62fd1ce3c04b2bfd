/*
 * A 0 to 100 percent slider dialog for a dimmer that serves as the DimmerView of a
 * DimmerPresenter. onCreate picks an injection component from the fragment arguments and binds the
 * view. onViewCreated then asks the presenter to load the device. showLevel, prepareLayout and
 * showOptions update the slider, its labeled rows and the preset bar. Slider drags reach setLevel,
 * which delays sends by 200 ms, while commitLevel cancels any waiting send and sets the level at
 * once. Preset taps and the done button are passed straight to the presenter.
 */
package de.meldalio.smarthomeb2c.levelb.dimmer;

import app.remotecontrol.dimmer.DimmerPresenter;
import app.remotecontrol.dimmer.DimmerView;
import app.remotecontrol2.OnDoneClickListener;
import app.resources.ColorIds;
import app.resources.StringIds;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.view.dialog.AbstractSliderDetailsDialog;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;
import de.meldalio.smarthomeb2c.situations.ui.listener.OnSensorPresetClick;

import org.json.JSONArray;
import org.json.JSONException;

public class DimmerActorDetailsDialog extends AbstractSliderDetailsDialog
		implements OnSensorPresetClick, DimmerView, OnDoneClickListener {

	DimmerPresenter presenter;
	SentryHelper dimmerSentryHelper;

	private boolean allowEditing;
	private String switchDeviceUuid;
	private Handler uiHandler = new Handler();
	/**
	 * One Runnable is reused for all delayed sends. It is created on the first large move, and
	 * later moves overwrite its level, so only the latest value is posted.
	 */
	private LevelUpdateTask pendingLevelUpdate;

	@Override
	public String getTitle() {
		return "%";
	}

	@Override
	public float readDeviceValue() {
		return sliderValue;
	}

	@Override
	public void onPresetClick(Object o) {
		presenter.onValueChanged(o);
	}

	@Override
	protected String getValueFormat() {
		return "%.0f";
	}

	@Override
	public int getPrimaryColorRes() {
		return ColorIds.dimmer_primary;
	}

	@Override
	public int getAccentColorRes() {
		return ColorIds.dimmer_accent;
	}

	@Override
	public float getMaxValue() {
		return 100;
	}

	@Override
	public float getMinValue() {
		return 0;
	}

	@Override
	protected String getEmptyText() {
		return getString(StringIds.dimmer_zero_label);
	}

	@Override
	protected void bindViews(View rootView) {
		super.bindViews(rootView);

		bottomBar.setOnPresetClickListener(this);
	}


	// DimmerView

	@Override
	public void showLevel(int level) {
		// readDeviceValue returns sliderValue, so the slider and the value the dialog reports stay
		// the same after refresh redraws.
		sliderValue = level;
		refresh();
	}

	@Override
	public void prepareLayout() {
		// The rows sit every 25 percent and span exactly the range that getMinValue and
		// getMaxValue return.
		addLabeledRow("0", "%", 0);
		addLabeledRow("25", "%", 25);
		addLabeledRow("50", "%", 50);
		addLabeledRow("75", "%", 75);
		addLabeledRow("100", "%", 100);
	}

	@Override
	public void showOptions(JSONArray data) {
		// A null entry adds an empty placeholder preset. Zero shows the zero label with no unit,
		// and other values show the number with "%". An entry that is not an int is reported and
		// skipped, and the loop goes on.
		for (int i = 0; i < data.length(); i++) {
			if (data.isNull(i)) {
				bottomBar.addPreset(null, null, 0, true, null);
			} else {
				try {
					int value = data.getInt(i);
					if (value != 0) {
						bottomBar.addPreset(String.valueOf(value), "%", getResources().getColor(ColorIds.color_darkgreyblue), false, value);
					} else {
						bottomBar.addPreset(getString(StringIds.dimmer_zero_label), "", getResources().getColor(ColorIds.color_darkgreyblue), false, value);
					}
				} catch (JSONException e) {
					dimmerSentryHelper.captureExceptionWithMessage(e, "Failed to parse recent values json");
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
		return 1;
	}

	@Override
	public void setLevel(float level) {
		// Only a move of at least 2 away from currentValue schedules a send. With currentValue 40,
		// a level of 41.5 is ignored and a level of 42 is scheduled.
		if (level >= currentValue + 2 || level <= currentValue - 2) {
			if (uiHandler != null) {
				if (pendingLevelUpdate == null) {
					pendingLevelUpdate = new LevelUpdateTask((int) level);
				}
				// Removing the callback and posting it again restarts the 200 ms wait. A burst of
				// moves therefore sends once, 200 ms after the last one, using the level truncated
				// by the int cast (57.9 becomes 57).
				uiHandler.removeCallbacks(pendingLevelUpdate);
				pendingLevelUpdate.setLevel((int) level);
				uiHandler.postDelayed(pendingLevelUpdate, 200);
			}
		}
	}

	@Override
	public void commitLevel(float level) {
		// Cancelling here keeps a delayed send from arriving after the commit and overwriting the
		// final level.
		if (uiHandler != null && pendingLevelUpdate != null) {
			uiHandler.removeCallbacks(pendingLevelUpdate);
		}
		presenter.setLevel((int) level);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		String sceneId = bundle.getString(SceneDeviceDetailsFragment.sceneIdExtra);
		allowEditing = bundle.getBoolean(SceneDeviceDetailsFragment.isOffDeviceExtra, false);
		// This is read from getArguments again under a literal key. A present but empty uuid still
		// selects the skill component below.
		switchDeviceUuid = getArguments().getString("arg-switch_device_uuid", null);
		String automationId = bundle.getString(SceneDeviceDetailsFragment.automationIdExtra);
		// The order decides the component: a non-empty scene id comes first, then a non-empty
		// automation id, then any switch uuid, and otherwise the device component. Injection must
		// come before bindView, which uses the injected presenter.
		if (sceneId != null && !sceneId.isEmpty()) {
			BraderoApplication.getInstance().getVoiceComponent().injectDimmerActorDetailsDialog(this);
		} else if (automationId != null && !automationId.isEmpty()) {
			BraderoApplication.getInstance().getHomeComponent().injectDimmerActorDetails(DimmerActorDetailsDialog.this);
		} else if (switchDeviceUuid != null) {
			BraderoApplication.getInstance().getSkillComponent().injectDimmerActorDetails(this);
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

		// The level the page leaves becomes a recent level (or, editing a scene, the live level is
		// restored); unbindView waits for onDestroy.
		presenter.refresh();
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

		// deviceId comes from the superclass. Loading waits until the view exists so that the
		// presenter's updates have views to draw into.
		presenter.loadDevice(deviceId, allowEditing, switchDeviceUuid);
	}


	// ---------- inner classes ----------

	private class LevelUpdateTask implements Runnable {

		/**
		 * run reads this field when it executes, so a setLevel on a task that is posted but has
		 * not yet run changes the value sent.
		 */
		private int level;


		LevelUpdateTask(int level) {
			this.level = level;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		@Override
		public void run() {
			presenter.setLevel(level);
		}

	}
}
