/*
 * Binds a LinearLayout with a CustomFontTextView title above a RecyclerView. bind finds the title
 * and then the list by id and throws a NullPointerException naming the first one it cannot find.
 * Otherwise it wraps the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.uikit.customfontviews.CustomFontTextView;
import androidx.viewbinding.ViewBindings;

public final class TitleListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CustomFontTextView titleView;

    public final RecyclerView recyclerView;

    private TitleListBinding(LinearLayout rootView,
            CustomFontTextView titleView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TitleListBinding bind(View view) {
        int id;
        // Each lookup sets id first, so after a break the exception below reports the view that
        // was missing and not one already found.
        missingId: {
            id = ResourceIds.listTitle;
            CustomFontTextView titleView = (CustomFontTextView) ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.listRecycler;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Both children are known to be non-null here, because each null result broke out of
            // the block.
            return new TitleListBinding((LinearLayout) view, titleView, recyclerView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
