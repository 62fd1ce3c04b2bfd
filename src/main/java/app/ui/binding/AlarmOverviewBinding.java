/*
 * Looks up the views of the alarm overview layout by id and holds them, with the included header
 * and footer wrapped in their own bindings. inflate always inflates without attaching, adds the
 * view to the parent itself when asked, and then passes it to bind. bind checks the required views
 * in a fixed order and either builds the instance from all of them or throws an exception naming
 * the first id it could not find. The swipe layout is the one field that may be null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.meldalio.smarthomeb2c.alarm.view.AlarmOverviewItem;
import de.meldalio.smarthomeb2c.alarm.view.emptydataset.EmptyCareAlarmsView;
import de.meldalio.smarthomeb2c.alarm.view.emptydataset.EmptyHouseAlarmProfilesView;
import de.meldalio.smarthomeb2c.commons.view.AnimatedFrameLayout;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * {@link ViewBinding} for the alarm overview layout.
 */
public final class AlarmOverviewBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it as the LinearLayout that bind
     * casts the root view to.
     */
    private final LinearLayout root;
    public final AnimatedFrameLayout swipeLayout;
    public final AlarmOverviewItem firstAlarmItem;
    /**
     * Wraps the included header view through HeaderBinding.bind on the view found under
     * ResourceIds.header, so callers reach the header's children through this nested binding.
     * footerBinding does the same for the footer view.
     */
    public final HeaderBinding headerBinding;
    public final LinearLayout contentLayout;
    public final RecyclerView alarmList;
    public final FooterBinding footerBinding;
    public final EmptyCareAlarmsView emptyCareAlarms;
    public final EmptyHouseAlarmProfilesView emptyHouseProfiles;
    public final AlarmOverviewItem secondAlarmItem;
    public final LinearLayout bottomLayout;

    private AlarmOverviewBinding(
            LinearLayout root,
            AnimatedFrameLayout swipeLayout,
            AlarmOverviewItem firstAlarmItem,
            HeaderBinding headerBinding,
            LinearLayout contentLayout,
            RecyclerView alarmList,
            FooterBinding footerBinding,
            EmptyCareAlarmsView emptyCareAlarms,
            EmptyHouseAlarmProfilesView emptyHouseProfiles,
            AlarmOverviewItem secondAlarmItem,
            LinearLayout bottomLayout
    ) {
        this.root = root;
        this.swipeLayout = swipeLayout;
        this.firstAlarmItem = firstAlarmItem;
        this.headerBinding = headerBinding;
        this.contentLayout = contentLayout;
        this.alarmList = alarmList;
        this.footerBinding = footerBinding;
        this.emptyCareAlarms = emptyCareAlarms;
        this.emptyHouseProfiles = emptyHouseProfiles;
        this.secondAlarmItem = secondAlarmItem;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Factory method to create it from an inflated resource
     * @param rootView inflated resource
     * @return new instance of {@link AlarmOverviewBinding} from inflated view
     */
    public static AlarmOverviewBinding bind(View rootView) {
        // the swipe layout is optional and may be absent in some layout variants
        AnimatedFrameLayout swipeLayout = (AnimatedFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ResourceIds.swipeLayout);
        // id always holds the id of the view currently being looked up. When a lookup returns
        // null, control falls through to the end with id still naming that view.
        int id = ResourceIds.firstAlarmItem;
        AlarmOverviewItem firstAlarmItem = (AlarmOverviewItem) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        // Each lookup is nested inside the success of the previous one, so lookups stop at the
        // first missing view and later ones are never tried.
        if (firstAlarmItem != null) {
            id = ResourceIds.header;
            View headerBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerBinding != null) {
                // The header is bound as soon as its view is found. If HeaderBinding.bind cannot
                // find one of its own views, that failure is raised here, before the remaining
                // lookups.
                HeaderBinding binding = HeaderBinding.bind(headerBinding);
                id = ResourceIds.contentLayout;
                LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = ResourceIds.alarmList;
                    RecyclerView alarmList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (alarmList != null) {
                        id = ResourceIds.footer;
                        View footerBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (footerBinding != null) {
                            FooterBinding footerBinding1 = FooterBinding.bind(footerBinding);
                            id = ResourceIds.emptyCareAlarms;
                            EmptyCareAlarmsView emptyCareAlarms = (EmptyCareAlarmsView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (emptyCareAlarms != null) {
                                id = ResourceIds.emptyHouseProfiles;
                                EmptyHouseAlarmProfilesView emptyHouseAlarms = (EmptyHouseAlarmProfilesView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (emptyHouseAlarms != null) {
                                    id = ResourceIds.secondAlarmItem;
                                    AlarmOverviewItem secondAlarmItem = (AlarmOverviewItem) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (secondAlarmItem != null) {
                                        id = ResourceIds.bottomLayout;
                                        LinearLayout bottomLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (bottomLayout != null) {
                                            // Reached only when all nine required lookups
                                            // succeeded. The root is cast to LinearLayout, so a
                                            // root of another type throws ClassCastException here.
                                            return new AlarmOverviewBinding(
                                                    (LinearLayout) rootView,
                                                    swipeLayout,
                                                    firstAlarmItem,
                                                    binding,
                                                    contentLayout,
                                                    alarmList,
                                                    footerBinding1,
                                                    emptyCareAlarms,
                                                    emptyHouseAlarms,
                                                    secondAlarmItem,
                                                    bottomLayout
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if firstAlarmItem, the header and contentLayout are found but alarmList is not,
        // id is ResourceIds.alarmList and the message carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AlarmOverviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, and
        // that root is what bind needs to cast and search.
        View rootView = inflater.inflate(LayoutIds.alarm_overview, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; the view is added before bind
            // runs, so a bind failure leaves it attached.
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
