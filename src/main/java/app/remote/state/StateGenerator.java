package app.remote.state;

import android.content.Context;

import app.chart.scale.ScaleConfig;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.List;

/**
 * Lists the states (or actions) a device offers for a rule, scene or remote key, each as a label
 * and its value.
 */
public interface StateGenerator {
    List<ScaleConfig> generateStates(DeviceModel device, Context context);
}
