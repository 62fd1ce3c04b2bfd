/*
 * Callbacks for a name being selected, renamed from old to new, or removed.
 */
package app.listeners2;

public interface NameCallbacks {

    void onNameSelected(String name);

    void onNamesChanged(String oldName, String newName);

    void onNameRemoved(String name);
}
