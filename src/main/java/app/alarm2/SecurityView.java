/*
 * View that can close itself and show a single boolean security state.
 */
package app.alarm2;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

public interface SecurityView  extends MvpView{
    void closeScreen();
    void showState(boolean securityState);
}
