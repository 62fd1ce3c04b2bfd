package selection;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The one selection of remote-control buttons that the remote selection screen and its list
 * share while the user edits which buttons belong to a remote.
 */
public final class SelectionStore {
    private static final SelectionStore INSTANCE = new SelectionStore();

    private final Set<String> selectedIds = new LinkedHashSet<>();
    private boolean editing;

    private SelectionStore() {
    }

    public static SelectionStore getInstance() {
        return INSTANCE;
    }

    public synchronized void link(String id) {
        selectedIds.add(id);
    }

    public synchronized void unlink(String id) {
        selectedIds.remove(id);
    }

    /** A copy: later changes to the selection do not show in it. */
    public synchronized Set<String> getSelectedIds() {
        return new LinkedHashSet<>(selectedIds);
    }

    public synchronized boolean isEditing() {
        return editing;
    }

    public synchronized void setEditing(boolean editing) {
        this.editing = editing;
    }

    public synchronized void clear() {
        selectedIds.clear();
    }
}
