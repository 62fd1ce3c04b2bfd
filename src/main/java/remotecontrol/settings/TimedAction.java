/*
 * Timer setting made of an enabled flag, an integer duration and a TimerMode, compared by value
 * over all three.
 */
package remotecontrol.settings;

import java.util.Objects;

public class TimedAction {
    private boolean enabled;
    private int duration;
    /**
     * The target has no setter, so it is fixed at construction; only enabled and duration can
     * change afterwards.
     */
    private TimerMode target;

    public TimedAction(boolean timerEnabled, int timerDuration, TimerMode timerTarget) {
        this.enabled = timerEnabled;
        this.duration = timerDuration;
        this.target = timerTarget;
    }

    public int getDuration() {
        return this.duration;
    }

    public TimerMode getTarget() {
        return this.target;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimedAction)) return false;
        TimedAction that = (TimedAction) o;
        // TimerMode values are enum constants, so comparing them with == is exact, and a null
        // target equals only another null target.
        return getEnabled() == that.getEnabled() &&
                getDuration() == that.getDuration() &&
                getTarget() == that.getTarget();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getEnabled(), getDuration(), getTarget());
    }

    /**
     * Copy constructor producing an independent object with the same three values, since every
     * field is a primitive or an enum.
     */
    public TimedAction(TimedAction timedAction) {
        this.enabled = timedAction.getEnabled();
        this.duration = timedAction.getDuration();
        this.target = timedAction.getTarget();
    }


    public enum TimerMode {
        DURATION, DELAY
    }
}
