package selection;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The remote-control selection screen's shared state: whether the list is in edit mode and the
 * parent UUIDs linked while editing. The screen and its list adapter read and change it.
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

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public Set<String> getSelectedIds() {
        return selectedIds;
    }

    public void link(String id) {
        selectedIds.add(id);
    }

    public void unlink(String id) {
        selectedIds.remove(id);
    }

    public void clear() {
        selectedIds.clear();
    }
}
