/*
 * Gives typed access to a LinearLayout holding an OptionPicker with two CustomFontTextView
 * captions. bind looks up the picker, the title and the caption text by id in that order and
 * throws a NullPointerException naming the first id it cannot find. Otherwise it casts the root to
 * LinearLayout and builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.view.timePicker.OptionPicker;
import de.meldalio.uikit.customfontviews.CustomFontTextView;
import androidx.viewbinding.ViewBindings;

public final class OptionPickerBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final OptionPicker picker;

    public final CustomFontTextView titleView;

    public final CustomFontTextView subtitleView;

    private OptionPickerBinding(LinearLayout rootView, OptionPicker picker,
            CustomFontTextView titleView, CustomFontTextView subtitleView) {
        this.rootView = rootView;
        this.picker = picker;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OptionPickerBinding bind(View view) {
        int id;
        missingId: {
            id = ResourceIds.optionPicker;
            OptionPicker picker = (OptionPicker) ViewBindings.findChildViewById(view, id);
            if (picker == null) {
                break missingId;
            }

            id = ResourceIds.optionTitle;
            CustomFontTextView titleView = (CustomFontTextView) ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            // The subtitleView field is filled from the captionText id, the same id
            // RecyclerListBinding uses for its titleView.
            id = ResourceIds.captionText;
            CustomFontTextView subtitleView = (CustomFontTextView) ViewBindings.findChildViewById(view, id);
            if (subtitleView == null) {
                break missingId;
            }

            return new OptionPickerBinding((LinearLayout) view, picker, titleView, subtitleView);
        }
        // This is reached only through a break, when id still holds the lookup that returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
