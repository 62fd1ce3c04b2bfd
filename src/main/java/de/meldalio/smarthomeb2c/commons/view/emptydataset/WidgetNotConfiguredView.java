/*
 * Shows the widgets not-configured screen with a single primary button. Both click hooks return
 * null, so the primary button gets an action only through setButtonClickListener, which sets the
 * listener directly on primaryButton. setupViews hides the secondary button after the base setup.
 * WidgetsNotAvailableView and WidgetsNotAvailableOutsideApp extend this class and change only the
 * primary label.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.resources.SoundResourceIds;

import android.content.Context;
import android.util.AttributeSet;

public class WidgetNotConfiguredView extends EmptyDataBaseView {

    private OnClickListener listener;

    public WidgetNotConfiguredView(Context context) {
        super(context);
    }

    public WidgetNotConfiguredView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidgetNotConfiguredView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getAnimationResId() {
        return SoundResourceIds.widgets_animation;
    }

    @Override
    protected int getTitleStringId() {
        return ResourceIds2.widgets_title;
    }

    @Override
    protected int getBodyStringId() {
        return ResourceIds2.widgets_body;
    }

    @Override
    protected int getButton1StringId() {
        return ResourceIds2.widgets_button;
    }

    @Override
    protected int getButton2StringId() {
        return ResourceIds2.placeholder_text;
    }

    @Override
    protected int getIconResId() {
        return DrawableIds.ic_widgets;
    }

    @Override
    protected OnClickListener getButton1ClickListener() {
        return null;
    }

    @Override
    protected OnClickListener getButton2ClickListener() {
        return null;
    }

    /**
     * The views must already exist when this is called. Calling it again replaces the earlier
     * listener, and passing null removes the action.
     */
    public void setButtonClickListener(OnClickListener listener) {
        primaryButton.setOnClickListener(listener);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        hideSecondaryButton();
    }
}
