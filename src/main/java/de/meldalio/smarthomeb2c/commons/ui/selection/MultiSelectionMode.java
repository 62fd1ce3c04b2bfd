/*
 * Immutable snapshot of a multi-item selection together with its state. Each state change (cancel,
 * deleteSelection) returns a new instance over a fresh copy of the same items, so callers must use
 * the returned object; the old one never changes. The public constructor starts in ACTIVE, while
 * cancelledEmpty gives a CANCELLED selection with no items.
 */
package de.meldalio.smarthomeb2c.commons.ui.selection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiSelectionMode<T> {

    private final State state;

    private final List<T> items;

    public MultiSelectionMode(final List<T> items) {
        this(State.ACTIVE, items);
    }

    public static <R> MultiSelectionMode<R> cancelledEmpty() {
        return new MultiSelectionMode<R>(Collections.<R>emptyList()).cancel();
    }

    public MultiSelectionMode<T> cancel() {
        return new MultiSelectionMode<>(State.CANCELLED, items);
    }

    public MultiSelectionMode<T> deleteSelection() {
        return new MultiSelectionMode<>(State.DELETE_SELECTION, items);
    }

    public int size() {
        return items.size();
    }

    @SuppressWarnings("unused")
    public List<T> getItems() {
        return Collections.unmodifiableList(items);
    }

    public State getState() {
        return state;
    }

    public boolean isActive() {
        return State.ACTIVE == state;
    }

    public boolean isEmpty() {
        return items.size() == 0;
    }

    public boolean hasMultiple() {
        return items.size() > 1;
    }

    private MultiSelectionMode(final State state, final List<T> items) {
        this.state = state;
        // Copies the caller's list before wrapping it, so later changes to that list don't reach
        // this selection.
        this.items = Collections.unmodifiableList(new ArrayList<T>(items));
    }

    @SuppressWarnings("unchecked")
    public <R> MultiSelectionMode<R> cast() {
        // Returns this same object under another type argument; no item is checked or converted.
        return (MultiSelectionMode<R>) this;
    }

    public enum State {
        ACTIVE,
        DELETE_SELECTION,
        CANCELLED,
    }
}
