/*
 * Collects the views of the device detail layout into one object, including two nested bindings
 * built from included sub-layouts. bind looks up each required id in a fixed order and aborts at
 * the first missing one with a NullPointerException that names it. Two views are optional and skip
 * that check, so their fields may be null; every other field is non-null once bind returns. The
 * private constructor takes its arguments in lookup order, which differs from the field
 * declaration order, so bind and the constructor must be changed together.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.view.EditTextWithCharLimit;
import de.meldalio.smarthomeb2c.commons.view.NoScrollRecycleView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding class for the device detail layout.
 */
@SuppressWarnings("ALL")
public final class DeviceDetailBinding implements ViewBinding {
    /**
     * Private: callers reach the root only through getRoot.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView label;

    /**
     * A nested binding built from the included header view rather than a plain view; the header's
     * own views are reached through it.
     */
    @NonNull
    public final TitleStatusBinding header;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final LinearLayout actionsRow;

    /**
     * Null when the layout variant in use has no footer view; bind then skips building the nested
     * binding.
     */
    @Nullable
    public final DividedContentBinding footer;

    @NonNull
    public final EditTextWithCharLimit nameInput;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final CardView infoCard;

    @NonNull
    public final NoScrollRecycleView deviceList;

    @NonNull
    public final CardView extraCard;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final NoScrollRecycleView extraList;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView description;

    /**
     * Null when the layout variant has no view with this id, so callers must check it before use.
     */
    @Nullable
    public final LinearLayout section1;

    @NonNull
    public final LinearLayout section2;

    @NonNull
    public final LinearLayout section3;

    @NonNull
    public final NoScrollRecycleView recyclerView;

