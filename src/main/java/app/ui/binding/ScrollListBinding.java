package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a ScrollView root holding two lists and three text views.
 */
public final class ScrollListBinding implements ViewBinding {
    @NonNull
    private final ScrollView root;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView footerView;

    private ScrollListBinding(@NonNull ScrollView root,
                              @NonNull RecyclerView list,
                              @NonNull RecyclerView secondList,
                              @NonNull TextView titleView,
                              @NonNull TextView subtitleView,
                              @NonNull TextView footerView) {
        this.root = root;
        this.list = list;
        this.secondList = secondList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ScrollListBinding bind(@NonNull View rootView) {
        // Lookup order is list, second list, title, subtitle, footer; the error reports the first
        // of these that is missing.
        int id = ResourceIds.scrollList;
        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (list != null) {
            id = ResourceIds.scrollSecondList;
            RecyclerView secondList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (secondList != null) {
                id = ResourceIds.scrollTitle;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = ResourceIds.scrollSubtitle;
                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleView != null) {
                        id = ResourceIds.scrollFooter;
                        TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (footerView != null) {
                            return new ScrollListBinding((ScrollView) rootView, list, secondList, titleView, subtitleView, footerView);
                        }
                    }
                }
            }
        }

        // Thrown only for a missing view; a view of the wrong type fails earlier at its cast.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ScrollListBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup attachTo, boolean attachToRoot) {
        // The view is inflated unattached so the layout root is returned; adding it to the parent
        // is handled separately below.
        View root = inflater.inflate(LayoutIds.scrollList, attachTo, false);
        if (attachToRoot) {
            // attachTo must be non-null whenever attachToRoot is true.
            attachTo.addView(root);
        }

        return bind(root);
    }
}
