/*
 * Reuses WidgetsNotAvailableView, and through it the layout and click wiring of
 * WidgetNotConfiguredView, changing only the primary button label to the outside-app string.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.ResourceIds2;

import android.content.Context;
import android.util.AttributeSet;

public class WidgetsNotAvailableOutsideApp extends WidgetsNotAvailableView {
    public WidgetsNotAvailableOutsideApp(Context context) {
        super(context);
    }

    public WidgetsNotAvailableOutsideApp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidgetsNotAvailableOutsideApp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getButton1StringId() {
        return ResourceIds2.widgets_outside_app_button;
    }
}
