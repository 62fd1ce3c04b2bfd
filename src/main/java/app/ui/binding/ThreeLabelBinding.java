package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for three labels. The root RelativeLayout is also exposed as the container.
 */
public final class ThreeLabelBinding implements ViewBinding {
    private final RelativeLayout root;
    public final CustomFontTextView firstLabel;
    public final RelativeLayout container;
    public final CustomFontTextView secondLabel;
    public final CustomFontTextView thirdLabel;

    private ThreeLabelBinding(RelativeLayout root, CustomFontTextView firstLabel, RelativeLayout container, CustomFontTextView secondLabel, CustomFontTextView thirdLabel) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.container = container;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static ThreeLabelBinding bind(View view) {
        int id = ResourceIds.firstLabel;
        CustomFontTextView firstLabel1 = (CustomFontTextView) ViewBindings.findChildViewById(view, id);
        if (firstLabel1 != null) {
            // The cast happens only after the first label is found, so a wrong root type surfaces
            // only when that label exists.
            RelativeLayout container = (RelativeLayout) view;
            id = ResourceIds.secondLabel;
            CustomFontTextView secondLabel1 = (CustomFontTextView) ViewBindings.findChildViewById(view, id);
            if (secondLabel1 != null) {
                id = ResourceIds.thirdLabel;
                CustomFontTextView thirdLabel1 = (CustomFontTextView) ViewBindings.findChildViewById(view, id);
                if (thirdLabel1 != null) {
                    // root and container are the same view instance.
                    return new ThreeLabelBinding(container, firstLabel1, container, secondLabel1, thirdLabel1);
                }
            }
        }
        // id names the first label that was not found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
