/*
 * Inflates and binds the toolbar_screen layout: a RelativeLayout root with a content frame, an
 * included header bound as a FooterBinding, and a Toolbar. inflate optionally attaches the new
 * root to a parent and hands it to bind. bind looks up each required child in order and throws a
 * NullPointerException naming the first missing id. The root is also exposed as container, so both
 * fields refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.R;

public final class ToolbarScreenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final android.widget.FrameLayout contentFrame;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final FooterBinding header;

    @NonNull
    public final Toolbar toolbar;

    private ToolbarScreenBinding(@NonNull RelativeLayout rootView,
            @NonNull android.widget.FrameLayout contentFrame, @NonNull RelativeLayout container,
            @NonNull FooterBinding header, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.container = container;
        this.header = header;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters while attachToRoot is false. The root is added by
        // hand only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.toolbar_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so the error tail names the view that failed, for
            // example R.id.toolbar if only the toolbar is absent.
            id = R.id.contentFrame;
            android.widget.FrameLayout contentFrame = (android.widget.FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.header;
            // The include is checked as a plain View first, then bound by FooterBinding.
            View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            FooterBinding headerBinding = FooterBinding.bind(header);

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ToolbarScreenBinding((RelativeLayout) rootView, contentFrame, container, headerBinding,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
