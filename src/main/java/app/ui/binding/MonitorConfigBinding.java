/*
 * View binding for a monitor configuration screen. bind looks up thirteen child ids under the root
 * in a fixed order, binds the included header and footer layouts through their own bind methods,
 * and wraps everything with the RelativeLayout root in one object of final fields. The constructor
 * is private, so bind is the only way to build an instance. If any lookup fails, bind throws a
 * NullPointerException naming the first view it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.view.EditTextWithCharLimit;
import de.meldalio.smarthomeb2c.commons.view.emptydataset.MonitorConfigNoDevicesView;
import androidx.viewbinding.ViewBindings;

public final class MonitorConfigBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MonitorConfigNoDevicesView noDevicesView;

    /**
     * This holds the binding of the included header layout, not a view, and the header's own views
     * are reached through it.
     */
    @NonNull
    public final InfoTextBinding headerBinding;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final EditTextWithCharLimit nameInput;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout centerPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView deviceList;

    @NonNull
    public final TextView subtitleView;

    /**
     * This holds the binding of the included footer layout, built by FooterBinding.bind.
     */
    @NonNull
    public final FooterBinding footerBinding;

    /**
     * Every argument comes from bind after its lookup succeeded, and the constructor only stores
     * them.
     */
    private MonitorConfigBinding(@NonNull RelativeLayout rootView,
            @NonNull MonitorConfigNoDevicesView noDevicesView, @NonNull InfoTextBinding headerBinding,
            @NonNull RelativeLayout contentLayout, @NonNull Button actionButton,
            @NonNull ImageView iconView, @NonNull EditTextWithCharLimit nameInput,
            @NonNull LinearLayout leftPanel, @NonNull LinearLayout centerPanel,
            @NonNull LinearLayout rightPanel, @NonNull TextView titleView,
            @NonNull RecyclerView deviceList, @NonNull TextView subtitleView,
            @NonNull FooterBinding footerBinding) {
        this.rootView = rootView;
        this.noDevicesView = noDevicesView;
        this.headerBinding = headerBinding;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.nameInput = nameInput;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.titleView = titleView;
        this.deviceList = deviceList;
        this.subtitleView = subtitleView;
        this.footerBinding = footerBinding;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MonitorConfigBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id it is about to look up before the lookup. When a check fails, id
        // still holds the failing view's id, and the code after the block can report it. Example:
        // if nameInput is absent, id holds ResourceIds.nameInput when control leaves the block.
        missingId:
        {
            id = ResourceIds.noDevicesView;
            // Each result is cast to the class the layout is expected to use, so a view of another
            // class under this id throws a ClassCastException.
            MonitorConfigNoDevicesView noDevicesView = (MonitorConfigNoDevicesView) ViewBindings.findChildViewById(rootView, id);
            if (noDevicesView != null) {
                id = ResourceIds.header;
                // The included header is found as a plain View and only then handed to its own
                // binding.
                View headerBinding = ViewBindings.findChildViewById(rootView, id);
                if (headerBinding != null) {
                    // The included header is bound here, so a missing child inside it throws from
                    // InfoTextBinding.bind, not from this method.
                    InfoTextBinding bindHeaderBinding2 = InfoTextBinding.bind(headerBinding);
                    id = ResourceIds.contentLayout;
                    RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = ResourceIds.actionButton;
                        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (actionButton != null) {
                            id = ResourceIds.iconView;
                            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (iconView != null) {
                                id = ResourceIds.nameInput;
                                EditTextWithCharLimit nameInput = (EditTextWithCharLimit) ViewBindings.findChildViewById(rootView, id);
                                if (nameInput != null) {
                                    id = ResourceIds.leftPanel;
                                    LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (leftPanel != null) {
                                        id = ResourceIds.centerPanel;
                                        LinearLayout centerPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (centerPanel != null) {
                                            id = ResourceIds.rightPanel;
                                            LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (rightPanel != null) {
                                                id = ResourceIds.titleView;
                                                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (titleView != null) {
                                                    id = ResourceIds.deviceList;
                                                    RecyclerView deviceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                    if (deviceList != null) {
                                                        id = ResourceIds.subtitleView;
                                                        TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (subtitleView != null) {
                                                            id = ResourceIds.footer;
                                                            View footerBinding = ViewBindings.findChildViewById(rootView, id);
                                                            if (footerBinding != null) {
                                                                // The footer is bound only after every other lookup
                                                                // has succeeded, so a fault inside it is reached
                                                                // last.
                                                                FooterBinding bindFooterBinding = FooterBinding.bind(footerBinding);
                                                                // The root must be a RelativeLayout, or this cast
                                                                // throws a ClassCastException. The header and footer
                                                                // are passed as their bindings, not as views.
                                                                return new MonitorConfigBinding((RelativeLayout) rootView,
                                                                        noDevicesView, bindHeaderBinding2, contentLayout,
                                                                        actionButton, iconView, nameInput, leftPanel,
                                                                        centerPanel, rightPanel, titleView, deviceList,
                                                                        subtitleView, bindFooterBinding);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when a lookup returned null, because full success returns
            // inside the block.
            break missingId;
        }
        // The numeric id is turned into its resource name, so the message names the view rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
