/*
 * Binds a screen whose LinearLayout root holds three ToggleBars, three InfoViews, a headline, a
 * ListContainer, five LinearLayout groups and two included layouts bound as HeaderBinding and
 * FooterBinding. bind walks these fifteen required child ids in a fixed order. The first absent id
 * ends the labeled block and is reported by resource name in a NullPointerException. On success,
 * bind passes everything to the private constructor, whose parameter order decides which view
 * lands in which field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.R;
import de.meldalio.smarthomeb2c.commons.view.ListContainer;
import de.meldalio.uikit.HeadlineView;
import de.meldalio.uikit.InfoView;
import de.meldalio.uikit.ToggleBar;

public final class SettingsScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from the view with id capabilities.
     */
    @NonNull
    public final ToggleBar toggleBar;

    /**
     * Bound from the view with id capabilitiesContainer.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * Bound from the view with id columnRadios.
     */
    @NonNull
    public final InfoView infoView;

    /**
     * Bound from the view with id columnText.
     */
    @NonNull
    public final InfoView infoView2;

    /**
     * Bound from the view with id newMode.
     */
    @NonNull
    public final ToggleBar toggleBar2;

    /**
     * Binding of the included section1 view, built only after that view is found.
     */
    @NonNull
    public final HeaderBinding sectionBinding;

    /**
     * Bound from the view with id headlineContainer.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final HeadlineView headline;

    @NonNull
    public final ListContainer listContainer;

    /**
     * Bound from the view with id options.
     */
    @NonNull
    public final InfoView infoView3;
    /**
     * Bound from the view with id status.
     */
    @NonNull
    public final ToggleBar toggleBar3;

    /**
     * Bound from the view with id statusContainer.
     */
    @NonNull
    public final LinearLayout layout2;

    /**
     * Holds the FooterBinding built from the view with id tour.
     */
    @NonNull
    public final FooterBinding header;

    /**
     * Bound from the view with id tourStepDescriptionGroup.
     */
    @NonNull
    public final LinearLayout layout3;

    /**
     * Bound from the view with id tourStepDurationGroup.
     */
    @NonNull
    public final LinearLayout layout4;

    private SettingsScreenBinding(@NonNull LinearLayout rootView, @NonNull ToggleBar toggleBar,
                                  @NonNull LinearLayout container, @NonNull InfoView infoView,
                                  @NonNull InfoView infoView2, @NonNull ToggleBar toggleBar2,
                                  @NonNull HeaderBinding sectionBinding, @NonNull LinearLayout layout,
                                  @NonNull HeadlineView headline, @NonNull ListContainer listContainer,
                                  @NonNull InfoView infoView3, @NonNull ToggleBar toggleBar3,
                                  @NonNull LinearLayout layout2,
                                  @NonNull FooterBinding header, @NonNull LinearLayout layout3,
                                  @NonNull LinearLayout layout4) {
        this.rootView = rootView;
        this.toggleBar = toggleBar;
        this.container = container;
        this.infoView = infoView;
        this.infoView2 = infoView2;
        this.toggleBar2 = toggleBar2;
        this.sectionBinding = sectionBinding;
        this.layout = layout;
        this.headline = headline;
        this.listContainer = listContainer;
        this.infoView3 = infoView3;
        this.toggleBar3 = toggleBar3;
        this.layout2 = layout2;
        this.header = header;
        this.layout3 = layout3;
        this.layout4 = layout4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each step sets id before its lookup, so a break leaves id at the failing view. If
            // R.id.columnText is absent, for example, the three views before it have been found
            // and the exception names columnText.
            id = R.id.capabilities;
            ToggleBar toggleBar = (ToggleBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toggleBar == null) {
                break missingId;
            }

            id = R.id.capabilitiesContainer;
            LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.columnRadios;
            InfoView infoView = (InfoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }

            id = R.id.columnText;
            InfoView infoView2 = (InfoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (infoView2 == null) {
                break missingId;
            }

            id = R.id.newMode;
            ToggleBar toggleBar2 = (ToggleBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toggleBar2 == null) {
                break missingId;
            }

            id = R.id.section1;
            // Included layouts are fetched as a plain View and checked for null before their
            // binding class binds them, so a missing include reports its own id.
            View section = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (section == null) {
                break missingId;
            }
            HeaderBinding sectionBinding = HeaderBinding.bind(section);

            // The lookup order follows the constructor's argument order, not the layout.
            // Reordering these steps changes only which missing view is reported first.
            id = R.id.headlineContainer;
            LinearLayout layout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.headline;
            HeadlineView headline = (HeadlineView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            id = R.id.listContainer;
            ListContainer listContainer = (ListContainer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.options;
            InfoView infoView3 = (InfoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (infoView3 == null) {
                break missingId;
            }

            id = R.id.status;
            ToggleBar toggleBar3 = (ToggleBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toggleBar3 == null) {
                break missingId;
            }

            id = R.id.statusContainer;
            LinearLayout layout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.tour;
            View tour = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tour == null) {
                break missingId;
            }
            // The local is named tourBinding but is passed into the header field.
            FooterBinding tourBinding = FooterBinding.bind(tour);

            id = R.id.tourStepDescriptionGroup;
            LinearLayout layout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layout3 == null) {
                break missingId;
            }

            id = R.id.tourStepDurationGroup;
            LinearLayout layout4 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layout4 == null) {
                break missingId;
            }

            // The root must be a LinearLayout. The cast throws ClassCastException otherwise, and
            // it does so only after all lookups have succeeded.
            return new SettingsScreenBinding((LinearLayout) rootView, toggleBar, container, infoView, infoView2,
                    toggleBar2, sectionBinding, layout, headline, listContainer, infoView3,
                    toggleBar3, layout2, tourBinding, layout3,
                    layout4);
        }
        // getResourceName turns the numeric id into its resource name for the message, so the id
        // must exist in the app's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
