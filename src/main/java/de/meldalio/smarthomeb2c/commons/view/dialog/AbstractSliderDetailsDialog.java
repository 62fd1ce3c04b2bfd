/*
 * Turns the sensor details bar into a slider. Vertical drags on the touch area change the level in
 * fixed steps, show each step through setLevel and updateDisplay, and pass the final level to
 * commitLevel when the finger lifts. Subclasses define the step size, the extra row, and what
 * setting and committing a level do.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import java.util.Locale;

public abstract class AbstractSliderDetailsDialog extends AbstractSensorDetailsDialog {

    protected float sliderValue;

    protected SentryHelper sentryHelper;

    public abstract void setLevel(float level);

    public abstract void commitLevel(float level);

    public abstract float getStepSize();

    public abstract boolean showsExtraRow();

    private String formatValue(float value) {
        return String.format(Locale.getDefault(), getValueFormat(), value);
    }

    /**
     * Maps a height in pixels to a value: scales by the range, adds min, clamps, then rounds to
     * the nearest step. Example: container height 400, y 100, range 260..1260 and step 10 give 250
     * + 260 = 510.
     */
    private float positionToValue(float y) {
        float value = y / container.getHeight() * (getMaxValue() - getMinValue()) + getMinValue();
        value = clampValue(value);
        return getStepSize() * Math.round(value / getStepSize());
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        touchArea.setVisibility(View.VISIBLE);
        // Sliders show the touch area; the extra row follows showsExtraRow.
        extraContainer.setVisibility(showsExtraRow() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTouch();
    }

    private void setupTouch() {
        final View.OnTouchListener listener = new View.OnTouchListener() {
            // Float.MIN_VALUE means no down event was seen, so moves before a down only record
            // their position.
            float prevRawY = Float.MIN_VALUE;
            float virtualLevel;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                    prevRawY = event.getRawY();
                    // Each drag starts from the bar's current height, so the level continues from
                    // what is shown, not from where the finger lands.
                    virtualLevel = barView.getHeight();
                } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
                    if (prevRawY != Float.MIN_VALUE) {
                        // Screen y grows downward, so moving the finger up gives a positive delta
                        // and raises the level.
                        float deltaY = prevRawY - event.getRawY();
                        virtualLevel += deltaY;
                        float floatValue = positionToValue(virtualLevel);
                        float progress = toFraction(floatValue);
                        String value = formatValue(floatValue);
                        try {
                            setLevel(floatValue);
                        } catch (NullPointerException | NumberFormatException e) {
                            sentryHelper.captureExceptionWithMessage(e, "Failed to parse new level for slider");
                            setLevel(getMinValue());
                        }
                        updateDisplay(progress, value, floatValue);
                    }
                    prevRawY = event.getRawY();
                } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.performClick();
                    // The level comes from the last virtualLevel; the up event's own position is
                    // not used.
                    float floatValue = positionToValue(virtualLevel);

                    try {
                        commitLevel(floatValue);
                    } catch (NullPointerException | NumberFormatException e) {
                        sentryHelper.captureExceptionWithMessage(e, "Failed to parse display value format");
                        commitLevel(getMinValue());
                    }
                }
                return true;
            }
        };
        touchArea.setOnTouchListener(listener);
    }
}
