/*
 * Creates a new ColorSettingsPresenterImpl per call; its constructor reads the layout
 * configuration once to pick tablet behaviour.
 */
package app.presenter.colorsettings;

import analytics.HomeStateManager;


import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class ColorSettingsPresenterFactory {
    public static ColorSettingsPresenterImpl create(HomeStateManager settingsRepository, Utils utils, LayoutConfiguration layoutUtil) {
        return new ColorSettingsPresenterImpl(settingsRepository, utils, layoutUtil);
    }
}
