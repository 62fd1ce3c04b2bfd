package app.alarm2;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

/**
 * Screen showing progress, warning count and armed state.
 */
public interface AlarmSystemView extends MvpView {
    void setProgressVisible(boolean visible);
    void showWarningCount(int warningCount);
    void setArmedState(boolean active, boolean delayed);
}
