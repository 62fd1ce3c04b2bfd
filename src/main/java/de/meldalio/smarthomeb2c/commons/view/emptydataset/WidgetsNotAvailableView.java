/*
 * Keeps all of WidgetNotConfiguredView's content and behaviour, including the single button wired
 * through setButtonClickListener, and replaces only the primary button label.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.ResourceIds2;

import android.content.Context;
import android.util.AttributeSet;

public class WidgetsNotAvailableView extends WidgetNotConfiguredView {
    public WidgetsNotAvailableView(Context context) {
        super(context);
    }

    public WidgetsNotAvailableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidgetsNotAvailableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getButton1StringId() {
        return ResourceIds2.widgets_not_available_button;
    }

}
