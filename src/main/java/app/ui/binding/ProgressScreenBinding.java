/*
 * Inflates and binds the progress_screen layout: a RelativeLayout root holding a content frame, an
 * inner layout, a progress bar, an icon, an action layout and a text label. inflate loads the
 * layout, optionally adds it to a parent, and passes the root to bind. bind looks up six required
 * children by id and throws a NullPointerException naming the first one missing. The root itself
 * doubles as the container field, so container and getRoot return one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.R;

public final class ProgressScreenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final android.widget.FrameLayout contentFrame;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView label;

    private ProgressScreenBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
            @NonNull android.widget.FrameLayout contentFrame, @NonNull RelativeLayout layout,
            @NonNull ProgressBar progressBar, @NonNull ImageView icon,
            @NonNull RelativeLayout actionLayout,
            @NonNull androidx.appcompat.widget.AppCompatTextView label) {
        this.rootView = rootView;
        this.container = container;
        this.contentFrame = contentFrame;
        this.layout = layout;
        this.progressBar = progressBar;
        this.icon = icon;
        this.actionLayout = actionLayout;
        this.label = label;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, for callers that place the root themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent can still supply layout parameters, and the root is
        // added by hand only when asked. When attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.progress_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container needs no lookup: it is the root cast to RelativeLayout. A root of
            // another type fails here with ClassCastException.
            RelativeLayout container = (RelativeLayout) rootView;

            // Lookups run in a fixed order with id set first, so a failure leaves id at the
            // missing view. If R.id.textIcon is absent, for example, contentFrame, layout and
            // progressBar have already been found and the message names textIcon.
            id = R.id.progressContentFrame;
            android.widget.FrameLayout contentFrame = (android.widget.FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.layout;
            RelativeLayout layout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.textIcon;
            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.textLayout;
            RelativeLayout actionLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.textMessage;
            androidx.appcompat.widget.AppCompatTextView label =
                    (androidx.appcompat.widget.AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new ProgressScreenBinding((RelativeLayout) rootView, container, contentFrame, layout,
                    progressBar, icon, actionLayout, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
