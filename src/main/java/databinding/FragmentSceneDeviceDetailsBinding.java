/*
 * Binds the scene device details screen, whose root is inflated elsewhere and handed to bind. bind
 * first resolves the included header and wraps its title and two buttons in a nested Header
 * binding, then finds the tab strip and the view pager under the screen's root. Every view is
 * required, so a missing one throws and no binding is returned.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.view.tablet.PagerSlidingTabStrip;

/**
 * The scene device details screen (fragment_scene_device_details): its header with title,
 * Done and Cancel, the tab strip and the device pager.
 */
public final class FragmentSceneDeviceDetailsBinding implements ViewBinding {
    private final View rootView;

    /**
     * Nested binding rooted at the included header's view.
     */
    public final Header includedBinding;
    public final PagerSlidingTabStrip tabs;
    public final ViewPager viewPager;

    private FragmentSceneDeviceDetailsBinding(View rootView, Header includedBinding, PagerSlidingTabStrip tabs, ViewPager viewPager) {
        this.rootView = rootView;
        this.includedBinding = includedBinding;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentSceneDeviceDetailsBinding bind(@NonNull View rootView) {
        // The header is found first because its children are searched only inside it; a view with
        // the title, Done or Cancel id elsewhere in the screen would not match.
        View header = required(rootView, ResourceIds.included_binding);
        Header includedBinding = new Header(header,
                required(header, ResourceIds.title),
                required(header, ResourceIds.button_done),
                required(header, ResourceIds.button_cancel));
        // Only once the header is complete are tabs and view_pager looked up under the whole root,
        // so a missing header fails before them.
        return new FragmentSceneDeviceDetailsBinding(rootView, includedBinding,
                required(rootView, ResourceIds.tabs),
                required(rootView, ResourceIds.view_pager));
    }

    /**
     * Takes the view to search in, so the same helper serves both the screen root and the header.
     */
    private static <T extends View> T required(View parent, int id) {
        T view = parent.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
        }
        return view;
    }

    /** The included header: title, Done and Cancel. */
    public static final class Header implements ViewBinding {
        private final View rootView;

        public final TextView title;
        public final Button buttonDone;
        public final Button buttonCancel;

        /**
         * Package-private; here bind builds it only after all three header views were found.
         */
        Header(View rootView, TextView title, Button buttonDone, Button buttonCancel) {
            this.rootView = rootView;
            this.title = title;
            this.buttonDone = buttonDone;
            this.buttonCancel = buttonCancel;
        }

        @NonNull
        @Override
        public View getRoot() {
            return rootView;
        }
    }
}
