/*
 * Binds a status header layout. bind requires five children under a ConstraintLayout root: the
 * title, the secondary text, the container, the progress text and the progress bar. The
 * constructor then looks up fourteen optional header views on that root, and the root is kept both
 * as rootLayout and as content. Required views are checked in bind and cause a throw when missing,
 * while optional ones are left null, so callers have to null-check them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

public final class TitleStatusBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final CustomFontTextView title;
    public final ConstraintLayout content;
    public final CustomFontTextView subtitle;
    public final FrameLayout container;
    public final TextView progress;
    public final ProgressBar progressBar;

    // The header's buttons and texts that only some screens' layouts hold; null where absent.
    public final View actionButton;
    public final View backButton;
    public final View bottomButton;
    public final View cancelButton;
    public final View closeButton;
    public final View confirmButton;
    public final TextView doneButton;
    public final View emptyView;
    public final View nextButton;
    public final View progressView;
    public final View saveButton;
    public final View skipButton;
    public final TextView titleText;
    public final TextView titleView;

    private TitleStatusBinding(ConstraintLayout rootLayout, CustomFontTextView title,
            ConstraintLayout content, CustomFontTextView subtitle, FrameLayout container,
            TextView progress, ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.title = title;
        this.content = content;
        this.subtitle = subtitle;
        this.container = container;
        this.progress = progress;
        this.progressBar = progressBar;
        // findViewById searches the root and its descendants and returns null when no view has the
        // id, so these lookups do not throw for an absent view. They run only after bind has found
        // all required views.
        this.actionButton = rootLayout.findViewById(ResourceIds.actionButton);
        this.backButton = rootLayout.findViewById(ResourceIds.backButton);
        this.bottomButton = rootLayout.findViewById(ResourceIds.bottomButton);
        this.cancelButton = rootLayout.findViewById(ResourceIds.cancelButton);
        this.closeButton = rootLayout.findViewById(ResourceIds.closeButton);
        this.confirmButton = rootLayout.findViewById(ResourceIds.confirmButton);
        // Assigned to a TextView field through the generic findViewById, so a view with this id of
        // another type throws ClassCastException here. The same holds for titleText and titleView.
        this.doneButton = rootLayout.findViewById(ResourceIds.doneButton);
        this.emptyView = rootLayout.findViewById(ResourceIds.emptyView);
        this.nextButton = rootLayout.findViewById(ResourceIds.nextButton);
        this.progressView = rootLayout.findViewById(ResourceIds.progressView);
        this.saveButton = rootLayout.findViewById(ResourceIds.saveButton);
        this.skipButton = rootLayout.findViewById(ResourceIds.skipButton);
        this.titleText = rootLayout.findViewById(ResourceIds.titleText);
        this.titleView = rootLayout.findViewById(ResourceIds.titleView);
    }

    public static TitleStatusBinding bind(View view) {
        // id follows each lookup, so the message names the first missing required view. The
        // optional views never cause this exception.
        int id = ResourceIds.statusTitle;
        CustomFontTextView title = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (title != null) {
            // The root is cast once the title is found and before the remaining lookups.
            ConstraintLayout content = (ConstraintLayout) view;
            // secondaryText is also the id ValueRowBinding looks up for its value text.
            id = ResourceIds.secondaryText;
            CustomFontTextView subtitle = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (subtitle != null) {
                id = ResourceIds.statusContainer;
                FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (container != null) {
                    id = ResourceIds.progressText;
                    TextView progress = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (progress != null) {
                        id = ResourceIds.progressBar;
                        ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (progressBar != null) {
                            return new TitleStatusBinding(content, title, content, subtitle, container, progress, progressBar);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
