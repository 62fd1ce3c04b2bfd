/*
 * Callback with three methods: one each for an added PresenceState, a removed PresenceState and a
 * new title string.
 */
package callbacks;

import app.presence.state.PresenceState;

public interface SelectionListener {
    void onItemAdded(PresenceState presenceState);
    
    void onItemRemoved(PresenceState presenceState);
    
    void onTitleChanged(String string);
}
