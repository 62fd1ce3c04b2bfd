/*
 * Callbacks that each report one boolean state of an automation row, named by its string row id.
 */
package app.automation2;

public interface AutomationStateListener {
    void setEnabled(String rowId, boolean enabled);

    void setFavorite(String rowId, boolean favorite);

    void setLocked(String rowId, boolean locked);

    void setMuted(String rowId, boolean muted);

    void setRunning(String rowId, boolean running);
}
