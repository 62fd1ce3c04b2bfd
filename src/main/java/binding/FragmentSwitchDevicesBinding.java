/*
 * Creates the switch devices screen's binding either by inflating its layout or from an existing
 * view. It then resolves the two lists and the title through one helper that throws when any of
 * them is missing, so a binding is never built with an absent view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * The switch devices screen: the list of the switch's buttons, the list of the selected button's
 * actions and the text shown when that button has no actions.
 */
public final class FragmentSwitchDevicesBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView list;

    public final RecyclerView secondList;

    public final TextView titleView;

    private FragmentSwitchDevicesBinding(View rootView, RecyclerView list, RecyclerView secondList, TextView titleView) {
        this.rootView = rootView;
        this.list = list;
        this.secondList = secondList;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentSwitchDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent supply layout params
        // while returning the layout's own root, which bind needs. The root is then added by hand
        // only when asked.
        View root = inflater.inflate(LayoutIds.fragment_switch_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSwitchDevicesBinding bind(@NonNull View rootView) {
        RecyclerView list = requireView(rootView, ResourceIds.switch_devices_list);
        RecyclerView secondList = requireView(rootView, ResourceIds.switch_devices_second_list);
        TextView titleView = requireView(rootView, ResourceIds.switch_devices_title);
        return new FragmentSwitchDevicesBinding(rootView, list, secondList, titleView);
    }

    /**
     * Unlike ViewBindings.findChildViewById, findViewById also matches rootView itself. The
     * caller's variable type sets T, so a view of another class fails with a ClassCastException.
     */
    private static <T extends View> T requireView(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
