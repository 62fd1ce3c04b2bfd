/*
 * Receives automation edit events: item check changes by uuid and whether the user caused them,
 * trigger on/off state, and edit mode.
 */
package trigger.mapping;

public interface AutomationEditListener {
    void onItemCheckedChanged(String uuid, boolean isChecked, boolean userInteraction);

    void onTriggerStateChanged(String trigger, boolean state);

    void onEditModeChanged(boolean editMode);
}
