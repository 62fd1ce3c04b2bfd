/*
 * Binds the fragment_climate_control_remote_control layout, which has no inflate method here: the
 * caller inflates the view and passes its root to bind. The constructor looks up all twelve
 * children in field order. These are six text read-outs, five ListContainer option rows and the
 * start/stop button. Because a missing view throws, a binding is never returned with a missing
 * view.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.view.ListContainer;

/**
 * The climate control remote screen (fragment_climate_control_remote_control): the read-outs,
 * the option rows and the start/stop button.
 */
public final class FragmentClimateControlRemoteControlBinding implements ViewBinding {
    private final View rootView;

    public final TextView deviceTemperature;
    public final TextView humidity;
    public final TextView acState;
    public final TextView targetTemperature;
    public final TextView timeLeft;
    public final TextView fanSpeed;
    public final ListContainer powerItem;
    public final ListContainer durationItem;
    public final ListContainer modeItem;
    public final ListContainer targetTemperatureItem;
    public final ListContainer fanSpeedItem;
    public final Button startStopButton;

    private FragmentClimateControlRemoteControlBinding(View rootView) {
        this.rootView = rootView;
        // The first absent id ends construction with an exception, so later fields are not looked
        // up and the message names only that first id.
        this.deviceTemperature = required(rootView, ResourceIds.device_temperature);
        this.humidity = required(rootView, ResourceIds.humidity);
        this.acState = required(rootView, ResourceIds.ac_state);
        this.targetTemperature = required(rootView, ResourceIds.target_temperature);
        this.timeLeft = required(rootView, ResourceIds.time_left);
        this.fanSpeed = required(rootView, ResourceIds.fan_speed);
        this.powerItem = required(rootView, ResourceIds.power_item);
        this.durationItem = required(rootView, ResourceIds.duration_item);
        this.modeItem = required(rootView, ResourceIds.mode_item);
        // This is a ListContainer row, distinct from the targetTemperature TextView above. The
        // same holds for fanSpeedItem and fanSpeed.
        this.targetTemperatureItem = required(rootView, ResourceIds.target_temperature_item);
        this.fanSpeedItem = required(rootView, ResourceIds.fan_speed_item);
        this.startStopButton = required(rootView, ResourceIds.start_stop_button);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Does no work beyond the constructor, so it throws whenever the constructor does.
     */
    public static FragmentClimateControlRemoteControlBinding bind(@NonNull View rootView) {
        return new FragmentClimateControlRemoteControlBinding(rootView);
    }

    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
