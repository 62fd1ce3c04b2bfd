/*
 * Detail dialog for a colour bulb. A handle on a colour wheel image picks hue and saturation, a
 * seek bar sets brightness, and a bottom bar offers presets. onCreate picks the dependency graph
 * from the arguments and binds the presenter; onViewCreated asks it to load the device, and the
 * presenter pushes state back through setBrightness and setHueSaturation. Moving the handle or the
 * seek bar schedules the base class's delayed action, while releasing the handle sends at once;
 * both paths end in sendColorToPresenter. currentColor and brightness hold the last picked values
 * shared by these paths.
 */
package de.meldalio.smarthomeb2c.levelb.belnovex;

import app.resources.DrawableIds;
import app.resources.StringIds;

import belnovex.BelnoVexDetailActions;
import belnovex.BelnoVexDetailView;

import app.remotecontrol2.OnDoneClickListener;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.view.dialog.AbstractLightDetailDialog;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;
import de.meldalio.smarthomeb2c.situations.ui.listener.OnSensorPresetClick;

import org.json.JSONArray;
import org.json.JSONException;

public class BelnoVexDetailDialog extends AbstractLightDetailDialog implements BelnoVexDetailView, OnSensorPresetClick, OnDoneClickListener {

    public BelnoVexDetailActions presenter;
    SentryHelper sentryHelper;

    private int currentColor;
    private int brightness;
    private boolean isSceneDevice;
    private String switchDeviceUuid;

    /**
     * Maps hue in degrees and saturation 0–100 to pixels on lightImage. The centre sits at half
     * the width and one third of the height. The radius is the saturation fraction times the
     * smallest of width/3, height/3 minus half the handle height, and centre x minus half the
     * handle width. Example: 600x900 image with a 60x60 handle gives max radius min(200, 270, 270)
     * = 200; saturation 50 gives radius 100; hue 90 gives angle 270, so x = 300 - 100 = 200 and y
     * = 300.
     */
    private int[] calculateColorPoint(float hue, float saturation) {
        int[] coordinates = new int[2];

        int centerX = lightImage.getWidth() / 2;
        int centerY = lightImage.getHeight() / 3;

        // we can accept values from 0 to 100, so we normalize saturation here
        saturation /= 100;

        // radius is restricted by min size or min distance from center to imageview border
        int marginFactor = 3;
        int maxRadiusToEdge = Math.min(lightImage.getWidth() / marginFactor, lightImage.getHeight() / marginFactor - handle.getHeight() / 2);
        int maxRadiusToBorder = centerX - handle.getWidth() / 2;
        int maxRadius = Math.min(maxRadiusToEdge, maxRadiusToBorder);
        float radius = maxRadius * saturation;

        // calculate right angle for math functions
        float rightAngle = 180.0f + hue;

        float x = centerX + (radius * (float) Math.sin(Math.toRadians(rightAngle)));
        float y = centerY + (radius * (float) Math.cos(Math.toRadians(rightAngle)));

        coordinates[0] = (int) x;
        coordinates[1] = (int) y;
        return coordinates;
    }

    /**
     * Reads the pixel colour under the handle and converts it to HSV. The hue is truncated to
     * whole degrees and the saturation scaled to 0–100; both go to the presenter as strings
     * together with the stored brightness.
     */
    private void sendColorToPresenter() {
        int colorAtHandle = getColorAtHandle();
        float[] hsv = new float[3];
        Color.colorToHSV(colorAtHandle, hsv);
        presenter.applyChanges(String.valueOf((int)hsv[0]), String.valueOf((int)(hsv[1]*100)), String.valueOf(brightness));
        currentColor = colorAtHandle;

    }

    @Override
    protected void onDelayedAction(){
        sendColorToPresenter();
    }

    @Override
    protected int getBackgroundResId() {
        return DrawableIds.color_bulb_background;
    }

    @Override
    protected void setupListeners() {
        bottomBar.setOnPresetClickListener(this);
        super.setupListeners();
    }

