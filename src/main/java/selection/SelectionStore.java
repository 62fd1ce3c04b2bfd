package selection;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The one selection that a list in edit mode works on: whether editing is on and which ids are
 * selected. Shared by the screen and its list adapter.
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

    public Set<String> getSelectedUuids() {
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
