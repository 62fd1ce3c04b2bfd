package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import de.meldalio.smarthomeb2c.commons.view.remotedeviceconfig.CircularProgressView;
import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the progress toolbar layout. Every child view is required, and the root must be
 * a CoordinatorLayout.
 */
public final class ProgressToolbarBinding implements ViewBinding {
    private final CoordinatorLayout root;
    public final Button firstButton;
    public final Button secondButton;
    public final AppBarLayout appBar;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final CircularProgressView progressView;
    public final ImageView iconImage;
    public final TextView statusText;
    public final CollapsingToolbarLayout collapsingToolbar;

    private ProgressToolbarBinding(CoordinatorLayout root, Button firstButton, Button secondButton, AppBarLayout appBar, LinearLayout contentLayout, TextView titleText, TextView subtitleText, CircularProgressView progressView, ImageView iconImage, TextView statusText, CollapsingToolbarLayout collapsingToolbar) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressView = progressView;
        this.iconImage = iconImage;
        this.statusText = statusText;
        this.collapsingToolbar = collapsingToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Looks up each view in turn. The first one missing stops the search, and id still holds the
     * id that failed, so the error message names that view.
     */
    public static ProgressToolbarBinding bind(View view) {
        int id = ResourceIds.firstButton;
        Button firstButton1 = (Button) ViewBindings.findChildViewById(view, id);
        if (firstButton1 != null) {
            id = ResourceIds.secondButton;
            Button secondButton1 = (Button) ViewBindings.findChildViewById(view, id);
            if (secondButton1 != null) {
                id = ResourceIds.appBar;
                AppBarLayout appBar1 = (AppBarLayout) ViewBindings.findChildViewById(view, id);
                if (appBar1 != null) {
                    id = ResourceIds.contentLayout;
                    LinearLayout contentLayout1 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (contentLayout1 != null) {
                        id = ResourceIds.titleText;
                        TextView titleText1 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (titleText1 != null) {
                            id = ResourceIds.subtitleText;
                            TextView subtitleText1 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (subtitleText1 != null) {
                                id = ResourceIds.progressView;
                                CircularProgressView progressView1 = (CircularProgressView) ViewBindings.findChildViewById(view, id);
                                if (progressView1 != null) {
                                    id = ResourceIds.iconImage;
                                    ImageView iconImage1 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (iconImage1 != null) {
                                        id = ResourceIds.statusText;
                                        TextView statusText1 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (statusText1 != null) {
                                            id = ResourceIds.collapsingToolbar;
                                            CollapsingToolbarLayout collapsingToolbar1 = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
                                            if (collapsingToolbar1 != null) {
                                                // The cast throws ClassCastException if the bound
                                                // root is not a CoordinatorLayout.
                                                return new ProgressToolbarBinding((CoordinatorLayout) view, firstButton1, secondButton1, appBar1, contentLayout1, titleText1, subtitleText1, progressView1, iconImage1, statusText1, collapsingToolbar1);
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
        // Reached only when some lookup returned null. getResourceName turns the numeric id into a
        // readable name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
