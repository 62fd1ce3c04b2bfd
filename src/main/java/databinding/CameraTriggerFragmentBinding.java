/*
 * Binds the camera_trigger_fragment layout, taking its layout id from app.resources.LayoutIds and
 * its view ids from ResourceIds. Only the three-argument inflate exists. Called with a container
 * and false, it gives the root layout parameters from the container without adding it. bind
 * resolves the title, the two buttons and the list in that order and fails on the first missing
 * one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * The camera trigger screen (camera_trigger_fragment): the camera name, Save, select-all and the
 * list of camera events.
 */
public final class CameraTriggerFragmentBinding implements ViewBinding {
    private final View rootView;

    public final TextView titleText;
    public final Button saveButton;
    public final Button toggleAllButton;
    public final RecyclerView triggerList;

    private CameraTriggerFragmentBinding(View rootView, TextView titleText, Button saveButton, Button toggleAllButton, RecyclerView triggerList) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.saveButton = saveButton;
        this.toggleAllButton = toggleAllButton;
        this.triggerList = triggerList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static CameraTriggerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the parent must be non-null, since it is dereferenced to add
        // the root.
        View root = inflater.inflate(LayoutIds.camera_trigger_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CameraTriggerFragmentBinding bind(@NonNull View rootView) {
        return new CameraTriggerFragmentBinding(rootView,
                required(rootView, ResourceIds.title_text),
                required(rootView, ResourceIds.save_button),
                required(rootView, ResourceIds.toggle_all_button),
                required(rootView, ResourceIds.trigger_list));
    }

    /**
     * The generic return lets each argument in bind take its field's type: TextView, Button or
     * RecyclerView. A view of another type under that id would fail with a ClassCastException when
     * bind passes it on.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
