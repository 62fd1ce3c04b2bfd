/*
 * Binds a LinearLayout with a RecyclerView and a CustomFontTextView caption. bind looks up the
 * list first and the caption second and throws a NullPointerException naming the first missing id.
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

public final class RecyclerListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final CustomFontTextView titleView;

    private RecyclerListBinding(LinearLayout rootView,
            RecyclerView recyclerView, CustomFontTextView titleView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecyclerListBinding bind(View view) {
        int id;
        missingId: {
            id = ResourceIds.recyclerList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The titleView field is found through the captionText id, not a title-specific one.
            id = ResourceIds.captionText;
            CustomFontTextView titleView = (CustomFontTextView) ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            return new RecyclerListBinding((LinearLayout) view, recyclerView, titleView);
        }
        // For example, if the RecyclerView is present but the caption is not, id still holds
        // captionText here and the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
