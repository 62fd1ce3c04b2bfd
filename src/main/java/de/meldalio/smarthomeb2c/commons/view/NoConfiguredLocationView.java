/*
 * Placeholder for the missing-location case. It supplies its title, subtitle, button text and icon
 * to NotConfiguredBaseView, and all layout, injection and show logic stays in the base.
 */
package de.meldalio.smarthomeb2c.commons.view;

import android.content.Context;
import android.util.AttributeSet;

import resources.StringIds;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;

public class NoConfiguredLocationView extends NotConfiguredBaseView {
    public NoConfiguredLocationView(Context context) {
        super(context);
    }

    public NoConfiguredLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoConfiguredLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getButtonStringId() {
        return StringIds.no_configured_location_button;
    }

    @Override
    public String getIconFontLetter() {
        // Unlike the three ID getters, the icon letter is resolved here through the application
        // instance, because the base passes this value to setText as a finished string.
        return BraderoApplication.getInstance().getString(StringIds.no_configured_location_icon);
    }

    @Override
    public int getSubtitleStringId() {
        return StringIds.no_configured_location_subtitle;
    }

    @Override
    public int getTitleStringId() {
        return StringIds.no_configured_location_title;
    }
}
