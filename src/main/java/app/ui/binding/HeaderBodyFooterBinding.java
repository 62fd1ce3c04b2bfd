/*
 * Binds a RelativeLayout made of three included sections by finding each include's view and
 * handing it to that section's own binding class: ToolbarBinding for the header,
 * PrivacySettingsBodyBinding for the body and IncludedSectionBinding for the footer. Lookups run
 * header, then body, then footer, and each nested bind runs before the next lookup. The nested
 * bindings are exposed as fields next to the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;

public final class HeaderBodyFooterBinding implements ViewBinding {
    private final RelativeLayout rootLayout;

    public final ToolbarBinding header;
    public final PrivacySettingsBodyBinding body;
    public final IncludedSectionBinding includedButton;

    private HeaderBodyFooterBinding(RelativeLayout rootLayout, ToolbarBinding header,
            PrivacySettingsBodyBinding body, IncludedSectionBinding includedButton) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.body = body;
        this.includedButton = includedButton;
    }

    public static HeaderBodyFooterBinding bind(View view) {
        int id = ResourceIds.headerInclude;
        View headerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (headerView != null) {
            // The header is bound before the body is looked up, so anything thrown inside
            // ToolbarBinding.bind surfaces before the body or footer is checked.
            ToolbarBinding header = ToolbarBinding.bind(headerView);
            id = ResourceIds.bodyInclude;
            View bodyView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (bodyView != null) {
                PrivacySettingsBodyBinding body = PrivacySettingsBodyBinding.bind(bodyView);
                id = ResourceIds.footerInclude;
                View footerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (footerView != null) {
                    IncludedSectionBinding includedButton = IncludedSectionBinding.bind(footerView);
                    return new HeaderBodyFooterBinding((RelativeLayout) view, header, body, includedButton);
                }
            }
        }
        // Only a missing include view reaches this point. id names the first one not found, in
        // header, body, footer order.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
