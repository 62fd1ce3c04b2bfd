/*
 * Static factory that passes its six dependencies unchanged to the package-private
 * LocationPresenterImpl constructor, so code outside this package can obtain an instance. Each
 * call builds a new presenter, and that presenter creates its own Geocoder from the given Context.
 */
package app.presentation3;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.StringUtils;

public final class LocationPresenterFactory {
    public static LocationPresenterImpl create(RxUtils rxUtils,
                                               StringUtils stringUtils,
                                               SentryHelper sentryHelper,
                                               BoxConfigurationManager configManager,
                                               PreferencesProvider preferences,
                                               Context context) {
        return new LocationPresenterImpl(
                rxUtils,
                stringUtils,
                sentryHelper,
                configManager,
                preferences,
                context);
    }
}
