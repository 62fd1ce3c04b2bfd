/*
 * Declares the views of a selectable card layout as public final fields, filled once through the
 * protected constructor, plus a bindable SimpleItem presenter. There is no getter for presenter.
 * setPresenter is abstract, so a subclass decides how a new presenter is stored and when the views
 * are rebound.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dashboard.SimpleItem;

public abstract class SelectableCardBindingBase extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView checkIcon;
    @NonNull
    public final android.widget.ImageView checkBox;
    @NonNull
    public final de.meldalio.uikit.customfontviews.CustomFontTextView titleText;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final de.meldalio.uikit.customfontviews.CustomFontTextView nameText;
    @NonNull
    public final androidx.cardview.widget.CardView card;
    @Bindable
    protected SimpleItem presenter;

    /**
     * _localFieldCount is passed to ViewDataBinding to size its slots for observed fields. The
     * seven views are stored as given, without null checks.
     */
    protected SelectableCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        android.widget.ImageView checkIcon,
        android.widget.ImageView checkBox,
        de.meldalio.uikit.customfontviews.CustomFontTextView titleText,
        android.widget.ImageView statusIcon,
        de.meldalio.uikit.customfontviews.CustomFontTextView nameText,
        androidx.cardview.widget.CardView card) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.checkIcon = checkIcon;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.statusIcon = statusIcon;
        this.nameText = nameText;
        this.card = card;
    }

    public abstract void setPresenter(SimpleItem presenter);
}
