/*
 * Binds the trigger list screen from a root inflated elsewhere, as there is no inflate method.
 * bind finds the name view, the Done button and the option list, in that order, and throws on the
 * first missing one, so all three fields are set.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;

/**
 * The trigger list screen (trigger_list_fragment): the device name, the Done button and the list
 * of options.
 */
public final class TriggerListFragmentBinding implements ViewBinding {
    private final View rootView;

    public final TextView nameView;
    public final Button doneButton;
    /**
     * Only found here; bind sets no adapter or layout manager on it.
     */
    public final RecyclerView optionList;

    private TriggerListFragmentBinding(View rootView, TextView nameView, Button doneButton, RecyclerView optionList) {
        this.rootView = rootView;
        this.nameView = nameView;
        this.doneButton = doneButton;
        this.optionList = optionList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static TriggerListFragmentBinding bind(@NonNull View rootView) {
        return new TriggerListFragmentBinding(rootView,
                required(rootView, ResourceIds.name_view),
                required(rootView, ResourceIds.done_button),
                required(rootView, ResourceIds.option_list));
    }

    /**
     * Throws a NullPointerException naming the missing id's resource instead of returning null.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