    /**
     * Each entry is either null, which adds an empty placeholder preset, or a "colour:brightness"
     * string whose first part must parse as an int colour. The whole string is kept as the
     * preset's data for onPresetClick. Entries without a colon are skipped silently; parse or JSON
     * errors are logged and only that entry is skipped.
     */
    @Override
    public void setColorOptions(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            if (jsonArray.isNull(i)) {
                bottomBar.addPreset(null, null, 0, true, null);
            } else {
                try {
                    String s = jsonArray.getString(i);
                    String[] splitStr = s.split(":");
                    if (splitStr.length > 1) {
                        int color = 0;
                        try {
                            color = Integer.valueOf(splitStr[0]);
                            bottomBar.addPreset(null, null, color, false, s);
                        } catch (Exception e) {
                            sentryHelper.logException(e, "Failed to parse color bulb");
                        }
                    }
                } catch (JSONException e) {
                    sentryHelper.logException(e, "Failed to parse json color bulb details");
                }
            }
        }
    }

    /**
     * Parses the same "colour:brightness" form. If the colour fails to parse, both values stay 0;
     * if only the brightness fails, the colour is kept with brightness 0. The seek bar brightness
     * is set before hue and saturation (0–100) go to the presenter.
     */
    @Override
    public void onPresetClick(Object data) {
        String[] splitStr = ((String) data).split(":");
        if (splitStr.length > 1) {
            int color = 0;
            int bright = 0;
            try {
                color = Integer.valueOf(splitStr[0]);
                bright = Integer.valueOf(splitStr[1]);
            } catch (Exception e) {
                sentryHelper.logException(e, "Failed to parse brightness bulb");
            }
            // do not send command if color didn't change
            if (color != currentColor) {
                currentColor = color;
                float[] hsv = new float[3];
                Color.colorToHSV(currentColor, hsv);
                setBrightness(bright);
                presenter.onHueSaturationChanged(hsv[0], hsv[1] * 100);
            }
        }
    }

    @Override
    protected void onBrightnessChanged(int value) {
        brightness = value;
        scheduleDelayedAction();
    }

    @Override
    protected void onLayoutReady() {
        presenter.refreshView();
    }

    /**
     * Only records the colour; sending waits for the delayed action or the release.
     */
    @Override
    protected void onHandleMoved(View handle) {
        currentColor = getColorAtHandle();
        scheduleDelayedAction();
    }

    /**
     * Sends immediately instead of waiting for the scheduled delay.
     */
    @Override
    public void onHandleReleased(View handle) {
        onDelayedAction();
    }

    /**
     * Zero or a negative value stores 0 and shows the off label, while the seek bar still receives
     * the raw percent.
     */
    @Override
    public void setBrightness(int percent) {
        if (percent <= 0) {
            brightness = 0;
            valueText.setText(getString(StringIds.brightness_off));
        } else {
            brightness = percent;
        }
        seekBar.setProgress(percent);
    }

    @Override
    public void setHueSaturation(float hue, float saturation, boolean animate) {
        int[] point = calculateColorPoint(hue, saturation);
        animateHandleTo(point[0], point[1], animate);
    }

    /**
     * The argument keys pick the component, checked in this order: scene id, automation id,
     * switch-device uuid, otherwise the default device component. getArguments must be non-null
     * here, and the presenter is only bound after one of these branches has injected it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        isSceneDevice = arguments.getBoolean(SceneDeviceDetailsFragment.isOffDeviceExtra, false);
        switchDeviceUuid = getArguments().getString("arg-switch_device_uuid", null);
        if (arguments.containsKey(SceneDeviceDetailsFragment.sceneIdExtra)) {
            BraderoApplication.getInstance().getVoiceComponent().injectBelnoVexDetailDialog(this);
        } else if (arguments.containsKey(SceneDeviceDetailsFragment.automationIdExtra)) {
            BraderoApplication.getInstance().getHomeComponent().injectBelnoVexDetail(this);
        } else if (switchDeviceUuid != null) {
            BraderoApplication.getInstance().getSkillComponent().injectBelnoVexDetail(this);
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

    /**
     * Passes currentColor to the presenter's onBrightnessChanged before the view is torn down.
     */
    @Override
    public void onDestroyView() {
        presenter.onBrightnessChanged(currentColor);
        super.onDestroyView();
    }

    @Override
    public void onDoneClicked() {
        presenter.onDoneClicked();
    }

    /**
     * deviceId comes from the base class; loading starts only once the view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadDevice(deviceId, isSceneDevice, switchDeviceUuid);
    }
}
