/*
 * Binds or inflates a row showing a name, a custom-font value, a unit and a nested RecyclerView
 * under a LinearLayout root, and requires all four children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import app.resources.ResourceLayouts;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

public final class ValueRowBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final TextView name;
    public final CustomFontTextView value;
    public final TextView unit;
    public final RecyclerView list;

    private ValueRowBinding(LinearLayout rootLayout, TextView name, CustomFontTextView value,
            TextView unit, RecyclerView list) {
        this.rootLayout = rootLayout;
        this.name = name;
        this.value = value;
        this.unit = unit;
        this.list = list;
    }

    public static ValueRowBinding bind(View view) {
        // Lookups go name, value, unit, list, and id always holds the last one tried. For example,
        // a missing unit makes the message name unitText and leaves the list unsearched.
        int id = ResourceIds.valueName;
        TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (name != null) {
            // The value is found under secondaryText, the same id TitleStatusBinding uses for its
            // subtitle.
            id = ResourceIds.secondaryText;
            CustomFontTextView value = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (value != null) {
                id = ResourceIds.unitText;
                TextView unit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (unit != null) {
                    id = ResourceIds.valueList;
                    RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (list != null) {
                        // The root cast comes last, after all four children have been found.
                        return new ValueRowBinding((LinearLayout) view, name, value, unit, list);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ValueRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false so that the row itself, not the parent, reaches bind. When
        // attachToParent is true, the row is added afterwards, which needs a non-null parent.
        View view = inflater.inflate(ResourceLayouts.value_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

}
