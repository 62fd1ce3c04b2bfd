/*
 * Binds a LinearLayout-rooted screen made of an included toolbar and a pager. bind finds the
 * toolbar view, delegates it to ToolbarBinding.bind to get a nested binding, then finds the pager
 * and constructs the holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.meldalio.smarthomeb2c.commons.ui.adapter.NonSwipeablePagerAdapter;
import app.resources.ResourceIds;

public final class PagerLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final NonSwipeablePagerAdapter pager;

    private PagerLayoutBinding(
        @NonNull LinearLayout rootView,
        @NonNull ToolbarBinding toolbar,
        @NonNull NonSwipeablePagerAdapter pager
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerLayoutBinding bind(@NonNull View rootView) {
        int id;
        id=ResourceIds.toolbar;
        View toolbar=ViewBindings.findChildViewById(rootView,id);
        if(toolbar!=null){
            // ToolbarBinding.bind runs before the pager lookup, so any exception it raises
            // surfaces before the pager is checked.
            ToolbarBinding toolbarBinding=ToolbarBinding.bind(toolbar);
            id=ResourceIds.pager;
            NonSwipeablePagerAdapter pager=ViewBindings.findChildViewById(rootView,id);
            if(pager!=null){
                return new PagerLayoutBinding((LinearLayout) rootView,toolbarBinding,pager);
            }
        }
        // id holds ResourceIds.toolbar when the toolbar view is missing and ResourceIds.pager when
        // only the pager is.
        String missingId=rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
