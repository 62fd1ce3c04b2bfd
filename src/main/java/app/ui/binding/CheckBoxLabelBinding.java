/*
 * Abstract data-binding holder that publishes a check box and its label as final fields, set once
 * by a subclass constructor that also passes on its observed-field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxLabelBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    public final TextView label;

    protected CheckBoxLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBox, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.label = label;
    }


}
