package selection;

import java.util.HashSet;
import java.util.Set;

/**
 * The one selection of the remote-control reorder screen: whether it is in edit mode and which
 * parent uuids are linked. Shared by the screen (RemoteSelectionFragment) and its list adapter.
 */
public final class SelectionStore {

    private static final SelectionStore INSTANCE = new SelectionStore();

    private final Set<String> selectedIds = new HashSet<>();
    private boolean editing;

    private SelectionStore() {
    }

    public static SelectionStore getInstance() {
        return INSTANCE;
    }

    public void link(String id) {
        selectedIds.add(id);
    }

    public void unlink(String id) {
        selectedIds.remove(id);
    }

    public Set<String> getSelectedIds() {
        return selectedIds;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void clear() {
        selectedIds.clear();
    }
}
