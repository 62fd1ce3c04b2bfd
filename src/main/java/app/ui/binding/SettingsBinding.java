/*
 * Binds the settings layout, a RelativeLayout root holding four big icon layouts, four list
 * containers, seven linear layouts, a headline, a toggle bar, a RecyclerView and two included
 * layouts. The included layouts are wrapped in their own bindings. bind resolves the twenty
 * children one at a time in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException with that view's resource name. The constructor only stores what bind found
 * and is private, so every field holding a view is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.meldalio.smarthomeb2c.commons.view.ListContainer;
import de.meldalio.uikit.CustomBigIconLayout;
import de.meldalio.uikit.HeadlineView;
import de.meldalio.uikit.ToggleBar;
import app.resources.ResourceIds;

public final class SettingsBinding implements ViewBinding {
    /**
     * Returned by getRoot and not exposed as a public field.
     */
    private final RelativeLayout rootView;

    public final CustomBigIconLayout iconLayoutFirst;

    public final CustomBigIconLayout iconLayoutFourth;

    public final CustomBigIconLayout iconLayoutSecond;

    public final CustomBigIconLayout iconLayoutThird;

    public final LinearLayout layoutB;

    public final LinearLayout layoutC;

    public final LinearLayout layoutE;

    public final ListContainer listFirst;

    public final ListContainer listFourth;

    public final ListContainer listSecond;

    public final ListContainer listThird;

    public final HeadlineView headline;

    public final RecyclerView recyclerView;

    /**
     * Wraps the view found by the status include id. Its inner views are reached through this
     * nested binding, not through fields here.
     */
    public final ToolbarBinding statusInclude;

    /**
     * Wraps the view found by the footer include id, bound through FrameProgressLayoutBinding.
     */
    public final FrameProgressLayoutBinding footerInclude;

    public final ToggleBar toggleBar;

    public final LinearLayout headerLayout;

    public final LinearLayout layoutD;

    public final LinearLayout layoutFirst;

    public final LinearLayout layoutSecond;

    /**
     * Parameters follow the lookup order in bind, not the order the fields are declared. Swapping
     * two arguments of the same type, such as two list containers, would still compile but would
     * mix the fields up.
     */
    private SettingsBinding(RelativeLayout rootView,
                            CustomBigIconLayout iconLayoutFirst,
                            CustomBigIconLayout iconLayoutSecond,
                            LinearLayout layoutFirst,
                            LinearLayout layoutSecond,
                            ToolbarBinding statusInclude,
                            ToggleBar toggleBar,
                            ListContainer listFirst,
                            ListContainer listSecond,
                            ListContainer listThird,
                            LinearLayout headerLayout,
                            HeadlineView headline,
                            ListContainer listFourth,
                            LinearLayout layoutB,
                            LinearLayout layoutC,
                            FrameProgressLayoutBinding footerInclude,
                            LinearLayout layoutD,
                            CustomBigIconLayout iconLayoutThird,
                            CustomBigIconLayout iconLayoutFourth,
                            LinearLayout layoutE,
                            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.iconLayoutFirst = iconLayoutFirst;
        this.iconLayoutSecond = iconLayoutSecond;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.statusInclude = statusInclude;
        this.toggleBar = toggleBar;
        this.listFirst = listFirst;
        this.listSecond = listSecond;
        this.listThird = listThird;
        this.headerLayout = headerLayout;
        this.headline = headline;
        this.listFourth = listFourth;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.footerInclude = footerInclude;
        this.layoutD = layoutD;
        this.iconLayoutThird = iconLayoutThird;
        this.iconLayoutFourth = iconLayoutFourth;
        this.layoutE = layoutE;
        this.recyclerView = recyclerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a RelativeLayout that holds all twenty ids. The cast to
     * RelativeLayout happens only at the end, after every lookup has passed.
     */
    public static SettingsBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in this fixed order, so when several views are missing the message names
            // the earliest. Example: if both the toggle bar and the headline are absent, the
            // toggle bar's id is reported.
            id = ResourceIds.settingsIconLayoutFirst;
            CustomBigIconLayout iconLayoutFirst = (CustomBigIconLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconLayoutFirst == null) {
                break missingId;
            }

            id = ResourceIds.settingsIconLayoutSecond;
            CustomBigIconLayout iconLayoutSecond = (CustomBigIconLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconLayoutSecond == null) {
                break missingId;
            }

            id = ResourceIds.settingsLayoutFirst;
            LinearLayout layoutFirst = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutFirst == null) {
                break missingId;
            }

            id = ResourceIds.settingsLayoutSecond;
            LinearLayout layoutSecond = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutSecond == null) {
                break missingId;
            }

            id = ResourceIds.settingsStatusInclude;
            // Include views are found as plain Views and then wrapped, because their content is
            // bound by another binding class.
            View statusInclude = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (statusInclude == null) {
                break missingId;
            }
            // Bound as soon as the view is found, before the later lookups. An exception from
            // ToolbarBinding.bind ends this method before any later missing id could be reported.
            ToolbarBinding statusInclude_binding = ToolbarBinding.bind(statusInclude);

            id = ResourceIds.settingsToggleBar;
            ToggleBar toggleBar = (ToggleBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toggleBar == null) {
                break missingId;
            }

            id = ResourceIds.settingsListFirst;
            ListContainer listFirst = (ListContainer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listFirst == null) {
                break missingId;
            }

            id = ResourceIds.settingsListSecond;
            ListContainer listSecond = (ListContainer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listSecond == null) {
                break missingId;
            }

            id = ResourceIds.settingsListThird;
            ListContainer listThird = (ListContainer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listThird == null) {
                break missingId;
            }

            id = ResourceIds.settingsHeaderLayout;
            LinearLayout headerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ResourceIds.settingsHeadline;
            HeadlineView headline = (HeadlineView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            id = ResourceIds.settingsListFourth;
            ListContainer listFourth = (ListContainer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listFourth == null) {
                break missingId;
            }

            id = ResourceIds.settingsLayoutB;
            LinearLayout layoutB = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutB == null) {
                break missingId;
            }

            id = ResourceIds.settingsLayoutC;
            LinearLayout layoutC = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutC == null) {
                break missingId;
            }

            id = ResourceIds.settingsFooterInclude;
            View footerInclude = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerInclude == null) {
                break missingId;
            }
            // The footer include is bound early in the same way as the status include, this time
            // through FrameProgressLayoutBinding.
            FrameProgressLayoutBinding footerInclude_binding = FrameProgressLayoutBinding.bind(footerInclude);

            id = ResourceIds.settingsLayoutD;
            LinearLayout layoutD = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutD == null) {
                break missingId;
            }

            id = ResourceIds.settingsIconLayoutThird;
            CustomBigIconLayout iconLayoutThird = (CustomBigIconLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconLayoutThird == null) {
                break missingId;
            }

            id = ResourceIds.settingsIconLayoutFourth;
            CustomBigIconLayout iconLayoutFourth = (CustomBigIconLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconLayoutFourth == null) {
                break missingId;
            }

            id = ResourceIds.settingsLayoutE;
            LinearLayout layoutE = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutE == null) {
                break missingId;
            }

            id = ResourceIds.settingsRecyclerView;
            // This is the last lookup; getting past it means all twenty children were found.
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new SettingsBinding((RelativeLayout) rootView, iconLayoutFirst, iconLayoutSecond,
                    layoutFirst, layoutSecond, statusInclude_binding, toggleBar, listFirst,
                    listSecond, listThird, headerLayout, headline, listFourth, layoutB, layoutC,
                    footerInclude_binding, layoutD, iconLayoutThird, iconLayoutFourth, layoutE,
                    recyclerView);
        }
        // Reached only through a break, with id still holding the value of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
