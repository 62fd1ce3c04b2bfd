/*
 * Binds the activity_gdpr layout to typed fields. The inflate overloads produce the root view and
 * bind resolves its children, so code holding this binding reaches the container and the toolbar
 * without further lookups. Any missing id stops binding with an exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welvotra.sdks.smartvoicekitwidgets.Layouts;
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds;

/**
 * The GDPR screen (activity_gdpr): the container its toasts anchor to and the included toolbar.
 */
public final class ActivityGdprBinding implements ViewBinding {
    private final View rootView;

    public final LinearLayout gdprContainer;
    public final ToolbarSvkuiBinding toolbar;

    private ActivityGdprBinding(View rootView, LinearLayout gdprContainer, ToolbarSvkuiBinding toolbar) {
        this.rootView = rootView;
        this.gdprContainer = gdprContainer;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityGdprBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGdprBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false so the returned view is the layout root, not the parent.
        // The parent only supplies layout parameters, and the root is added to it by hand when
        // attachToParent is true.
        View root = inflater.inflate(Layouts.activity_gdpr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGdprBinding bind(@NonNull View rootView) {
        return new ActivityGdprBinding(rootView,
                required(rootView, ViewIds.gdprContainer),
                ToolbarSvkuiBinding.bind(required(rootView, ViewIds.toolbar)));
    }

    /**
     * Shared lookup: findViewById searches the root and its descendants, and a null result becomes
     * an exception naming the missing id.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
