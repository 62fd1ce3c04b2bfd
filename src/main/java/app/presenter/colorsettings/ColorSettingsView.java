/*
 * View contract the colour settings presenter drives: show a name, show settings with a flag, show
 * continue or next.
 */
package app.presenter.colorsettings;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

public interface ColorSettingsView extends MvpView {
    void showName(String s);

    void showSettings(String automationA, boolean currentA);

    void showContinue();

    void showNext();
}
