/*
 * Operations the presence settings presenter calls to show or hide the heating profile, its
 * section, loading and presence state, and to open the editor or timers.
 */
package app.presence.settings;

import app.heating.data.HeatingProfile2;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

public interface PresenceSettingsView extends MvpView {
    void showNoHeatingProfile();

    void showProfileName(String profileName);

    void openProfileEditor(HeatingProfile2 heatingProfile);

    void hideHeatingSection();

    void openTimers();

    void hideLoading();

    void showLoading();

    void showPresenceDisabled();

    void showPresenceEnabled();
}
