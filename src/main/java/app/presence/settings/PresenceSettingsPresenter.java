/*
 * Presenter contract for the presence settings screen: view attachment plus handlers for start,
 * the presence toggle, profile and timer taps, and profile changes.
 */
package app.presence.settings;

import app.heating.data.HeatingProfile2;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface PresenceSettingsPresenter extends ViewAttachable<PresenceSettingsView> {
    void onStart();

    void onPresenceToggled();

    void onHeatingProfileClicked();

    void onTimersClicked();

    void onHeatingProfileChanged(HeatingProfile2 profile, boolean manual);
}
