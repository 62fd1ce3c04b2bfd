/*
 * A mutable value that holds an enabled flag, an integer amount and a Type, which is either
 * DURATION or DELAY and has no setter. The copy constructor reads all three values through the
 * getters. equals and hashCode compare all three, so two instances match only when flag, amount
 * and type all agree.
 */
package de.meldalio.smarthome.android.data.automations.actions;

import java.util.Objects;

public class Duration {
    public enum Type {
        DURATION,
        DELAY
    }

    private boolean enabled;
    private int amount;
    private Type type;

    public Duration(boolean enabled, int amount, Type type) {
        this.enabled = enabled;
        this.amount = amount;
        this.type = type;
    }

    public Duration(Duration duration) {
        this.enabled = duration.isEnabled();
        this.amount = duration.getAmount();
        this.type = duration.getType();
    }

    public int getAmount() {
        return amount;
    }

    public Type getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Duration)) return false;
        Duration duration = (Duration) o;
        return isEnabled() == duration.isEnabled() &&
            getAmount() == duration.getAmount() &&
            getType() == duration.getType();
    }

    /**
     * The hash includes amount and enabled, and both have setters. Changing either one while the
     * object sits in a hash-based collection leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(isEnabled(), getAmount(), getType());
    }
}
