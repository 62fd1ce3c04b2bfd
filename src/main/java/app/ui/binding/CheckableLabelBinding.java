/*
 * Abstract view-data binding that exposes a check box and its text label as public final fields;
 * the subclass supplies both views and the local field count through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckableLabelBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    public final TextView label;

    protected CheckableLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBox, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.label = label;
    }


}
