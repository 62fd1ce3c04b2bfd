/*
 * Drives a tunable white light dialog: a handle dragged across a gradient sets color temperature
 * as a percentage of its track, a seek bar sets brightness, and recent presets restore both.
 * Handle and brightness changes only update fields and schedule the base class's delayed action,
 * whose onDelayedAction sends the current pair to the injected ClimatePresenter. onCreate injects
 * dependencies from a component chosen by the arguments, then binds the presenter. onViewCreated
 * loads the device and crops the background gradient to the presenter's min–max range.
 */
package de.meldalio.smarthomeb2c.levelb.tunablewhite;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;

import app.remotecontrol2.OnDoneClickListener;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import climate.ClimatePresenter;
import climate.MigrateToPlatformTokenUsecase;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.view.dialog.AbstractLightDetailDialog;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;
import de.meldalio.smarthomeb2c.situations.ui.listener.OnSensorPresetClick;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Light dialog for tunable white lamps: a color temperature handle over a cropped gradient, plus brightness.
 */

public class TunableWhiteDetailDialog extends AbstractLightDetailDialog implements MigrateToPlatformTokenUsecase, OnSensorPresetClick, OnDoneClickListener {

    public ClimatePresenter presenter;

    SentryHelper sentryHelper;

    /**
     * Latest color temperature percentage, set by handle moves, presets and the presenter; read
     * when the delayed action runs.
     */
    private int colorTemperature;

    /**
     * Latest brightness percentage; setBrightness shows 0 as the off text.
     */
    private int brightness;

    private boolean fromSceneScreen;

    /**
     * Optional argument; when present it selects the skill component and is passed on to
     * loadDevice.
     */
    private String switchDeviceUuid;

    /**
     * Keeps the horizontal strip of the gradient between the presenter's min and max percentages.
     * Example: a 400 px wide bitmap with min 20 and max 80 gives width 400*60/100 = 240 and start
     * offset 400*20/100 = 80, so columns 80 to 319. Multiplying before dividing keeps integer
     * division from truncating the fraction to zero. createBitmap needs max above min and the
     * strip inside the bitmap.
     */
    private Bitmap cropToRange(Bitmap bitmap) {
        int min = presenter.getMinRange();
        int max = presenter.getMaxRange();
        int range = max - min;

        int width = bitmap.getWidth() * range / 100;
        int y = bitmap.getWidth() * min / 100;
        return Bitmap.createBitmap(bitmap, y, 0, width, bitmap.getHeight());
    }

    @Override
    protected int getBackgroundResId() { return DrawableIds.tunable_white_gradient; }

    @Override
    protected void setupListeners() {
        // Registered before super.setupListeners, so the preset listener is in place before the
        // base class does its own wiring.
        bottomBar.setOnPresetClickListener(this);

        super.setupListeners();
    }

    @Override
    public void addRecentValues(JSONArray recentValues) {
        for (int i = 0; i < recentValues.length(); i++) {
            if(recentValues.isNull(i)){
                // A JSON null adds an empty preset with the flag set to true.
                bottomBar.addPreset(null, null, 0, true, null);
            }else {
                String value;
                String[] tw;
                try {
                    value = recentValues.getString(i);
                    tw = value.split(":");
                } catch(JSONException e) {
                    // An unreadable entry is reported and skipped.
                    sentryHelper.captureExceptionWithMessage(e, "Failed to parse json tunable white");
                    continue;
                }
                // Entries without a colon are dropped without a report. Example: "12:34" passes 12
                // as the int argument and the whole string as payload, which comes back in
                // onPresetClick; a non-numeric first part is reported and skipped.
                if (tw.length > 1) {
                    try {
                        bottomBar.addPreset(null, null, Integer.valueOf(tw[0]), false, value);
                    }catch (Exception e){
                        sentryHelper.captureExceptionWithMessage(e, "Failed to parse color tunable white");
                    }
                }
            }
        }
    }

    /**
     * Converts the handle's left edge into a percentage of the distance the handle can travel.
     * Example: container 500 px, handle 100 px, left 199 gives (199+1)/400*100 = 50; the cast
     * truncates toward zero.
     */
    private int progressFromView(View view) {
        return (int) ((view.getLeft() + 1f) / (container.getWidth() - view.getWidth()) * 100f);
    }