    /**
     * Parameters are positional, and several share a type: three ImageView, three CardView and
     * three NoScrollRecycleView values. Swapping two of them in a call still compiles, so the call
     * in bind must list them in exactly this order.
     */
    private DeviceDetailBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView iconFirst,
            @NonNull ImageView iconSecond,
            @NonNull Button firstButton,
            @NonNull ImageView thumbnail,
            @NonNull TextView label,
            @NonNull TitleStatusBinding header,
            @NonNull Button saveButton,
            @NonNull CardView card,
            @NonNull TextView description,
            @NonNull LinearLayout actionsRow,
            @Nullable DividedContentBinding footer,
            @Nullable LinearLayout section1,
            @NonNull LinearLayout section2,
            @NonNull LinearLayout section3,
            @NonNull NoScrollRecycleView recyclerView,
            @NonNull EditTextWithCharLimit nameInput,
            @NonNull NestedScrollView scrollView,
            @NonNull CardView infoCard,
            @NonNull NoScrollRecycleView deviceList,
            @NonNull CardView extraCard,
            @NonNull TextView extraText,
            @NonNull NoScrollRecycleView extraList
    ) {
        this.root = root;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.firstButton = firstButton;
        this.thumbnail = thumbnail;
        this.label = label;
        this.header = header;
        this.saveButton = saveButton;
        this.card = card;
        this.description = description;
        this.actionsRow = actionsRow;
        // Stored as given, possibly null, as is section1 below.
        this.footer = footer;
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.recyclerView = recyclerView;
        this.nameInput = nameInput;
        this.scrollView = scrollView;
        this.infoCard = infoCard;
        this.deviceList = deviceList;
        this.extraCard = extraCard;
        this.extraText = extraText;
        this.extraList = extraList;
    }

    /**
     * Gets the root layout for this {@link LinearLayout}.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that was passed to bind, now typed as LinearLayout.
        return root;
    }

    /**
     * Returns a new instance of {@link DeviceDetailBinding}
     * for the given view. It is assumed that the given view is an
     * {@link LinearLayout}
     *
     * @param root the root view of the layout
     * @return a new instance
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static DeviceDetailBinding bind(@NonNull View root) {
        // View references
        int viewId = ResourceIds.detailIconFirst;
        // A labelled block in which every break jumps past the return to the throw. viewId is
        // assigned before each required lookup, so it names the view that failed.
        missingId: {
            // If a view with this id exists but has another type, this cast throws
            // ClassCastException instead of reaching the missing-view path.
            ImageView iconFirst = (ImageView) ViewBindings.findChildViewById(root, viewId);
            if (iconFirst == null) {
                break missingId;
            }

            viewId = ResourceIds.detailIconSecond;
            ImageView iconSecond = (ImageView) ViewBindings.findChildViewById(root, viewId);
            if (iconSecond == null) {
                break missingId;
            }

            viewId = ResourceIds.detailFirstButton;
            Button firstButton = (Button) ViewBindings.findChildViewById(root, viewId);
            if (firstButton == null) {
                break missingId;
            }

            viewId = ResourceIds.detailThumbnail;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(root, viewId);
            if (thumbnail == null) {
                break missingId;
            }

            viewId = ResourceIds.detailLabel;
            TextView label = (TextView) ViewBindings.findChildViewById(root, viewId);
            if (label == null) {
                break missingId;
            }

            viewId = ResourceIds.detailHeader;
            // Looked up as a plain View because the header is an included layout that gets its own
            // binding on the next line.
            View headerView = ViewBindings.findChildViewById(root, viewId);
            if (headerView == null) {
                break missingId;
            }

            // Runs before the remaining lookups, so the header's children are resolved even if a
            // later required view is missing and the whole bind then fails.
            final TitleStatusBinding header = TitleStatusBinding.bind(headerView);
            viewId = ResourceIds.detailSaveButton;
            Button saveButton = (Button) ViewBindings.findChildViewById(root, viewId);
            if (saveButton == null) {
                break missingId;
            }

            // Declared final and assigned exactly once, from card1, after its null check.
            final CardView card;

            // View references
            viewId = ResourceIds.detailCard;
            CardView card1 = (CardView) ViewBindings.findChildViewById(root, viewId);
            if (card1 == null) {
                break missingId;
            }

            card = card1;
            viewId = ResourceIds.detailDescription;
            TextView description = (TextView) ViewBindings.findChildViewById(root, viewId);
            if (description == null) {
                break missingId;
            }

            viewId = ResourceIds.detailActionsRow;
            LinearLayout actionsRow = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
            if (actionsRow == null) {
                break missingId;
            }

            // Optional views, absent in some layout variants
            View footerView = ViewBindings.findChildViewById(root, ResourceIds.detailFooter);
            // Both optional lookups pass their ids directly and leave viewId untouched. They never
            // break, so a missing footer or section1 cannot abort bind.
            final DividedContentBinding _footer = footerView != null ? DividedContentBinding.bind(footerView) : null;
            LinearLayout section1 = (LinearLayout) ViewBindings.findChildViewById(root, ResourceIds.detailSection1);

            // Reassigning viewId here means any failure from this point on reports section2 or a
            // later view, not the last required view before the optional ones.
            viewId = ResourceIds.detailSection2;
            LinearLayout section2 = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
            if (section2 == null) {
                break missingId;
            }

            viewId = ResourceIds.detailSection3;
            LinearLayout section3 = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
            if (section3 == null) {
                break missingId;
            }

            viewId = ResourceIds.detailRecyclerView;
            NoScrollRecycleView recyclerView = (NoScrollRecycleView) ViewBindings.findChildViewById(root, viewId);
            if (recyclerView == null) {
                break missingId;
            }

            viewId = ResourceIds.detailNameInput;
            EditTextWithCharLimit nameInput = (EditTextWithCharLimit) ViewBindings.findChildViewById(root, viewId);
            if (nameInput == null) {
                break missingId;
            }

            viewId = ResourceIds.detailScrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, viewId);
            if (scrollView == null) {
                break missingId;
            }

            viewId = ResourceIds.detailInfoCard;
            CardView infoCard = (CardView) ViewBindings.findChildViewById(root, viewId);
            if (infoCard == null) {
                break missingId;
            }

            viewId = ResourceIds.detailDeviceList;
            NoScrollRecycleView deviceList = (NoScrollRecycleView) ViewBindings.findChildViewById(root, viewId);
            if (deviceList == null) {
                break missingId;
            }

            viewId = ResourceIds.detailExtraCard;
            CardView extraCard = (CardView) ViewBindings.findChildViewById(root, viewId);
            if (extraCard == null) {
                break missingId;
            }

            viewId = ResourceIds.detailExtraText;
            TextView extraText = (TextView) ViewBindings.findChildViewById(root, viewId);
            if (extraText == null) {
                break missingId;
            }

            viewId = ResourceIds.detailExtraList;
            NoScrollRecycleView extraList = (NoScrollRecycleView) ViewBindings.findChildViewById(root, viewId);
            if (extraList == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, not the field order. card and description
            // come right after saveButton, and the nullable _footer and section1 sit between
            // actionsRow and section2.
            return new DeviceDetailBinding((LinearLayout) root, iconFirst, iconSecond, firstButton,
                    thumbnail, label, header, saveButton, card, description, actionsRow, _footer, section1,
                    section2, section3, recyclerView, nameInput, scrollView, infoCard, deviceList,
                    extraCard, extraText, extraList);
        }
        // Example: if every view up to detailRecyclerView is found but the name input is absent,
        // viewId is ResourceIds.detailNameInput and that id's resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }
}
