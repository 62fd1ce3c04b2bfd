/*
 * The alarm-system empty state for when no devices exist. It supplies the alarm animation, texts,
 * icon and webshop link to the no-devices base, which supplies the add-device and buy buttons. The
 * base plays the animation and hides the icon when the animation id is greater than zero;
 * otherwise it shows the icon.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.resources.SoundResourceIds;

import android.content.Context;
import android.util.AttributeSet;

public class AlarmSystemEmptyDataView extends EmptyDataNoDevicesBaseView {
    public AlarmSystemEmptyDataView(Context context) {
        super(context);
    }

    @Override
    protected int getAnimationResId() {
        return SoundResourceIds.alarmAnimation;
    }

    @Override
    protected int getBodyStringId() {
        return ResourceIds2.alarmBody;
    }

    @Override
    protected int getIconResId() {
        return DrawableIds.alarmIcon;
    }

    @Override
    protected int getTitleStringId() {
        return ResourceIds2.alarmTitle;
    }

    @Override
    protected String getWebshopLink() {
        // Resolved from a string resource only when the user confirms the buy dialog.
        return getContext().getString(ResourceIds2.webshopLink);
    }

    public AlarmSystemEmptyDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlarmSystemEmptyDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
