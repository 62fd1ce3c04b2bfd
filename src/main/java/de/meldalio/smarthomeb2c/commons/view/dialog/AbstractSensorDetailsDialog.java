/*
 * Provides the base for a sensor detail screen that shows a reading as a vertical gradient bar
 * between a minimum and a maximum, with a formatted value, a title and optional marker rows. After
 * the first layout with a real container height it calls prepareLayout, then animates the bar from
 * the minimum up to the value read from the device. refresh later animates again from the last
 * shown value. toFraction turns a value into a bar fill, and a guideline is placed at 1 minus that
 * fill, so higher values move it toward the top.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.situations.view.DefaultValuesBottomBar;

import java.util.Locale;

public abstract class AbstractSensorDetailsDialog extends BaseFragment {

    protected View rootView;
    protected RelativeLayout container;
    protected View barView;
    protected View touchArea;
    protected Guideline guideline;
    protected TextView valueText;
    protected TextView titleText;
    protected DefaultValuesBottomBar bottomBar;
    protected LinearLayout extraContainer;
    protected String deviceId;
    protected DeviceModel device;
    /**
     * Last value the display reached; taken from the arguments at first, overwritten on every
     * animation frame, and used by refresh as the start of the next animation.
     */
    protected float currentValue;
    /**
     * Turns true only after the first layout pass, so refresh does nothing before then.
     */
    private boolean animateOnUpdate;

    abstract public int getAccentColorRes();

    abstract public int getPrimaryColorRes();

    /**
     * null gives a two-color gradient; a resource here adds a middle color.
     */
    public Integer getSecondaryColorRes() {
        return null;
    };

    abstract public float getMinValue();

    abstract public float getMaxValue();

    /**
     * Value shown on animation frames when usesDeviceValue is true; by default the device reading.
     */
    public float getDisplayValue() {
        return readDeviceValue();
    }

    abstract public float readDeviceValue();

    protected int getLayoutResId() {
        return R.layout.dialog_sensor_details;
    }

    abstract public String getTitle();

    protected String getEmptyText() {
        return "";
    }

    protected String getValueFormat() {
        return "%.1f";
    }

    protected boolean hidesAtMax() {
        return false;
    }

    public boolean usesDeviceValue() {
        return false;
    }

    public void refresh() {
        if (animateOnUpdate) {
            animateToValue(currentValue);
        }
    }

    public void setDevice(DeviceModel deviceModel) {
        this.device = deviceModel;
    }

    /**
     * Limits value to min..max: with 260..1260, 1300 becomes 1260 and 100 becomes 260.
     */
    protected float clampValue(float value) {
        if (value > getMaxValue()) {
            value = getMaxValue();
        } else if (value < getMinValue()) {
            value = getMinValue();
        }
        return value;
    }

    /**
     * Linear position of value in the range, 0 at min and 1 at max, with no clamping; expects max
     * greater than min. Example: 1010 in 260..1260 gives 750 / 1000 = 0.75.
     */
    protected float toFraction(float value) {
        float delta = getMaxValue() - getMinValue();
        return (value - getMinValue()) / delta;
    }

    protected void bindViews(View view) {
        guideline = view.findViewById(R.id.guideline);
        valueText = view.findViewById(R.id.sensorValueText);
        titleText = view.findViewById(R.id.sensorTitleText);
        barView = view.findViewById(R.id.horizontalBarView);
        container = view.findViewById(R.id.sensorItemsContainer);

        view.findViewById(R.id.bar_background).setBackground(createBarDrawable());

        touchArea = view.findViewById(R.id.touchArea);
        extraContainer = view.findViewById(R.id.extraContainer);
        bottomBar = view.findViewById(R.id.defaultValuesBottomBar);
    }

    protected GradientDrawable createBarDrawable() {
        int[] gradientColors = getGradientColors();
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
    }

    /**
     * The gradient runs from top to bottom: accent color, then the optional secondary color, then
     * the primary color.
     */
    private int[] getGradientColors() {
        int primaryColor = ContextCompat.getColor(fragmentActivity, getAccentColorRes());
        int secondaryColor = ContextCompat.getColor(fragmentActivity, getPrimaryColorRes());
        if (getSecondaryColorRes() != null) {
            int additionalColor = ContextCompat.getColor(fragmentActivity, getSecondaryColorRes());
            return new int[]{primaryColor, additionalColor, secondaryColor};
        }
        return new int[]{primaryColor, secondaryColor};
    }

    /**
     * Adds a label-only marker row whose guideline sits at the height of value; the row's value
     * text is hidden.
     */
    public View addSimpleRow(String label, float value) {
        final View row = LayoutInflater.from(getContext()).inflate(R.layout.item_sensor, container, false);
        final TextView text = row.findViewById(R.id.sensorItemTitleText);
        final TextView valueText = row.findViewById(R.id.sensorItemValueText);
        text.setText(label);
        valueText.setVisibility(View.GONE);
        return attachRow(value, row);
    }

    public View addLabeledRow(String label, String value, float yPosition) {
        final View row = LayoutInflater.from(getContext()).inflate(R.layout.item_sensor, container, false);
        final TextView text = row.findViewById(R.id.sensorItemTitleText);
        final TextView valueText = row.findViewById(R.id.sensorItemValueText);
        text.setText(label);
        valueText.setText(value);
        return attachRow(yPosition, row);
    }

    /**
     * Places the row's guideline at 1 - fraction, so 760 in 260..1260 gives 0.5. Each call adds
     * one more row to the container.
     */
    private View attachRow(float value, View row) {
        final Guideline guideline = row.findViewById(R.id.itemGuideline);
        guideline.setGuidelinePercent(1f - toFraction(value));
        row.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        container.addView(row);
        return row;
    }

    private void observeLayout() {
        final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Layout passes with a zero container height are ignored, so setup waits for real
                // sizes.
                if (container.getHeight() <= 0) {
                    return;
                }

                prepareLayout();
                animateOnUpdate = true;
                // Posting starts the first animation after the current layout pass; the listener
                // then removes itself so setup runs once.
                container.post(() -> animateToMin());
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            private void animateToMin() {
                animateToValue(getMinValue());
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public abstract void prepareLayout();

    /**
     * Clamps progress to 0..1 before placing the guideline, so 1.2 becomes 1 and the guideline
     * sits at 0. At or below min with a non-empty empty text, that text replaces the value. At or
     * above max with hidesAtMax, only the title is hidden and the value text keeps what it showed
     * before.
     */
    protected void updateDisplay(float progress, String value, float floatValue) {
        currentValue = floatValue;
        if (progress < 0)
            progress = 0;
        else if (progress > 1)
            progress = 1;

        guideline.setGuidelinePercent(1f - progress);
        if (floatValue <= getMinValue() && !getEmptyText().isEmpty()) {
            titleText.setVisibility(View.GONE);
            valueText.setText(getEmptyText());
        } else if (floatValue >= getMaxValue() && hidesAtMax()) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            valueText.setText(value);
        }
    }

    /**
     * Animates from the target to the clamped device reading: fill runs from toFraction(to) to
     * toFraction(from), and the numbers on each frame move the same way. Example: on first layout
     * with 260..1260 and a reading of 1010, the bar grows from 0 to 0.75.
     */
    private void animateToValue(float to) {
        float from = clampValue(readDeviceValue());
        float filledFrom = toFraction(from);
        float filledTo = toFraction(to);

        ValueAnimator animator = ValueAnimator.ofFloat(filledTo, filledFrom);
        animator.addUpdateListener(animation -> onAnimationUpdate(to, from, animation));
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

        // The animator starts either way; only the title update is skipped while detached.
        if (isAdded()) {
            titleText.setText(getTitle());
        }
    }

    /**
     * start is the animation's origin and end is the device reading. updateDisplay gets end as its
     * number, so the empty check, the max check and currentValue follow the reading, not the
     * number on screen.
     */
    private void onAnimationUpdate(float start, float end, ValueAnimator animation) {
        if (!isAdded()) {
            return;
        }
        final float filled = (float) animation.getAnimatedValue();
        // Example: from 260 to 1010 at fraction 0.4 gives 260 + 750 * 0.4 = 560, which the default
        // format shows as 560.0 in the default locale.
        final float value = usesDeviceValue() ? getDisplayValue() : start + ((end - start) * animation.getAnimatedFraction());

        final String str = String.format(Locale.getDefault(), getValueFormat(), value);
        updateDisplay(filled, str, end);
        // Stores end again on the last frame; updateDisplay already set it on each frame.
        if (animation.getAnimatedFraction() == 1f) {
            currentValue = end;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments are optional; without them currentValue stays 0 and deviceId stays null.
        if (getArguments() != null && getArguments().containsKey("extra_key_initial_value")) {
            currentValue = getArguments().getFloat("extra_key_initial_value");
        }

        if (getArguments() != null && getArguments().containsKey("extra_key_id")) {
            deviceId = getArguments().getString("extra_key_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        bindViews(view);
        // rootView must be set before observeLayout registers on its tree observer.
        rootView = view;

        observeLayout();
        return view;
    }
}
