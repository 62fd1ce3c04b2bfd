/*
 * Abstract data-binding base holding one custom-font text view and a HeaderListItem. Subclasses
 * set the item through setData, and getData returns the stored model field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.alarm.header.HeaderListItem;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

public abstract class TextBinding extends ViewDataBinding {

    protected HeaderListItem model;
    public final CustomFontTextView text;

    protected TextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomFontTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }
    public abstract void setData(HeaderListItem model);

    public HeaderListItem getData() {
        return model;
    }
}
