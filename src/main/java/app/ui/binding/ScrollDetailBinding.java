package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a detail screen whose root is a NestedScrollView; all eight child views are required.
 */
public final class ScrollDetailBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView header;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView message;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final CustomFontTextView detailText;

    @NonNull
    public final Button secondaryButton;

    private ScrollDetailBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout container,
            @NonNull RecyclerView recycler, @NonNull TextView header, @NonNull ImageView icon,
            @NonNull TextView message, @NonNull Button primaryButton, @NonNull CustomFontTextView detailText,
            @NonNull Button secondaryButton) {
        this.rootView = rootView;
        this.container = container;
        this.recycler = recycler;
        this.header = header;
        this.icon = icon;
        this.message = message;
        this.primaryButton = primaryButton;
        this.detailText = detailText;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups stop at the first absent view; later ones are never attempted, so only one
            // missing ID is reported per failure.
            id = ResourceIds.scrollDetailContainer;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ResourceIds.scrollDetailRecycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = ResourceIds.scrollDetailHeader;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = ResourceIds.scrollDetailIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.scrollDetailMessage;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = ResourceIds.scrollDetailPrimaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ResourceIds.scrollDetailDetailText;
            // detailText must be a CustomFontTextView, unlike header and message which accept any
            // TextView.
            CustomFontTextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = ResourceIds.scrollDetailSecondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // Root must be a NestedScrollView; the cast runs last, after every child lookup
            // succeeds.
            return new ScrollDetailBinding((NestedScrollView) rootView, container, recycler, header, icon, message, primaryButton, detailText, secondaryButton);
        }
        // id is the ID of the view whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
