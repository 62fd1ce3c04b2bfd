/*
 * A horizontal pair of option pickers, one for a number and one for its unit, that turns the
 * selection into minutes. The view only forwards picker events to an injected
 * DurationPickerContract.Presenter, which sets the ranges and units and calls back through
 * DurationPickerView. The minutes the presenter computes leave through updateDuration to the
 * DurationChangeListener. The constructor only binds the presenter, so setDefaultValue must be
 * called before the pickers are filled.
 */
package de.meldalio.smarthomeb2c.automations.actions.duration;

import app.ui.binding.OptionPickerPairBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import javax.inject.Inject;

import de.meldalio.smarthomeb2c.automations.actions.util.DurationChangeListener;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.view.timePicker.OptionPicker;
import de.meldalio.smarthomeb2c.commons.view.timePicker.TimeNumberFormatter;

public class DurationPicker extends LinearLayout implements DurationPickerView {

    private final OptionPicker timePicker;
    private final OptionPicker typePicker;
    private DurationChangeListener durationChangeListener;
    @Inject
    DurationPickerContract.Presenter presenter;

    public DurationPicker(Context context) {
        this(context, null);
    }

    public DurationPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DurationPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Injection comes first because presenter.bindView at the end of the constructor needs the
        // presenter field.
        BraderoApplication.getInstance().getHomeComponent().injectDurationPicker(this);
        OptionPickerPairBinding binding = OptionPickerPairBinding.inflate(LayoutInflater.from(context), this);
        timePicker = binding.firstPicker;
        typePicker = binding.secondPicker;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);
        presenter.bindView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is bound once, in the constructor, and is unbound here when the view
        // leaves the window.
        presenter.unbindView();
        super.onDetachedFromWindow();
    }

    @Override
    public void initTimePicker(int minValue, int maxValue, int value, TimeNumberFormatter formatter) {
        timePicker.setMinValue(minValue);
        timePicker.setMaxValue(maxValue);
        timePicker.setValue(value);
        timePicker.setFormatter(formatter);
    }

    @Override
    public void initTypePicker(int minValue, int maxValue, int value, String[] displayedValues) {
        typePicker.setMinValue(minValue);
        typePicker.setMaxValue(maxValue);
        typePicker.setDisplayedValues(displayedValues);
        typePicker.setValue(value);
        // A change of unit reaches the presenter's onTypeChanged, which sets a new maximum for the
        // number picker through updateTimePickerMaxValue.
        typePicker.setOnValueChangedListener((picker, oldVal, newVal) -> presenter.onTypeChanged(newVal));
    }

    @Override
    public void updateTimePickerMaxValue(int maxValue, boolean isMinutes) {
        timePicker.setMaxValue(maxValue);
        // Reports the current number at once under the new unit, so switching units alone changes
        // the duration: a number of 5 becomes 5 minutes after a switch from hours.
        presenter.onTimeChanged(isMinutes, timePicker.getValue());
        // The listener is replaced on every unit change because isMinutes is captured in it;
        // without this, later number changes would still be converted with the old unit.
        timePicker.setOnValueChangedListener((picker, oldVal, newVal) -> presenter.onTimeChanged(isMinutes, newVal));
    }

    public void setDefaultValue(int value) {
        presenter.initPickers(value);
    }

    public void setDurationChangeListener(DurationChangeListener durationChangeListener) {
        this.durationChangeListener = durationChangeListener;
    }

    @Override
    public void updateDuration(int minutes) {
        // Nothing is reported until a listener has been set.
        if (durationChangeListener != null) {
            durationChangeListener.onDurationChanged(minutes);
        }
    }


}
