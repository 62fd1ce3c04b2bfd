/*
 * A horizontal row of four pickers from TimePickerLayoutBinding: hour, minute, signed offset and a
 * type selector. Each constructor inflates the binding, injects the presenter and binds itself to
 * it. A caller then calls setViewModel, and the presenter calls back into the init* and show*
 * methods. setListener has to come before setViewModel: the hour, minute and offset pickers get
 * change listeners only if a listener is set when they are initialised, while the type picker's
 * handler checks for a listener at each change.
 */
package de.meldalio.smarthomeb2c.commons.view.timePicker;

import app.resources.LayoutIds;

import app.schedule2.TimeReference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import de.meldalio.smarthomeb2c.automations.sensorDetail.time.entity.TimePickerViewModel;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.databinding.TimePickerLayoutBinding;

public class TimePicker extends LinearLayout implements TimePickerView {

    /* inject */ TimePickerPresenterImpl presenter;

    protected final TimePickerLayoutBinding viewBinding;

    private TimePickerListener listener;

    public TimePicker(Context context) {
        super(context);
        // Inflating with this as the parent puts the pickers directly inside the row. It happens
        // before init so the binding exists before the presenter is bound.
        viewBinding = TimePickerLayoutBinding.inflate(LayoutInflater.from(context), this);
        init();
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewBinding = TimePickerLayoutBinding.inflate(LayoutInflater.from(context), this);
        init();
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewBinding = TimePickerLayoutBinding.inflate(LayoutInflater.from(context), this);
        init();
    }

    private void init() {
        // Injection fills the presenter field, so it must run before presenter.bindView; without
        // it the next line would throw a NullPointerException.
        BraderoApplication.getInstance().getAppComponent().injectTimePicker(this);
        presenter.bindView(this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public int getLayoutId() {
        return LayoutIds.timePickerLayout;
    }

    @Override
    public void initHourPicker(int min, int max, int value, TimeNumberFormatter formatter) {
        NumberPicker picker = viewBinding.firstPicker;
        picker.setFormatter(formatter);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        if (listener != null) {
            // The lambda reads the listener field when it fires, so a later setListener changes
            // the target, but only if a listener existed at this point.
            picker.setOnValueChangedListener((picker1, oldVal, newVal) -> listener.onHourChanged(newVal));
        }
    }

    @Override
    public void initMinutePicker(int min, int max, int value, TimeNumberFormatter formatter) {
        NumberPicker picker = viewBinding.secondPicker;
        picker.setFormatter(formatter);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        if (listener != null) {
            picker.setOnValueChangedListener((picker1, oldVal, newVal) -> listener.onMinuteChanged(newVal));
        }
    }

    @Override
    public void initOffsetPicker(int min, int max, int value, OffsetNumberFormatter formatter) {
        OptionPicker picker = viewBinding.thirdPicker;
        picker.setFormatter(formatter);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        if (listener != null) {
            picker.setOnValueChangedListener((picker1, oldVal, newVal) -> listener.onOffsetChanged(newVal));
        }
        // Hides the offset picker's first child view, if it has one. INVISIBLE keeps the space it
        // takes in the layout.
        View child = viewBinding.thirdPicker.getChildAt(0);
        if (child != null) {
            child.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initTypePicker(int min, int max, int value, String[] displayedValues) {
        NumberPicker picker = viewBinding.fourthPicker;
        OptionPicker offsetPicker = viewBinding.thirdPicker;
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(displayedValues);
        picker.setValue(value);
        // The picker index is used directly as a TimeReference ordinal, which matches because the
        // presenter passes a 0–2 range and mode.ordinal().
        picker.setOnValueChangedListener((picker1, oldVal, newVal) -> {
            presenter.showPickerFor(newVal);
            // Resets the offset to the middle: 360 / 2 = 180, which OffsetNumberFormatter shows as
            // "0". setValue does not fire the offset picker's own change listener, so the reset is
            // reported explicitly below.
            offsetPicker.setValue(offsetPicker.getMaxValue() / 2);
            if (listener != null) {
                listener.onOffsetChanged(offsetPicker.getValue());
                listener.onTypeChanged(TimeReference.values()[newVal]);
            }
        });
    }

    public void setListener(TimePickerListener listener) {
        this.listener = listener;
    }

    /**
     * Hands the model to the presenter, which re-initialises all four pickers and picks which ones
     * are visible.
     */
    public void setViewModel(TimePickerViewModel viewModel) {
        presenter.applyViewModel(viewModel);
    }

    /**
     * GONE, unlike INVISIBLE, frees the hour and minute pickers' space so the offset picker sits
     * next to the type selector.
     */
    @Override
    public void showOffsetPicker() {
        viewBinding.firstPicker.setVisibility(GONE);
        viewBinding.secondPicker.setVisibility(GONE);
        viewBinding.thirdPicker.setVisibility(VISIBLE);
    }

    @Override
    public void showTimePicker() {
        viewBinding.firstPicker.setVisibility(VISIBLE);
        viewBinding.secondPicker.setVisibility(VISIBLE);
        viewBinding.thirdPicker.setVisibility(GONE);
    }
}
