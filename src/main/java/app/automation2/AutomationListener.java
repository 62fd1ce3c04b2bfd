/*
 * Callbacks keyed by row id for switching automation row flags, plus one visibility switch that
 * takes no row.
 */
package app.automation2;

public interface AutomationListener extends AutomationStateListener {
    void setActive(String rowId, boolean active);

    void setRepeating(String rowId, boolean repeating);

    void setSelected(boolean selected, String rowId);

    void setTarget(boolean target, String rowId);

    void setVisible(boolean visible);
}
