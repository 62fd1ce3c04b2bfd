/*
 * Base for feature screens that are not configured yet. After the base setup it hides the
 * secondary button. It also gives the primary button a wrapper that forwards clicks to a listener
 * set later via setButton1ClickListener. Subclasses supply the remaining resource ids.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.ResourceIds2;

import android.content.Context;
import android.util.AttributeSet;

public abstract class NotConfiguredFeatureBaseView extends EmptyDataBaseView {

    private OnClickListener button1Listener;

    public NotConfiguredFeatureBaseView(Context context) {
        super(context);
    }

    public NotConfiguredFeatureBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotConfiguredFeatureBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getButton2StringId() {
        return ResourceIds2.placeholder_text;
    }

    public void setButton1ClickListener(OnClickListener listener) {
        this.button1Listener = listener;
    }

    @Override
    protected OnClickListener getButton1ClickListener() {
        // The wrapper reads button1Listener at click time, so the listener can be set after setup.
        // It must be non-null before the first click, or the call throws a NullPointerException.
        return v -> button1Listener.onClick(v);
    }

    @Override
    protected OnClickListener getButton2ClickListener() {
        return null;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        hideSecondaryButton();
    }

}
