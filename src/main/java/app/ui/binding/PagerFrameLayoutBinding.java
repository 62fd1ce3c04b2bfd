/*
 * Binds a FrameLayout-rooted layout to the single child found under ResourceIds.pager, typed as
 * NonSwipeablePagerAdapter. bind does that one lookup and throws a NullPointerException naming the
 * pager resource when it is absent; otherwise it casts the root and builds the holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.meldalio.smarthomeb2c.commons.ui.adapter.NonSwipeablePagerAdapter;
import app.resources.ResourceIds;

public final class PagerFrameLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NonSwipeablePagerAdapter pager;

    private PagerFrameLayoutBinding(
        @NonNull FrameLayout rootView,
        @NonNull NonSwipeablePagerAdapter pager
    ) {
        this.rootView = rootView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerFrameLayoutBinding bind(@NonNull View rootView) {
        int id;
        id=ResourceIds.pager;
        NonSwipeablePagerAdapter pager=ViewBindings.findChildViewById(rootView,id);
        if(pager==null){
            String missingId=rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast happens only after the pager was found, so a wrongly typed root surfaces
        // as ClassCastException, not as the missing-view error.
        return new PagerFrameLayoutBinding((FrameLayout) rootView,pager);
    }
}
