/*
 * Creates or binds a scroll screen whose root is a ScrollView holding an edit-text section, a
 * toolbar section, a RelativeLayout and a footer view. inflate inflates the screen layout and
 * passes the result to bind. bind resolves four ids in order and turns the first two into nested
 * bindings. Each failure throws a NullPointerException naming the missing id right where it is
 * detected, inside nested else branches, rather than through one shared throw.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class ScrollBinding implements ViewBinding {
    /**
     * Nested binding for the section found under scroll_header_section, not the raw view.
     */
    @NonNull
    public final EditTextLayoutBinding headerSection;

    @NonNull
    public final ToolbarBinding detailSection;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final View footerView;

    private ScrollBinding(@NonNull ScrollView root, @NonNull EditTextLayoutBinding header, @NonNull ToolbarBinding detailSection,
                         @NonNull RelativeLayout relativeLayout, @NonNull View footerView) {
        this.rootView = root;
        this.headerSection = header;
        this.detailSection = detailSection;
        this.relativeLayout = relativeLayout;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // adding it, and the explicit addView below does the attaching. parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.scroll_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The four lookups run in a fixed order: header, detail, relative layout, footer. A root
     * missing both the detail and footer sections reports only the detail id.
     */
    @NonNull
    public static ScrollBinding bind(@NonNull View rootView) {
        int id = ResourceIds.scroll_header_section;
        View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (header == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The header's nested binding is created before the next id is checked, so it is built
            // even if a later lookup fails.
            EditTextLayoutBinding headerSection = EditTextLayoutBinding.bind(header);
            id = ResourceIds.scroll_detail_section;
            View detailSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (detailSection == null) {
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                ToolbarBinding detailBinding = ToolbarBinding.bind(detailSection);
                id = ResourceIds.scroll_relative_layout;
                RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (relativeLayout == null) {
                    String missingId = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                } else {
                    id = ResourceIds.scroll_footer_view;
                    View footerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (footerView == null) {
                        String missingId = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    } else {
                        // rootView is cast to ScrollView only here, after all four ids were found.
                        return new ScrollBinding((ScrollView) rootView, headerSection, detailBinding, relativeLayout, footerView);
                    }
                }
            }
        }
    }
}
