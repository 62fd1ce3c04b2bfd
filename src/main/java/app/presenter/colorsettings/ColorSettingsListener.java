/*
 * Callback receiving a chosen setting with its colour flag, or a dismissal.
 */
package app.presenter.colorsettings;

public interface ColorSettingsListener {
    void onSelected(String colorSetting, boolean color);

    void onDismiss2();
}
