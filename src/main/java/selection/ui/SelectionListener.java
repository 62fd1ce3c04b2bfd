/*
 * Callback pair for the available and selected scene lists; it extends Serializable, so
 * implementations must be serializable too.
 */
package selection.ui;

import app.home.model.Scene;

import java.io.Serializable;
import java.util.List;

public interface SelectionListener extends Serializable {
    void onListsChanged(List<Scene> available, List<Scene> selected);

    void onListsRequested(List<Scene> available, List<Scene> selected);
}
