/*
 * Binds a layout whose root view is itself the time picker, so getRoot and picker return the same
 * object.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import de.meldalio.smarthomeb2c.commons.view.timePicker.TimePicker;

public final class TimePickerBinding implements ViewBinding {
    private final TimePicker rootView;
    public final TimePicker picker;

    private TimePickerBinding(TimePicker rootView, TimePicker picker) {
        this.rootView = rootView;
        this.picker = picker;
    }

    @Override
    public TimePicker getRoot() {
        return rootView;
    }

    public static TimePickerBinding bind(View rootView) {
        // Unlike the id lookups in the other bindings, the only check here is for a null root. Any
        // view that is not a TimePicker fails at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TimePicker picker = (TimePicker) rootView;
        return new TimePickerBinding((TimePicker) rootView, picker);
    }
}
