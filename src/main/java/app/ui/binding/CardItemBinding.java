/*
 * Declares the data-binding holder for the card item layout. It keeps final references to the
 * card, check box, frame, icon, label and overlay views, plus a protected model that subclasses
 * fill through setModel. Both static factories go through data binding's default component with
 * the same layout id. Whatever concrete binding the runtime maps to that layout is returned as
 * this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import app.scenes.CardItemModel;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

public abstract class CardItemBinding extends ViewDataBinding {
    public final CardView card;
    public final CheckBox checkBox;
    public final FrameLayout frame;
    public final ImageView icon;
    public final CustomFontTextView label;
    public final View overlay;
    /**
     * Written by setModel in subclasses and read when bindings run. As a Java field it starts out
     * null until a model is given.
     */
    protected CardItemModel model;

    public abstract void setModel(CardItemModel model);

    /**
     * Receives child views that have already been located. localFieldCount is handed to
     * ViewDataBinding as the number of observable fields this binding can register.
     */
    protected CardItemBinding(Object obj, View root, int localFieldCount,
                               View overlay, CardView card,
                               CheckBox checkBox, FrameLayout frame,
                               ImageView icon, CustomFontTextView label) {
        super(obj, root, localFieldCount);
        this.overlay = overlay;
        this.card = card;
        this.checkBox = checkBox;
        this.frame = frame;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is forwarded unchanged, so with true the inflated tree is added to root.
        // The generic return of inflateInternal supplies the cast to this type.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.favorite_scene_selection_item, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View view) {
        // The view must have been inflated from the card item layout, or the cast fails.
        return (CardItemBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                LayoutIds.favorite_scene_selection_item);
    }
}
