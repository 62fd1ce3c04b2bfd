/*
 * Abstract binding base that keeps a SelectionViewModel for subclasses and makes each one
 * implement setViewModel; the constructor forwards the observable slot count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import selection.SelectionViewModel;

public abstract class HeatingProfileBaseBinding extends ViewDataBinding {

    protected SelectionViewModel viewModel;

    protected HeatingProfileBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable SelectionViewModel viewModel);
}
