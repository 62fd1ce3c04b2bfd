package de.meldalio.smarthomeb2c.commons.view.hue;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

/**
 * Helper for colour (hue) lights that Utils hands out through getHueHelper(); built by
 * SentryHelperContextFactory. No caller uses a member of it yet.
 */
public class HueUtils {

    private final SentryHelper sentryHelper;
    private final Context context;

    public HueUtils(SentryHelper sentryHelper, Context context) {
        this.sentryHelper = sentryHelper;
        this.context = context;
    }
}
