/*
 * Binds a LinearLayout whose single required child is a RecyclerView, and can also inflate that
 * layout itself before binding it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView list;

    private RecyclerListBinding2(@NonNull LinearLayout root,
                                 @NonNull RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding2 bind(@NonNull View rootView) {
        // With only one child there is no chain of checks: a missing list throws at once, naming
        // recyclerList.
        int id = ResourceIds.recyclerList;
        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)));
        }

        return new RecyclerListBinding2((LinearLayout) rootView, list);
    }

    @NonNull
    public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup attachTo, boolean attachToRoot) {
        // Inflating with attachToRoot false still lets attachTo supply layout parameters, and
        // adding the view is left to the explicit addView below. If attachToRoot is true, attachTo
        // must not be null, or addView fails with a NullPointerException.
        View root = inflater.inflate(LayoutIds.recyclerList, attachTo, false);
        if (attachToRoot) {
            attachTo.addView(root);
        }

        return bind(root);
    }
}
