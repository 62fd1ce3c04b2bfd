package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a heading, note, spinner, footer and list under a LinearLayout root; all five are
 * required.
 */
public final class SpinnerListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomFontTextView heading;

    @NonNull
    public final TextView note;

    @NonNull
    public final AppCompatSpinner spinner;

    @NonNull
    public final TextView footer;

    @NonNull
    public final RecyclerView list;

    private SpinnerListBinding(@NonNull LinearLayout rootView, @NonNull CustomFontTextView heading,
            @NonNull TextView note, @NonNull AppCompatSpinner spinner, @NonNull TextView footer,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.heading = heading;
        this.note = note;
        this.spinner = spinner;
        this.footer = footer;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order and stop at the first missing view, so the error reports
            // only that one even if several are absent.
            id = ResourceIds.spinnerListHeading;
            // heading must be a CustomFontTextView, unlike the plain TextView fields.
            CustomFontTextView heading = ViewBindings.findChildViewById(rootView, id);
            if (heading == null) {
                break missingId;
            }

            id = ResourceIds.spinnerListNote;
            TextView note = ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }

            id = ResourceIds.spinnerListSpinner;
            AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = ResourceIds.spinnerListFooter;
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = ResourceIds.spinnerListList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // Root must be a LinearLayout; any other root type throws ClassCastException here.
            return new SpinnerListBinding((LinearLayout) rootView, heading, note, spinner, footer, list);
        }
        // Reached only through a break above, with id set to the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
