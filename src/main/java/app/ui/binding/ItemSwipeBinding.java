/*
 * Binds a swipeable list-item card by looking up eleven required child views and keeping them with
 * the CardView root. Among them are a SwipeLayout, a selection CheckBox, a FunctionOverlay and
 * several custom-font texts. bind is the only way to build an instance: it either returns a
 * binding with every field non-null or throws, naming the first missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;

import app.resources.ResourceIds;
import de.meldalio.uikit.FunctionOverlay;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

public final class ItemSwipeBinding implements ViewBinding {
    private final CardView rootCard;

    /**
     * Several fields hold views found under ids and constructor names that differ from the field
     * names: itemIcon becomes categoryIcon, itemIconContainer becomes placeholder, itemSubtitle
     * becomes durationText, badgeContainer becomes selectedFrame, itemImage becomes thumbnail and
     * itemLabel becomes selectedIndicator.
     */
    public final FunctionOverlay functionOverlay;
    public final CustomFontTextView titleText;
    public final ImageView categoryIcon;
    public final FrameLayout placeholder;
    public final CustomFontTextView durationText;
    public final FrameLayout selectedFrame;
    public final CheckBox checkBox;
    public final SwipeLayout swipeLayout;
    public final ImageView thumbnail;
    public final CustomFontTextView selectedIndicator;
    /**
     * Holds the same CardView object as rootCard and getRoot, since bind passes the root for both.
     */
    public final CardView cardView;
    public final RelativeLayout content;

    private ItemSwipeBinding(CardView rootCard, FunctionOverlay overlay, CustomFontTextView title,
            ImageView icon, FrameLayout iconContainer, CustomFontTextView subtitle,
            FrameLayout badgeContainer, CheckBox checkBox, SwipeLayout swipeLayout, ImageView image,
            CustomFontTextView label, CardView card, RelativeLayout content) {
        this.rootCard = rootCard;
        this.functionOverlay = overlay;
        this.titleText = title;
        this.categoryIcon = icon;
        this.placeholder = iconContainer;
        this.durationText = subtitle;
        this.selectedFrame = badgeContainer;
        this.checkBox = checkBox;
        this.swipeLayout = swipeLayout;
        this.thumbnail = image;
        this.selectedIndicator = label;
        this.cardView = card;
        this.content = content;
    }

    public static ItemSwipeBinding bind(View view) {
        // The lookups run in a fixed order, overlay first and content last, and id is advanced
        // before each one. For example, if the checkbox is absent, id stops at selectionCheckBox,
        // and the swipe layout, image, label and content are never searched.
        int id = ResourceIds.functionOverlay;
        FunctionOverlay overlay = (FunctionOverlay) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (overlay != null) {
            id = ResourceIds.itemTitle;
            CustomFontTextView title = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = ResourceIds.itemIcon;
                ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (icon != null) {
                    id = ResourceIds.itemIconContainer;
                    FrameLayout iconContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (iconContainer != null) {
                        id = ResourceIds.itemSubtitle;
                        CustomFontTextView subtitle = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (subtitle != null) {
                            id = ResourceIds.badgeContainer;
                            FrameLayout badgeContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (badgeContainer != null) {
                                id = ResourceIds.selectionCheckBox;
                                CheckBox checkBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (checkBox != null) {
                                    id = ResourceIds.swipeLayout;
                                    SwipeLayout swipeLayout = (SwipeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (swipeLayout != null) {
                                        id = ResourceIds.itemImage;
                                        ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (image != null) {
                                            id = ResourceIds.itemLabel;
                                            CustomFontTextView label = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (label != null) {
                                                // The root is cast here, after ten lookups succeed
                                                // and before content is searched. A non-CardView
                                                // root therefore throws ClassCastException only when
                                                // those ten views exist.
                                                CardView card = (CardView) view;
                                                id = ResourceIds.itemContent;
                                                RelativeLayout content = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (content != null) {
                                                    // Arguments follow the constructor's parameter
                                                    // order, not the order the fields are declared in.
                                                    // The card appears twice, as the root and as
                                                    // cardView.
                                                    return new ItemSwipeBinding(card, overlay, title, icon, iconContainer, subtitle, badgeContainer, checkBox, swipeLayout, image, label, card, content);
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
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public CardView getRoot() {
        return rootCard;
    }

}
