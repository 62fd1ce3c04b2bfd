/*
 * Presenter contract attached to a ColorSettingsView, taking continue, setting selection and name
 * entry events.
 */
package app.presenter.colorsettings;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface ColorSettingsPresenter extends ViewAttachable<ColorSettingsView> {
    void onContinue();

    void onSettingSelected(String selection, boolean isActionSelection);

    void onNameEntered(String s);
}
