package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the tab strip and pager found under a LinearLayout root; instances come only from bind.
 */
public final class TabPagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private TabPagerBinding(@NonNull LinearLayout root,
                            @NonNull TabLayout tabLayout,
                            @NonNull ViewPager viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the exception below names the first view that was
        // not found.
        int id = ResourceIds.tabLayout;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
            id = ResourceIds.viewPager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                return new TabPagerBinding((LinearLayout) rootView, tabLayout, viewPager);
            }
        }

        // Reached when either lookup returns null; a root that is not a LinearLayout fails earlier
        // with a ClassCastException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
