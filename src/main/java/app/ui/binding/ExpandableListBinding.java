package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a list with an included title and status header, bound through TitleStatusBinding.
 */
public final class ExpandableListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TitleStatusBinding header;

    @NonNull
    public final RecyclerView list;

    private ExpandableListBinding(@NonNull LinearLayout root,
                                  @NonNull TitleStatusBinding header,
                                  @NonNull RecyclerView list) {
        this.root = root;
        this.header = header;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ExpandableListBinding bind(@NonNull View rootView) {
        int id = ResourceIds.expandableHeader;
        View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView != null) {
            // The header is bound before the list is checked, so errors from the included layout
            // come first.
            TitleStatusBinding header = TitleStatusBinding.bind(headerView);
            id = ResourceIds.expandableList;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                return new ExpandableListBinding((LinearLayout) rootView, header, list);
            }
        }

        // id holds whichever lookup failed last, either the header or the list.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
