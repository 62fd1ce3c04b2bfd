/*
 * Holds typed references to the views of a dashboard screen whose root is a RelativeLayout, so
 * callers reach each child without their own lookups. The static bind method is the only way to
 * get an instance. It finds each required child in a fixed order, turns the three included
 * sub-layouts into their own bindings, and hands everything to the private constructor. A required
 * view that cannot be found ends binding with a NullPointerException naming that view's resource,
 * so a built instance has every field set. getRoot returns the same RelativeLayout that
 * dashboardLayout exposes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.dashboard.homestate.DashToggle;
import de.meldalio.smarthomeb2c.dashboard.monitoring.container.MonitorsContainer;
import androidx.viewbinding.ViewBindings;

public final class DashboardLayoutBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the same root view into both this field and dashboardLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layoutHeader;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final RecyclerView deviceRecycler;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Filled from the home_recycler id, not from an id matching this field's name.
     */
    @NonNull
    public final RecyclerView appletsRecycler;

    /**
     * Binding of the layout included under card_include; its own bind has already resolved that
     * layout's views.
     */
    @NonNull
    public final LottieButtonsBinding favoritesEmptyView;

    @NonNull
    public final DashToggle dashToggle;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final RelativeLayout bottomLayout;

    /**
     * Binding of the layout included under monitor_include.
     */
    @NonNull
    public final DashboardAlarmBinding monitorBinding;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Binding of the layout included under toolbar_include.
     */
    @NonNull
    public final ToolbarBinding2 toolbarBinding;

    @NonNull
    public final MonitorsContainer monitorsContainer;

    @NonNull
    public final TextView favoritesHeaderText;

    @NonNull
    public final TextView ecosystemsHeaderText;

    // The root view, also exposed under its own id.
    @NonNull
    public final RelativeLayout dashboardLayout;

    /**
     * Private so that instances come only from bind, which has null-checked every argument; it
     * only stores them.
     */
    private DashboardLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutHeader, @NonNull MotionLayout motionLayout, @NonNull RecyclerView deviceRecycler, @NonNull NestedScrollView scrollView, @NonNull RecyclerView appletsRecycler, @NonNull LottieButtonsBinding favoritesEmptyView, @NonNull DashToggle dashToggle, @NonNull ImageButton menuButton, @NonNull ConstraintLayout contentLayout, @NonNull TextView statusText, @NonNull RelativeLayout bottomLayout, @NonNull DashboardAlarmBinding monitorBinding, @NonNull RelativeLayout footerLayout, @NonNull TextView titleText, @NonNull ToolbarBinding2 toolbarBinding, @NonNull MonitorsContainer monitorsContainer, @NonNull TextView favoritesHeaderText, @NonNull TextView ecosystemsHeaderText, @NonNull RelativeLayout dashboardLayout) {
        this.rootView = rootView;
        this.layoutHeader = layoutHeader;
        this.motionLayout = motionLayout;
        this.deviceRecycler = deviceRecycler;
        this.scrollView = scrollView;
        this.appletsRecycler = appletsRecycler;
        this.favoritesEmptyView = favoritesEmptyView;
        this.dashToggle = dashToggle;
        this.menuButton = menuButton;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.bottomLayout = bottomLayout;
        this.monitorBinding = monitorBinding;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.toolbarBinding = toolbarBinding;
        this.monitorsContainer = monitorsContainer;
        this.favoritesHeaderText = favoritesHeaderText;
        this.ecosystemsHeaderText = ecosystemsHeaderText;
        this.dashboardLayout = dashboardLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup first writes its id into id and then breaks out of the labelled block on a null
     * result, so after the block id names the first missing view. For example, if layout_header
     * and motion_layout resolve but device_recycler does not, the block is left with id equal to
     * device_recycler, and the exception message ends with that resource's name. Later views are
     * not looked up at all.
     */
    @NonNull
    public static DashboardLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.layout_header;
            RelativeLayout layoutHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = ResourceIds.motion_layout;
            MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
            if (motionLayout == null) {
                break missingId;
            }

            id = ResourceIds.device_recycler;
            RecyclerView deviceRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (deviceRecycler == null) {
                break missingId;
            }

            id = ResourceIds.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // This recycler ends up in the appletsRecycler field.
            id = ResourceIds.home_recycler;
            RecyclerView homeRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (homeRecycler == null) {
                break missingId;
            }

            // The include's root is found first and then bound as a sub-layout. If one of that
            // layout's own views is missing, the nested bind throws before any later lookup here
            // runs.
            id = ResourceIds.card_include;
            View cardBinding = ViewBindings.findChildViewById(rootView, id);
            if (cardBinding == null) {
                break missingId;
            }
            LottieButtonsBinding binding_cardBinding = LottieButtonsBinding.bind(cardBinding);

            id = ResourceIds.dash_toggle;
            DashToggle dashToggle = (DashToggle) ViewBindings.findChildViewById(rootView, id);
            if (dashToggle == null) {
                break missingId;
            }

            id = ResourceIds.menu_button;
            ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = ResourceIds.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.status_text;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ResourceIds.bottom_layout;
            RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // Same two-step pattern as card_include: find the included root, then bind it.
            id = ResourceIds.monitor_include;
            View monitorBinding = ViewBindings.findChildViewById(rootView, id);
            if (monitorBinding == null) {
                break missingId;
            }
            DashboardAlarmBinding binding_monitorBinding = DashboardAlarmBinding.bind(monitorBinding);

            id = ResourceIds.footer_layout;
            RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ResourceIds.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Same two-step pattern as card_include: find the included root, then bind it.
            id = ResourceIds.toolbar_include;
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBinding == null) {
                break missingId;
            }
            ToolbarBinding2 binding_toolbarBinding = ToolbarBinding2.bind(toolbarBinding);

            id = ResourceIds.monitors_container;
            MonitorsContainer monitorsContainer = (MonitorsContainer) ViewBindings.findChildViewById(rootView, id);
            if (monitorsContainer == null) {
                break missingId;
            }

            id = ResourceIds.favorites_header_text;
            TextView favoritesHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (favoritesHeaderText == null) {
                break missingId;
            }

            id = ResourceIds.ecosystems_header_text;
            TextView ecosystemsHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ecosystemsHeaderText == null) {
                break missingId;
            }

            // No lookup is needed because the root itself is the dashboardLayout view. Both this
            // cast and the next one throw ClassCastException if rootView is not a RelativeLayout.
            RelativeLayout dashboardLayout = (RelativeLayout) rootView;
            // Arguments follow the constructor's parameter order, so homeRecycler lands in
            // appletsRecycler and binding_cardBinding in favoritesEmptyView.
            return new DashboardLayoutBinding((RelativeLayout) rootView, layoutHeader, motionLayout,
                    deviceRecycler, scrollView, homeRecycler, binding_cardBinding, dashToggle, menuButton,
                    contentLayout, statusText, bottomLayout, binding_monitorBinding, footerLayout,
                    titleText, binding_toolbarBinding, monitorsContainer, favoritesHeaderText, ecosystemsHeaderText,
                    dashboardLayout);
        }
        // Reached only through a break, so id holds the id that failed to resolve. getResourceName
        // turns it into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
