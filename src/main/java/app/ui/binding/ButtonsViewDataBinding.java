/*
 * Abstract data-binding holder for a layout with one button, an image and two custom-font text
 * views; a concrete subclass supplies bindModel, which takes a MowerViewModel, while this base
 * keeps the view references and the protected viewModel field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import mower.MowerViewModel;

public abstract class ButtonsViewDataBinding extends ViewDataBinding {
    protected MowerViewModel viewModel;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView image;

    @NonNull
    public final CustomFontTextView title;

    @NonNull
    public final CustomFontTextView subtitle;

    /**
     * Hands the binding component, root view and local field count to ViewDataBinding, then stores
     * the four child views in the public final fields.
     */
    protected ButtonsViewDataBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        Button button,
        ImageView image,
        CustomFontTextView title,
        CustomFontTextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void bindModel(MowerViewModel model);
}
