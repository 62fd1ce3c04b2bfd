/*
 * A centred horizontal bar inflated from a layout holding two TextView tabs, color and
 * temperature. When it is built from XML, the selectedTab attribute picks the tab marked selected,
 * defaulting to 0 for color. After construction the class never changes which tab is selected.
 * Callers get the buttons through the getters to attach their own handling and selection changes.
 */
package de.meldalio.smarthomeb2c.commons.view.tunablewhite;

import resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TunablePropertySelector extends LinearLayout {

    private TextView colorButton;

    private TextView temperatureButton;

    /**
     * With no attributes, readAttrs is not called, so neither tab is marked selected here.
     */
    public TunablePropertySelector(Context context) {
        super(context);
        setup(context);
    }

    public TunablePropertySelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
        // readAttrs must follow setup, because it sets the state of the buttons that initViews
        // looks up.
        readAttrs(attrs);
    }

    public TunablePropertySelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
        readAttrs(attrs);
    }

    private void initViews() {
        colorButton = (TextView) findViewById(ResourceIds.colorButton);
        temperatureButton = (TextView) findViewById(ResourceIds.temperatureButton);
    }

    private void readAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableAttrs.tunablePropertySelector);
            int selectedTab = ta.getInteger(StyleableAttrs.tunablePropertySelectorSelectedTab, 0);
            // Values other than 0 and 1 leave both buttons' selected state as inflated.
            switch (selectedTab) {
                case 0:
                    colorButton.setSelected(true);
                    temperatureButton.setSelected(false);
                    break;
                case 1:
                    colorButton.setSelected(false);
                    temperatureButton.setSelected(true);
                    break;
            }
            // Recycling returns the TypedArray for reuse. It is reached only when attrs is
            // non-null, the same case that obtained the array.
            ta.recycle();
        }
    }

    private void setup(Context context) {
        // Inflating with this as root attaches the layout's children directly, so findViewById in
        // initViews can find the buttons.
        View.inflate(context, LayoutIds.tunablePropertySelector, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        initViews();
    }

    public TextView getColorButton() {
        return colorButton;
    }

    public TextView getTemperatureButton() {
        return temperatureButton;
    }
}
