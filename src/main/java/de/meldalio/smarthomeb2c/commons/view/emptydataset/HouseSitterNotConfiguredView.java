/*
 * Shows the house-sitter content through NotConfiguredFeatureBaseView, which hides the secondary
 * button and forwards primary-button clicks to the listener given via setButton1ClickListener. Its
 * resource ids match HouseSitterEmptyDataView, plus a primary-button label.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.resources.SoundResourceIds;

import android.content.Context;
import android.util.AttributeSet;

public class HouseSitterNotConfiguredView extends NotConfiguredFeatureBaseView {
    public HouseSitterNotConfiguredView(Context context) {
        super(context);
    }

    public HouseSitterNotConfiguredView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HouseSitterNotConfiguredView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getAnimationResId() {
        return SoundResourceIds.house_sitter_animation;
    }

    @Override
    protected int getTitleStringId() {
        return ResourceIds2.house_sitter_title;
    }

    @Override
    protected int getBodyStringId() {
        return ResourceIds2.house_sitter_body;
    }

    /**
     * The only label this view adds. The secondary label comes from the placeholder supplied by
     * the base class.
     */
    @Override
    protected int getButton1StringId() {
        return ResourceIds2.house_sitter_button;
    }

    @Override
    protected int getIconResId() {
        return DrawableIds.ic_house_sitter;
    }
}
