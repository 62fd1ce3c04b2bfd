package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;

/**
 * Composes three included layouts. Each include is found by id and then bound with its own
 * binding.
 */
public final class HeaderBodyFooterBinding implements ViewBinding {
    private final RelativeLayout rootLayout;

    public final ToolbarBinding header;
    public final FrameProgressLayoutBinding body;
    public final PrivacySettingsBinding3 footer;

    private HeaderBodyFooterBinding(RelativeLayout rootLayout, ToolbarBinding header,
            FrameProgressLayoutBinding body, PrivacySettingsBinding3 footer) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.body = body;
        this.footer = footer;
    }

    public static HeaderBodyFooterBinding bind(View view) {
        int id = ResourceIds.headerInclude;
        View headerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (headerView != null) {
            // The header is bound before body and footer are looked up. Its own bind throws if the
            // header's children are missing, and that happens before this method can report a
            // missing body.
            ToolbarBinding header = ToolbarBinding.bind(headerView);
            id = ResourceIds.bodyInclude;
            View bodyView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (bodyView != null) {
                FrameProgressLayoutBinding body = FrameProgressLayoutBinding.bind(bodyView);
                id = ResourceIds.footerInclude;
                View footerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (footerView != null) {
                    PrivacySettingsBinding3 footer = PrivacySettingsBinding3.bind(footerView);
                    return new HeaderBodyFooterBinding((RelativeLayout) view, header, body, footer);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
