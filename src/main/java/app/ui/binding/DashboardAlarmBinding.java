/*
 * Binds the dashboard header layout by looking up its seven required children under the given root
 * in a fixed order and keeping them in final fields. The first child that cannot be found stops
 * the lookup and raises an exception naming that child's resource id. A binding therefore either
 * holds every view or is never built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

/**
 * The dashboard's monitor header: the alarm banner and the three action containers below it.
 */
public final class DashboardAlarmBinding implements ViewBinding {

    /**
     * The view that bind was called with; getRoot hands it back unchanged.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View alarmContainer;

    @NonNull
    public final TextView alarmTitle;

    @NonNull
    public final TextView alarmText;

    @NonNull
    public final TextView alarmSubtitle;

    @NonNull
    public final View leftContainer;

    @NonNull
    public final View centerContainer;

    @NonNull
    public final View rightContainer;

    private DashboardAlarmBinding(@NonNull View rootView, @NonNull View alarmContainer, @NonNull TextView alarmTitle,
            @NonNull TextView alarmText, @NonNull TextView alarmSubtitle, @NonNull View leftContainer,
            @NonNull View centerContainer, @NonNull View rightContainer) {
        this.rootView = rootView;
        this.alarmContainer = alarmContainer;
        this.alarmTitle = alarmTitle;
        this.alarmText = alarmText;
        this.alarmSubtitle = alarmSubtitle;
        this.leftContainer = leftContainer;
        this.centerContainer = centerContainer;
        this.rightContainer = rightContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardAlarmBinding bind(@NonNull View rootView) {
        // id always holds the resource id of the lookup in progress, so after a break it names the
        // view that was missing.
        int id;
        // Each missing view breaks out of this labeled block to the shared error path below,
        // instead of repeating the throw seven times. Reaching the return at the end of the block
        // means all seven views were found.
        missingId: {
            id = ResourceIds.alarmContainer;
            View alarmContainer = ViewBindings.findChildViewById(rootView, id);
            if (alarmContainer == null) {
                break missingId;
            }

            id = ResourceIds.alarmTitle;
            // For example, with alarmTitle absent from the layout, the alarmContainer lookup
            // succeeds and this one returns null. The break then leaves id equal to
            // ResourceIds.alarmTitle, and the remaining five lookups never run.
            TextView alarmTitle = ViewBindings.findChildViewById(rootView, id);
            if (alarmTitle == null) {
                break missingId;
            }

            id = ResourceIds.alarmText;
            TextView alarmText = ViewBindings.findChildViewById(rootView, id);
            if (alarmText == null) {
                break missingId;
            }

            id = ResourceIds.alarmSubtitle;
            TextView alarmSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (alarmSubtitle == null) {
                break missingId;
            }

            id = ResourceIds.leftContainer;
            View leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            id = ResourceIds.centerContainer;
            View centerContainer = ViewBindings.findChildViewById(rootView, id);
            if (centerContainer == null) {
                break missingId;
            }

            id = ResourceIds.rightContainer;
            View rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            return new DashboardAlarmBinding(rootView, alarmContainer, alarmTitle, alarmText, alarmSubtitle,
                    leftContainer, centerContainer, rightContainer);
        }
        // Only reached through a break; getResourceName turns the numeric id into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
