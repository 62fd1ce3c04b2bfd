/*
 * Shows two sensor pages in a ViewPager2 that is switched by two image buttons. onCreate reads the
 * device id from the arguments. onCreateView hands it to a SensorPagerAdapter and wires the
 * buttons, and each button moves the pager to its page and swaps which button is selected.
 */
package de.meldalio.smarthomeb2c.devices.shared.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.viewpager2.widget.ViewPager2;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;

public class LuxMeterFragment extends BaseFragment {

    private String deviceId;
    private ViewPager2 pager;

    private void selectFirstTab(ImageButton firstTab, ImageButton secondTab, View view) {
        // false skips the scroll animation, so the page switches at once.
        pager.setCurrentItem(0, false);
        firstTab.setSelected(true);
        secondTab.setSelected(false);
    }

    private void selectSecondTab(ImageButton firstTab, ImageButton secondTab, View view) {
        pager.setCurrentItem(1, false);
        firstTab.setSelected(false);
        secondTab.setSelected(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments or the key, deviceId stays null and is still passed to the adapter.
        if (getArguments()!=null && getArguments().containsKey("extra_key_id")) {
            deviceId = getArguments().getString("extra_key_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.lux_meter, container, false);
        pager = view.findViewById(ResourceIds.pager_device_history);
        pager.setAdapter(new SensorPagerAdapter(this, deviceId));
        // Swiping is off, so the two buttons are the only way to change page and their selected
        // states stay in step with the pager.
        pager.setUserInputEnabled(false);
        ImageButton firstTab = view.findViewById(ResourceIds.first_tab);
        ImageButton secondTab = view.findViewById(ResourceIds.second_tab);
        // Matches the pager's starting page 0.
        firstTab.setSelected(true);
        firstTab.setOnClickListener(view1 -> selectFirstTab(firstTab, secondTab, view1));
        secondTab.setOnClickListener(view1 -> selectSecondTab(firstTab, secondTab, view1));
        return view;
    }
}
