/*
 * Abstract data-binding base for a card layout. A subclass constructor hands over six view
 * references, which are kept in public final fields, and the two model slots are held in protected
 * nullable fields. Both model setters are abstract, so the subclass decides how a model is stored
 * and pushed to the views. The getters only read the protected fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.alarm.header.BaseDeviceAdapter;
import app.alarm.header.DeviceViewModel;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

public abstract class ActionCardBinding2 extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final CustomFontTextView titleView;
    @NonNull
    public final CustomFontTextView subtitleView;
    @Nullable
    protected DeviceViewModel primaryModel;
    @Nullable
    protected BaseDeviceAdapter secondaryModel;

    /**
     * localFieldCount goes straight to ViewDataBinding. Each view argument is stored as given, and
     * no null check is made here.
     */
    protected ActionCardBinding2(Object bindingComponent, View root, int localFieldCount,
            CardView cardView, ImageView iconView, CustomFontTextView titleView, CustomFontTextView subtitleView, TextView statusView, LinearLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
        this.contentLayout = contentLayout;
    }

    public abstract void setPrimaryModel(@Nullable DeviceViewModel model);

    public abstract void setSecondaryModel(@Nullable BaseDeviceAdapter model);

    /**
     * This returns null until a subclass writes primaryModel; getSecondaryModel works the same way
     * for secondaryModel.
     */
    @Nullable
    public DeviceViewModel getPrimaryModel() {
        return primaryModel;
    }

    @Nullable
    public BaseDeviceAdapter getSecondaryModel() {
        return secondaryModel;
    }
}
