/*
 * View side of scene selection: showLists and updateLists get both scene lists, showSelection the
 * whole selection, and onItemToggled whether a scene was just selected.
 */
package selection.ui;

import app.home.model.Scene;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

public interface SelectionView extends MvpView {
    void showSelection(DeviceSelection selection);

    void showLists(List<Scene> available, List<Scene> selected);

    void onItemToggled(boolean newState);

    void updateLists(List<Scene> available, List<Scene> selected);
}
