/*
 * Supplies the two lux-sensor pages: position 0 uses the LUX_SENSOR type and every other position
 * uses the outdoor type. Both pages get the same triggerState and rangeType, the same two
 * BehaviorSubjects, the keyId argument, the listener and the close callback. Because the subjects
 * live in the adapter, the two pages exchange the latest sensor data and range type through them.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.range;

import io.reactivex.subjects.BehaviorSubject;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.meldalio.networking.enums.DeviceType;
import app.ui.listeners.Dismissable;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import app.range.SensorData;
import automation.rules.DeviceItem;
import values.StateSelectionListener;

public class RangeSensorPagerAdapter extends FragmentStateAdapter {

    // Both pages share these subjects
    private final BehaviorSubject<SensorData> valueSubject = BehaviorSubject.create();
    /**
     * BehaviorSubject replays its latest value to each new subscriber, so a page created later
     * still receives the last emission.
     */
    private final BehaviorSubject<String> rangeTypeSubject = BehaviorSubject.create();

    private final String keyId;
    private final DeviceItem triggerState;
    private final String rangeType;
    private final StateSelectionListener listener;
    private final Dismissable callback;

    RangeSensorPagerAdapter(Fragment fragment, String keyId, DeviceItem triggerState, String rangeType, StateSelectionListener listener, Dismissable callback) {
        super(fragment);
        this.keyId = keyId;
        this.triggerState = triggerState;
        this.rangeType = rangeType;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public Fragment createFragment(int position) {
        RangeSensorStateFragment fragment;
        // getItemCount limits positions to 0 and 1, so the else branch only ever builds the
        // outdoor page.
        if (position == 0) {
            fragment = RangeSensorStateFragment.newInstanceWithSubjects(triggerState, rangeType, DeviceType.LUX_SENSOR.getText(), valueSubject, rangeTypeSubject);
        } else {
            fragment = RangeSensorStateFragment.newInstanceWithSubjects(triggerState, rangeType, "lux_sensor_outdoors", valueSubject, rangeTypeSubject);
        }
        // newInstanceWithSubjects returns a fragment that already has arguments, so this null
        // branch is only a guard.
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }
        // keyId may be null, in which case null is stored under the key.
        arguments.putString("extra_key_id", keyId);
        fragment.setListener(listener);
        fragment.setCloseCallback(callback);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Must match the two buttons in LuxMeterStateFragment.
        return 2;
    }
}
