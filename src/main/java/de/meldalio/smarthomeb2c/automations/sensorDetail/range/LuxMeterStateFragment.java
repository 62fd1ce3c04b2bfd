/*
 * Hosts two range-sensor pages in a ViewPager2 with swiping disabled. Two image buttons switch
 * between the pages and mark which one is active. triggerState, rangeType, listener and callback
 * live only in fields, and keyId comes from the arguments in onCreate. onCreateView hands all of
 * them to a new RangeSensorPagerAdapter. For that reason setListener and setCallback must be
 * called before the view is created, or the pages get the older values.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.range;

import app.ui.listeners.Dismissable;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import automation.rules.DeviceItem;
import values.StateSelectionListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;

public class LuxMeterStateFragment extends BaseFragment {
    /**
     * These fields are not saved in a bundle, so an instance recreated through the empty
     * constructor starts with them null.
     */
    private DeviceItem triggerState;
    private String keyId;
    private String rangeType;
    private StateSelectionListener listener;
    private Dismissable callback;

    private static void selectFirstTab(ViewPager2 pager, ImageButton receiverButton, ImageButton albuButton, View view) {
        // Passing false jumps straight to the page without a scroll animation. The selected flags
        // keep the button state in step with the page.
        pager.setCurrentItem(0, false);
        receiverButton.setSelected(true);
        albuButton.setSelected(false);
    }

    private static void selectSecondTab(ViewPager2 pager, ImageButton receiverButton, ImageButton albuButton, View view) {
        pager.setCurrentItem(1, false);
        receiverButton.setSelected(false);
        albuButton.setSelected(true);
    }

    public static LuxMeterStateFragment newInstance(DeviceItem triggerState, String rangeType) {
        LuxMeterStateFragment fragment = new LuxMeterStateFragment();
        fragment.triggerState = triggerState;
        fragment.rangeType = rangeType;
        return fragment;
    }

    public void setCallback(Dismissable callback) {
        this.callback = callback;
    }

    public void setListener(StateSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keyId stays null when no arguments exist or the key is missing. newInstance sets no
        // arguments, so the value only comes from a caller that adds them.
        if (getArguments() != null && getArguments().containsKey("extra_key_id")) {
            keyId = getArguments().getString("extra_key_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_lux_meter_state, container, false);
        ViewPager2 pager = view.findViewById(ResourceIds.lux_meter_pager);
        // onCreate has already run at this point, so keyId is set when the adapter captures it.
        pager.setAdapter(new RangeSensorPagerAdapter(this, keyId, triggerState, rangeType, listener, callback));
        // With swiping off, pages change only through the two buttons.
        pager.setUserInputEnabled(false);
        // With two pages and a limit of 1, the page not shown stays created, so it keeps receiving
        // values from the shared subjects.
        pager.setOffscreenPageLimit(OFFSET_LIMIT);
        ImageButton receiverButton = view.findViewById(ResourceIds.lux_meter_indoor_button);
        ImageButton albuButton = view.findViewById(ResourceIds.lux_meter_outdoor_button);
        // Matches the pager's initial page 0.
        receiverButton.setSelected(true);
        receiverButton.setOnClickListener(view1 -> selectFirstTab(pager, receiverButton, albuButton, view1));
        albuButton.setOnClickListener(view1 -> selectSecondTab(pager, receiverButton, albuButton, view1));
        return view;
    }

    private static final int OFFSET_LIMIT = 1;
}
