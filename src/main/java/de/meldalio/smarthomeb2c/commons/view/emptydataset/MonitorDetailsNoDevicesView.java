/*
 * Shows the monitor details no-devices screen with fixed title, body and button label ids, while
 * the two click listeners and the icon are supplied at runtime through initView. initView stores
 * them in fields, which the getter hooks return. It also applies them directly to primaryButton,
 * secondaryButton and icon, so the visible widgets show the values even when setup has already
 * run.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.ResourceIds2;

import android.content.Context;
import android.util.AttributeSet;

public class MonitorDetailsNoDevicesView extends EmptyDataBaseView {

    private OnClickListener firstButtonClickListener;
    private OnClickListener secondButtonClickListener;
    private int iconResId;

    public MonitorDetailsNoDevicesView(Context context) {
        super(context);
    }

    public MonitorDetailsNoDevicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitorDetailsNoDevicesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getAnimationResId() {
        return -1;
    }

    @Override
    protected int getTitleStringId() {
        return ResourceIds2.monitor_no_devices_title;
    }

    @Override
    protected int getBodyStringId() {
        return ResourceIds2.monitor_details_body;
    }

    @Override
    protected int getButton1StringId() {
        return ResourceIds2.monitor_details_primary_button;
    }

    @Override
    protected int getButton2StringId() {
        return ResourceIds2.monitor_details_secondary_button;
    }

    /**
     * Returns 0 until initView has been called, because iconResId is an int field with no
     * initializer.
     */
    @Override
    protected int getIconResId() {
        return iconResId;
    }

    /**
     * Returns null before initView, as getButton2ClickListener does. Either listener may also be
     * null if initView was given null.
     */
    @Override
    protected OnClickListener getButton1ClickListener() {
        return firstButtonClickListener;
    }

    @Override
    protected OnClickListener getButton2ClickListener() {
        return secondButtonClickListener;
    }

    /**
     * The views must already exist, because this method dereferences primaryButton,
     * secondaryButton and icon directly.
     */
    public void initView(OnClickListener firstButtonClickListener, OnClickListener secondButtonClickListener, int iconResId) {
        this.firstButtonClickListener = firstButtonClickListener;
        this.secondButtonClickListener = secondButtonClickListener;
        this.iconResId = iconResId;
        primaryButton.setOnClickListener(firstButtonClickListener);
        secondaryButton.setOnClickListener(secondButtonClickListener);
        icon.setImageResource(iconResId);
    }
}
