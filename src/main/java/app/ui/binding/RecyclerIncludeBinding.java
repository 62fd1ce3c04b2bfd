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
import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a list with an included footer, exposed as a nested ToolbarBinding.
 */
public final class RecyclerIncludeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ToolbarBinding footer;

    private RecyclerIncludeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
            @NonNull ToolbarBinding footer) {
        this.rootView = rootView;
        this.list = list;
        this.footer = footer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false and added manually, so bind() always receives the layout's
        // own root.
        View root = inflater.inflate(LayoutIds.recyclerInclude, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerIncludeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.recyclerIncludeList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ResourceIds.recyclerIncludeFooter;
            // Plain View lookup: only its presence is checked here; its children are checked by
            // the nested bind().
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            // Missing children inside the footer make ToolbarBinding.bind() throw, and that
            // exception leaves this method unchanged.
            ToolbarBinding footerBinding = ToolbarBinding.bind(footer);

            // Root must be a LinearLayout.
            return new RecyclerIncludeBinding((LinearLayout) rootView, list, footerBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