    @Override
    public void onPresetClick(Object value) {
        // The cast expects the String payload stored by addRecentValues; empty strings and strings
        // without a colon are ignored.
        String preset = (String)value;
        if(!preset.isEmpty()) {
            if (preset.contains(":")) {
                String[] tw = preset.split(":");
                if (tw.length > 1) {
                    int presetBrightness;
                    try {
                        // Part 1 is read as color temperature and part 2 as brightness. A two-part
                        // string carries no brightness, so the current brightness is kept.
                        colorTemperature = Integer.valueOf(tw[1]);
                        // Example: "12:34:56" sets colorTemperature to 34 and brightness to 56.
                        presetBrightness = tw.length > 2 ? Integer.valueOf(tw[2]) : brightness;
                    } catch (Exception e) {
                        sentryHelper.captureExceptionWithMessage(e, "Failed to parse brightness tunable white");
                        // On a parse failure brightness falls back to 0, shown as the off text,
                        // while colorTemperature keeps its old value or the one assigned before
                        // the failure.
                        presetBrightness = 0;
                    }
                    // The brightness goes to the field and seek bar first; then the presenter gets
                    // the color temperature alone, followed by the pair.
                    setBrightness(presetBrightness);
                    presenter.onColorTemperatureSelected(colorTemperature);
                    presenter.onValuesChanged(colorTemperature, presetBrightness);
                }
            }
        }
    }

    @Override
    protected void onHandleMoved(View view) {
        // Only the field changes here; scheduleDelayedAction defers the presenter call to
        // onDelayedAction.
        colorTemperature = progressFromView(view);
        scheduleDelayedAction();
    }

    @Override
    protected void onDelayedAction() {
        // Shared by handle and brightness changes; it sends the fields as they are when it runs,
        // not as they were when it was scheduled.
        presenter.onValuesChanged(colorTemperature, brightness);
    }

    @Override
    public void onHandleReleased(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The app component injects first and one of the components below follows; the scene key
        // takes precedence over the automation key, and both over the switch uuid.
        BraderoApplication.getInstance().getAppComponent().inject(this);

        fromSceneScreen = getArguments().getBoolean(SceneDeviceDetailsFragment.isOffDeviceExtra, false);
        switchDeviceUuid = getArguments().getString("arg-switch_device_uuid", null);

        // containsKey selects the voice or home component even when the stored id is empty or
        // null.
        if (getArguments() != null && getArguments().containsKey(SceneDeviceDetailsFragment.sceneIdExtra)) {
            BraderoApplication.getInstance().getVoiceComponent().injectTunableWhiteDetailDialog(this);
        } else if (getArguments() != null && getArguments().containsKey(SceneDeviceDetailsFragment.automationIdExtra)){
            BraderoApplication.getInstance().getHomeComponent().injectTunableWhiteDetail(this);
        } else if (switchDeviceUuid != null) {
            BraderoApplication.getInstance().getSkillComponent().injectTunableWhiteDetail(this);
        } else {
            BraderoApplication.getInstance().getDeviceComponent().inject(this);
        }
        // bindView follows injection because presenter is an injected field.
        presenter.bindView(this);
    }

    @Override
    protected void onBrightnessChanged(int progress) {
        brightness = progress;
        scheduleDelayedAction();
    }

    @Override
    public void setBrightness(int percent) {
        brightness = percent;
        seekBar.setProgress(percent);

        // 0 shows the brightness_off string; any other value shows as a percent, for example 40
        // becomes "40%".
        if (percent == 0) {
            valueText.setText(getString(ResourceIds2.brightness_off));
        } else {
            valueText.setText(percent + "%");
        }
    }

    @Override
    public void onDestroy() {
        // Unbinds before super.onDestroy, the reverse of the order used in onCreate.
        presenter.unbindView();

        super.onDestroy();
    }

    @Override
    protected void onLayoutReady() {
        presenter.onReady();
    }

    @Override
    public void onColorTemperatureChanged(int value, boolean fromUser) {
        colorTemperature = value;

        // Maps the 0–100 value to an x position with integer arithmetic and sets y to half the
        // container height plus half the handle height. Example: container 500×300, handle
        // 100×100, value 50 gives x = (500 - 50) * 50 / 100 = 225 and y = 150 + 50 = 200.
        animateHandleTo((container.getWidth() - handle.getWidth() / 2) * value / 100, container.getHeight() / 2 + handle.getHeight() / 2, false);
    }

    @Override
    public void onDestroyView() {
        // Saves the color under the handle before super.onDestroyView runs.
        presenter.saveColor(getColorAtHandle());

        super.onDestroyView();
    }

    @Override
    public void onDoneClicked() {
        presenter.onDoneClicked();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadDevice(deviceId, fromSceneScreen, switchDeviceUuid);

        // Cropping reads min and max from the presenter at this moment, so the range must already
        // be available here.
        Bitmap croppedBg = cropToRange(loadBackgroundBitmap());
        lightImage.setImageBitmap(croppedBg);
    }

}
