/*
 * Binds a ConstraintLayout-rooted layout with hour and minute texts, a container and a temperature
 * time picker. inflate creates the view tree and passes it to bind. bind looks up each child in
 * order and throws a NullPointerException naming the first one it cannot find; otherwise the
 * private constructor stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.heating.refactor.trigger.time.TemperatureTimePicker;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout holding a temperature time picker.
 */
public final class TimePickerLayoutBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView hourText;

    @NonNull
    public final RelativeLayout timeContainer;

    @NonNull
    public final TextView minuteText;

    @NonNull
    public final TemperatureTimePicker temperatureTimePicker;

    private TimePickerLayoutBinding2(@NonNull ConstraintLayout rootView,
            @NonNull TextView hourText,
            @NonNull RelativeLayout timeContainer,
            @NonNull TextView minuteText,
            @NonNull TemperatureTimePicker temperatureTimePicker) {
        this.rootView = rootView;
        this.hourText = hourText;
        this.timeContainer = timeContainer;
        this.minuteText = minuteText;
        this.temperatureTimePicker = temperatureTimePicker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimePickerLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters from it. Attaching is done
        // separately below, so attachToParent true needs a non-null parent.
        View rootView = inflater.inflate(LayoutIds.heating_edit_time_fragment, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // The inflated root is bound at once, so a layout lacking a required view fails here
        // rather than at first use.
        return bind(rootView);
    }

    @NonNull
    public static TimePickerLayoutBinding2 bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it holds the id that was not found.
        // For example, it is minute_text when hour_text and time_container resolve but minute_text
        // does not.
        missingId: {
            id = ResourceIds.hour_text;
            TextView hourText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hourText == null) {
                break missingId;
            }

            id = ResourceIds.time_container;
            RelativeLayout timeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (timeContainer == null) {
                break missingId;
            }

            id = ResourceIds.minute_text;
            TextView minuteText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minuteText == null) {
                break missingId;
            }

            id = ResourceIds.temperature_time_picker;
            TemperatureTimePicker temperatureTimePicker = (TemperatureTimePicker) ViewBindings.findChildViewById(rootView, id);
            if (temperatureTimePicker == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if it is not a ConstraintLayout.
            return new TimePickerLayoutBinding2((ConstraintLayout) rootView, hourText, timeContainer,
                    minuteText, temperatureTimePicker);
        }
        // Reached only through a break; getResourceName turns the failing id into a readable
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
