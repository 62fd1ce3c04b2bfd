package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.scenes.CardItemModel;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

/**
 * Base for card item bindings; subclasses supply setModel and the observed fields.
 */
public abstract class CardItemBinding extends ViewDataBinding {
    public final CardView card;
    public final CheckBox checkBox;
    public final FrameLayout frame;
    public final ImageView icon;
    public final CustomFontTextView label;
    public final View overlay;
    protected CardItemModel model;

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setModel(CardItemModel model);

    protected CardItemBinding(Object obj, View root, int localFieldCount,
                               View overlay, CardView card,
                               CheckBox checkBox, FrameLayout frame,
                               ImageView icon, CustomFontTextView label) {
        // localFieldCount is the number of observable fields that subclasses watch.
        super(obj, root, localFieldCount);
        this.overlay = overlay;
        this.card = card;
        this.checkBox = checkBox;
        this.frame = frame;
        this.icon = icon;
        this.label = label;
    }
}
