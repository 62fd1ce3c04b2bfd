/*
 * Binds a layout rooted in a FrameLayout to its checkbox and the custom-font label beside it. bind
 * looks up the checkbox and then the label by resource ID and constructs the holder only when both
 * exist; otherwise it throws a NullPointerException naming whichever ID was tried last.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import app.resources.ResourceIds;

public final class CheckboxLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final CustomFontTextView checkBoxLabel;

    private CheckboxLayoutBinding(
        @NonNull FrameLayout rootView,
        @NonNull CheckBox checkBox,
        @NonNull CustomFontTextView checkBoxLabel
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.checkBoxLabel = checkBoxLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckboxLayoutBinding bind(@NonNull View rootView) {
        // If the checkbox is missing, id still holds ResourceIds.checkBox and the label is never
        // searched; if only the label is missing, id has moved on to ResourceIds.checkBoxLabel.
        int id;
        id=ResourceIds.checkBox;
        CheckBox checkBox=ViewBindings.findChildViewById(rootView,id);
        if(checkBox!=null){
            id=ResourceIds.checkBoxLabel;
            CustomFontTextView checkBoxLabel=ViewBindings.findChildViewById(rootView,id);
            if(checkBoxLabel!=null){
                return new CheckboxLayoutBinding((FrameLayout) rootView,checkBox,checkBoxLabel);
            }
        }
        String missingId=rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
