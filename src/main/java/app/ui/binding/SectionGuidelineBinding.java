package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a layout whose guideline and header include are optional, while the detail and footer
 * includes are required.
 */
public final class SectionGuidelineBinding implements ViewBinding {
    private final View rootView;
    public final Guideline guideline;
    public final PagerFrameLayoutBinding headerSection;
    public final ListScreenBinding3 detailSection;
    public final ToolbarBinding2 footerSection;

    private SectionGuidelineBinding(View rootView, Guideline guideline, PagerFrameLayoutBinding headerSection, ListScreenBinding3 detailSection, ToolbarBinding2 footerSection) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.headerSection = headerSection;
        this.detailSection = detailSection;
        this.footerSection = footerSection;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SectionGuidelineBinding bind(View view) {
        // The guideline may be null. It is not checked and is stored as it is found.
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, ResourceIds.guideline);
        PagerFrameLayoutBinding headerSection;
        View headerBinding = ViewBindings.findChildViewById(view, ResourceIds.headerSection);
        // The header is optional. With no header view the field stays null, and no exception is
        // thrown.
        if (headerBinding != null) {
            headerSection = PagerFrameLayoutBinding.bind(headerBinding);
        } else {
            headerSection = null;
        }
        // id is tracked only from here on, so the error message can name only the detail or footer
        // view, never the header.
        int id = ResourceIds.detailSection;
        View detailBinding = ViewBindings.findChildViewById(view, id);
        if (detailBinding != null) {
            ListScreenBinding3 detailSection = ListScreenBinding3.bind(detailBinding);
            id = ResourceIds.footerSection;
            View footerBinding = ViewBindings.findChildViewById(view, id);
            if (footerBinding != null) {
                ToolbarBinding2 footerSection = ToolbarBinding2.bind(footerBinding);
                return new SectionGuidelineBinding(view, guideline, headerSection, detailSection, footerSection);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
