/*
 * Callbacks for a changed position and for an on/off state change at a position.
 */
package trigger.mapping;

public interface IndexChangedListener {
    void onIndexChanged(int position);

    void onIndexStateChanged(int position, boolean state);
}
