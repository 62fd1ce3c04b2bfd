/*
 * Abstract data-binding base for a screen with an included header binding, a RecyclerView list and
 * a text view. It also holds a HeatingCopyViewModel slot that subclasses fill through setModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.heating.schedule.HeatingCopyViewModel;

public abstract class ListBinding2 extends ViewDataBinding {

    protected HeatingCopyViewModel model;
    public final HeaderBinding includedBinding;
    public final RecyclerView list;
    public final TextView textView3;

    /**
     * includedBinding may be null; HeaderListBinding passes null when the header view is absent.
     */
    protected ListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , HeaderBinding includedBinding
        , RecyclerView list
        , TextView textView3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedBinding = includedBinding;
        this.list = list;
        this.textView3 = textView3;
    }
    public abstract void setModel(HeatingCopyViewModel model);
}
