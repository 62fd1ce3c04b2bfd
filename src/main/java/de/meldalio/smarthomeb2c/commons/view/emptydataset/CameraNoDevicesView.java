/*
 * The camera empty state for when no devices exist. It supplies the camera animation, texts, icon
 * and a camera-specific webshop link to the no-devices base, which provides the add-device and buy
 * buttons.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.resources.SoundResourceIds;

import android.content.Context;
import android.util.AttributeSet;

public class CameraNoDevicesView extends EmptyDataNoDevicesBaseView {
    public CameraNoDevicesView(Context context) {
        super(context);
    }

    @Override
    protected int getAnimationResId() {
        return SoundResourceIds.cameraAnimation;
    }

    @Override
    protected int getBodyStringId() {
        return ResourceIds2.cameraBody;
    }

    @Override
    protected int getIconResId() {
        return DrawableIds.cameraIcon;
    }

    @Override
    protected int getTitleStringId() {
        return ResourceIds2.cameraTitle;
    }

    @Override
    protected String getWebshopLink() {
        // Unlike the alarm and favorites views, this uses its own webshop link resource. It is
        // resolved when the buy dialog is confirmed.
        return getContext().getString(ResourceIds2.cameraWebshopLink);
    }

    public CameraNoDevicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraNoDevicesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
