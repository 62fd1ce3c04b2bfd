/*
 * Describes how a device state is drawn: icon, accessibility label and text.
 */
package app.ui.devices;

public interface DisplayState {

    int getIcon();

    int getContentDescription();

    int getDefaultStateText();

    String getStateText();

}
