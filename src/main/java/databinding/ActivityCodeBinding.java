/*
 * Binds the activity_code layout to typed fields. Both inflate overloads inflate it and pass the
 * root to bind. bind looks up each required child by id and stops with an exception at the first
 * one missing. The toolbar child is wrapped in its own ToolbarSvkuiBinding rather than exposed as
 * a plain view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welvotra.sdks.smartvoicekitwidgets.Layouts;
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds;

/**
 * The activity_code layout: the included toolbar and the container the screen's fragment goes in.
 */
public final class ActivityCodeBinding implements ViewBinding {
    private final View rootView;

    public final FrameLayout fragmentContainer;
    public final ToolbarSvkuiBinding toolbar;

    private ActivityCodeBinding(View rootView, FrameLayout fragmentContainer, ToolbarSvkuiBinding toolbar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the root afterwards keeps the layout's own root as the
        // result, which bind needs. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(Layouts.activity_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCodeBinding bind(@NonNull View rootView) {
        return new ActivityCodeBinding(rootView,
                required(rootView, ViewIds.fragmentContainer),
                ToolbarSvkuiBinding.bind(required(rootView, ViewIds.toolbar)));
    }

    /**
     * Throws instead of returning null, and the message gives the id's resource name. The cast to
     * T is unchecked, so the field type must match the view in the layout.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
