/*
 * Shows the scenes not-configured screen with two actions built into the view rather than
 * injected. The primary button opens the scene details dialog and records an analytics event. The
 * secondary button records an event and opens the scene migration URL in a custom web view.
 * setupViews removes the secondary button when that URL resource is empty.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.resources.SoundResourceIds;

import android.content.Context;
import android.util.AttributeSet;

public class ScenesNotConfiguredView extends EmptyDataBaseView {

    public ScenesNotConfiguredView(Context context) {
        super(context);
    }

    public ScenesNotConfiguredView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScenesNotConfiguredView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getAnimationResId() {
        return SoundResourceIds.scenes_animation;
    }

    @Override
    protected int getTitleStringId() {
        return ResourceIds2.scenes_title;
    }

    @Override
    protected int getBodyStringId() {
        return ResourceIds2.scenes_body;
    }

    @Override
    protected int getButton1StringId() {
        return ResourceIds2.create_scene_button;
    }

    @Override
    protected int getButton2StringId() {
        return ResourceIds2.more_info_button;
    }

    @Override
    protected int getIconResId() {
        return DrawableIds.ic_scenes;
    }

    @Override
    protected OnClickListener getButton1ClickListener() {
        return v -> {
            // Passes null as the second argument and lets layoutConfiguration choose between the
            // tablet and phone layouts. The event is tracked after the dialog is requested.
            utils.getAppDialogController().showSceneDetails(activity.getSupportFragmentManager(), null, layoutConfiguration.isTabletLayout());
            utils.getAnalyticsTracker().trackEvent("scene:create_scene");
        };
    }

    @Override
    protected OnClickListener getButton2ClickListener() {
        return v -> {
            // Tracking happens before the URL lookup and the web view call.
            utils.getAnalyticsTracker().trackEvent("scene:scene_migration_link");

            String createScenesUrl = getResources().getString(ResourceIds2.scene_migration_url);
            utils.getAppDialogController().showCustomWebView(activity.getSupportFragmentManager(), createScenesUrl, true);
        };

    }

    @Override
    protected void setupViews() {
        super.setupViews();
        if ("".equals(getContext().getString(ResourceIds2.scene_migration_url))) {
            // Sets visibility directly instead of calling hideSecondaryButton as the sibling views
            // do.
            secondaryButton.setVisibility(GONE);
        }
    }
}
