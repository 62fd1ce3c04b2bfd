/*
 * Screen callbacks a plug presenter uses to show the on or off state or to close the screen.
 */
package app.plug;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

public interface PlugStateView extends MvpView {

    void showPlugOn();

    void showPlugOff();

    void closeScreen();
}
