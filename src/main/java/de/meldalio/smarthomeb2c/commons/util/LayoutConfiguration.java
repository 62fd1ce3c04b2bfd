/*
 * Reads the tablet-layout boolean resource from the context. Any exception while reading it is
 * reported through SentryHelper, and the answer is then false.
 */
package de.meldalio.smarthomeb2c.commons.util;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public class LayoutConfiguration {
    private final Context context;
    private final SentryHelper sentryHelper;

    LayoutConfiguration(Context context, SentryHelper sentryHelper) {
        this.context = context;
        this.sentryHelper = sentryHelper;
    }

    public boolean isTabletLayout() {
        try {
            return context.getResources().getBoolean(R.bool.is_tablet_layout);
        } catch (Exception e) {
            sentryHelper.captureException(e);
        }

        return false;
    }
}
