package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a LinearLayout with a floating action button over a fragment container.
 */
public final class FabFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FloatingActionButton fab;

    public final FragmentContainerView fragmentContainer;

    private FabFragmentBinding(LinearLayout rootView,
            FloatingActionButton fab,
            FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fab = fab;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FabFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attach is false here; when attachToParent is true the root is added by hand, which then
        // needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fabFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The button is looked up before the container, so if both are absent the error names the
     * button.
     */
    public static FabFragmentBinding bind(View view) {
        int id;
        missingId: {
            id = ResourceIds.fab;
            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
            if (fab == null) {
                break missingId;
            }

            id = ResourceIds.fabFragmentContainer;
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException after the children are
            // found.
            return new FabFragmentBinding((LinearLayout) view, fab, fragmentContainer);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
