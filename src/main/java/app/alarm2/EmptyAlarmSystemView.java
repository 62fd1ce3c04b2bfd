package app.alarm2;

/**
 * No-op view whose methods all ignore their arguments, usable where a view is required but nothing
 * should be shown.
 */
public class EmptyAlarmSystemView implements AlarmSystemView {

    @Override
    public void setProgressVisible(boolean visible) {

    }

    @Override
    public void showWarningCount(int warningCount) {

    }

    @Override
    public void setArmedState(boolean active, boolean delayed) {

    }
}
