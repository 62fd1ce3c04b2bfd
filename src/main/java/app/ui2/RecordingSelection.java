/*
 * Tracks which recordings are selected and whether selection mode is on, matching recordings by
 * equals rather than identity; update reconciles the selection with a freshly loaded list.
 */
package app.ui2;

import de.meldalio.smarthomeb2c.cameras.model.Recording;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class RecordingSelection {
    private final List<Recording> recordings = new LinkedList<>();
    private boolean selectionMode;

    /**
     * Returns the stored instance equal to the argument, or null; remove relies on it to drop the
     * stored object.
     */
    private Recording findRecording(Recording recording) {
        for (Recording current : recordings) {
            if (recording.equals(current)) {
                return current;
            }
        }
        return null;
    }

    public void startSelection() {
        selectionMode = true;
    }

    public void clearSelection() {
        recordings.clear();
        selectionMode = false;
    }

    public void remove(Recording recording) {
        Recording current = findRecording(recording);
        if (current != null) {
            recordings.remove(current);
        }
    }

    public List<Recording> getRecordings() {
        // A read-only copy, so later selection changes do not show through.
        return Collections.unmodifiableList(new ArrayList<>(recordings));
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public boolean contains(Recording recording) {
        return findRecording(recording) != null;
    }

    public void add(Recording recording) {
        if (contains(recording)) {
            return;
        }
        recordings.add(recording);
    }

    // Keeps only the selected recordings that are still present in the given list.
    private void replaceWithFiltered(List<Recording> recordings) {
        // Matches are gathered first because contains reads the field list, which must stay intact
        // until the loop ends; the new list's instances and order then replace the old ones.
        // Selected A and B with new list B and C leaves B.
        List<Recording> temp = new ArrayList<>();
        for (Recording recording : recordings) {
            if (contains(recording)) {
                temp.add(recording);
            }
        }
        this.recordings.clear();
        this.recordings.addAll(temp);
    }

    public void update(List<Recording> recordings) {
        // Only an empty list during selection mode also ends selection mode; otherwise an empty
        // list just empties the selection.
        if (isSelectionMode() && recordings.size() == 0) {
            clearSelection();
        } else {
            replaceWithFiltered(recordings);
        }
    }
}
