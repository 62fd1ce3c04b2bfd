/*
 * A NumberPicker whose constructors all finish by calling init, which turns off wheel wrapping and
 * then uses reflection to reach the platform picker's private "mInputText" EditText and clear its
 * input filters. Each reflective step logs its failure instead of throwing, so the picker stays
 * usable as a plain NumberPicker if the field is missing.
 */
package de.meldalio.smarthomeb2c.commons.view.timePicker;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OptionPicker extends NumberPicker {

    private static final Logger LOGGER = LoggerFactory.getLogger(OptionPicker.class);

    public OptionPicker(Context context) {
        super(context);
        init();
    }

    // removes the input filters of the picker's internal text field
    private void init() {
        Class<NumberPicker> numberPickerClass = null;
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            numberPickerClass = NumberPicker.class;
        } catch (ClassNotFoundException e) {
            LOGGER.error("cannot find numberpicker", e);
        }
        Field selectorWheelPaintField = null;
        try {
            // If the lookup fails, selectorWheelPaintField stays null and the next block ends in a
            // caught NullPointerException, which is logged.
            selectorWheelPaintField = numberPickerClass.getDeclaredField("mInputText");
        } catch (NoSuchFieldException | NullPointerException e) {
            LOGGER.error("cannot find field mInputText", e);
        }
        try {
            // This runs before any reflective access, so wrapping is turned off even when the
            // field could not be found.
            setWrapSelectorWheel(false);
            selectorWheelPaintField.setAccessible(true);
            EditText editText = ((EditText) selectorWheelPaintField.get(this));
            // An empty filter array replaces whatever filters the picker installed, so typed text
            // is no longer restricted by them.
            editText.setFilters(new InputFilter[0]);
        } catch (NullPointerException | IllegalAccessException e) {
            LOGGER.error("cannot set filters", e);
        }
    }

    public OptionPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OptionPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
}
