/*
 * An empty state that shows an icon with a single button. The button replaces the contents of the
 * secondary container with ExcludedDevicesSelectionFragment and adds the change to the back stack,
 * so Back returns here. The secondary button is hidden after setup, so its null listener and its
 * repeated label are never visible.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.DrawableIds;
import resources.ResourceIds;
import app.resources.ResourceIds2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.meldalio.smarthomeb2c.dashboard.offlinedevices.ExcludedDevicesSelectionFragment;

public class ExcludedDevicesEmptyView extends EmptyDataBaseView {
    public ExcludedDevicesEmptyView(Context context) {
        super(context);
    }

    @Override
    protected int getAnimationResId() {
        // Returning 0 makes hasAnimation false, so the icon is shown and the animation view is
        // hidden.
        return 0;
    }

    @Override
    protected int getBodyStringId() {
        return ResourceIds2.excludedBody;
    }

    @Override
    protected View.OnClickListener getButton1ClickListener() {
        // The same tag names both the fragment and its back-stack entry, and popping that entry
        // restores the previous contents.
        return v -> activity.getSupportFragmentManager().beginTransaction()
                .replace(ResourceIds.secondaryContainer, new ExcludedDevicesSelectionFragment(), "tag_excluded_devices_selection_fragment")
                .addToBackStack("tag_excluded_devices_selection_fragment")
                .commit();
    }

    @Override
    protected int getButton1StringId() {
        return ResourceIds2.selectDevicesButton;
    }

    @Override
    protected View.OnClickListener getButton2ClickListener() {
        // Null is allowed here because the button is hidden in setupViews.
        return null;
    }

    @Override
    protected int getButton2StringId() {
        return ResourceIds2.selectDevicesButton;
    }

    @Override
    protected int getIconResId() {
        return DrawableIds.excludedDevicesIcon;
    }

    @Override
    protected int getTitleStringId() {
        return ResourceIds2.excludedTitle;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Called after the base setup so that the layout is complete before the primary button is
        // re-pinned to the bottom.
        hideSecondaryButton();
    }

    public ExcludedDevicesEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExcludedDevicesEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
