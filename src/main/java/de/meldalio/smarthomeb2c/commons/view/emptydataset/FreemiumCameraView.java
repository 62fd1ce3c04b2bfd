/*
 * Shows a premium placeholder for the camera screen on top of EmptyDataBaseView, supplying its
 * animation, title, body and icon resource ids through the overridden hooks. Only the primary
 * button stays visible. Its label comes from linkBuilder, and clicking it passes the URL stored by
 * setFreemiumUrl to openUrl of the web utilities.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.resources.SoundResourceIds;

import android.content.Context;
import android.util.AttributeSet;

public class FreemiumCameraView extends EmptyDataBaseView {

    private String url;

    public FreemiumCameraView(Context context) {
        super(context);
    }

    public FreemiumCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreemiumCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getAnimationResId() {
        return SoundResourceIds.freemium_camera_animation;
    }

    @Override
    protected int getTitleStringId() {
        return ResourceIds2.freemium_camera_title;
    }

    @Override
    protected int getBodyStringId() {
        return ResourceIds2.freemium_camera_body;
    }

    @Override
    protected int getButton1StringId() {
        return ResourceIds2.placeholder_text;
    }

    @Override
    protected int getButton2StringId() {
        return ResourceIds2.placeholder_text;
    }

    @Override
    protected int getIconResId() {
        return DrawableIds.ic_premium;
    }

    /**
     * Only stores the URL. The click listener reads the field when tapped, so this may be called
     * before or after setupViews, as long as it runs before the first click.
     */
    public void setFreemiumUrl(String url) {
        this.url = url;
    }

    /**
     * Runs the base setup first and then overrides it: it hides the secondary button, paints both
     * this view and parent with the freemium background colour, and replaces the primary button
     * text with linkBuilder's result.
     */
    @Override
    protected void setupViews() {
        super.setupViews();
        hideSecondaryButton();
        setBackgroundColor(getResources().getColor(ColorIds.freemium_background));
        parent.setBackgroundColor(getResources().getColor(ColorIds.freemium_background));
        primaryButton.setText(linkBuilder.build());
    }

    @Override
    protected OnClickListener getButton1ClickListener() {
        return v -> {
            utils.getWebUtils().openUrl(activity, url);
        };
    }

    @Override
    protected OnClickListener getButton2ClickListener() {
        return null;
    }
}
