package app.alarm.header;

import androidx.databinding.ObservableBoolean;

import app.dashboard.DashboardItem;

/**
 * A list row that can be checked; selection screens read and flip {@link #checked}.
 */
public abstract class CheckableModel extends DashboardItem {

    public final ObservableBoolean checked = new ObservableBoolean(false);

    /** The selection cards read the checked flag under this name. */
    public final ObservableBoolean selected = checked;

    public final State state = new State();

    public void toggle() {
        checked.set(!checked.get());
    }

    /** On/off state of the row's scene or device as last shown. */
    public static class State {
        private boolean on;

        public boolean isOn() {
            return on;
        }

        public void setOn(boolean on) {
            this.on = on;
        }
    }
}
