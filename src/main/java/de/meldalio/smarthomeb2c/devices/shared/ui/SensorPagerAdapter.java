/*
 * Supplies the two SensorDeviceFragment pages for the lux meter pager, both bound to the same
 * device id.
 */
package de.meldalio.smarthomeb2c.devices.shared.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public class SensorPagerAdapter extends FragmentStateAdapter {

    private String deviceId;

    SensorPagerAdapter(Fragment fm, String itemId) {
        super(fm);
        this.deviceId = itemId;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment sensorFragment;
        // Position 0 gets the low lux table; every other position, which with two items is only 1,
        // gets the kilo table.
        if (position==0) {
            sensorFragment = SensorDeviceFragment.createLowRangeFragment();
        } else {
            sensorFragment = SensorDeviceFragment.createHighRangeFragment();
        }
        Bundle args = new Bundle();
        args.putString("extra_key_id", deviceId);
        sensorFragment.setArguments(args);
        return sensorFragment;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
