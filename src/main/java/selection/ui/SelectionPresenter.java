/*
 * Presenter contract for scene selection: it takes a DeviceSelection, pushes its lists or the
 * whole selection to the view, and toggles single scenes.
 */
package selection.ui;

import app.home.model.Scene;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface SelectionPresenter<V extends SelectionView> extends ViewAttachable<V> {

    void showLists();

    void toggleItem(Scene item);

    void setSelection(DeviceSelection selection);

    void refreshLists();

    void showCurrentSelection();
}
