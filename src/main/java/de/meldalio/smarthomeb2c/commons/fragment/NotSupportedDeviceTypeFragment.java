/*
 * Static screen fragment that only inflates a fixed layout, with no injection, listeners or state.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.LayoutIds;

public class NotSupportedDeviceTypeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(LayoutIds.fragment_not_supported_device_type, container, false);
        return rootView;
    }
}
