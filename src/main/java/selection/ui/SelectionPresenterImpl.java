/*
 * Keeps one DeviceSelection and relays it to the attached view. setSelection must come before any
 * other call, since each of them reads the selection's lists. toggleItem moves a scene between the
 * two lists in place, so the next showLists or refreshLists passes the same, already changed list
 * objects.
 */
package selection.ui;

import app.home.model.Scene;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;

public class SelectionPresenterImpl extends BasePresenter<SelectionView> implements SelectionPresenter<SelectionView> {
    private DeviceSelection selection;

    @Override
    protected SelectionView nullView() {
        return new NullSelectionView();
    }

    @Override
    public void refreshLists() {
        view().updateLists(selection.getAvailable(), selection.getSelected());
    }

    @Override
    public void toggleItem(Scene item) {
        // The scene id doubles as the selection flag: id 1 means selected, any other id means
        // available. Example: a scene with id 2 moves to the selected list and gets id 1; toggling
        // again moves it back and sets id 2.
        boolean stateMarker = item.getId() != 1;

        if (stateMarker) {
            selection.getAvailable().remove(item);
            selection.getSelected().add(item);
            item.setId(1);
        } else {
            selection.getSelected().remove(item);
            selection.getAvailable().add(item);
            item.setId(2);
        }
        // Sends true when the scene was just selected and false when it was just deselected.
        view().onItemToggled(stateMarker);
    }

    @Override
    public void setSelection(DeviceSelection selection) {
        this.selection = selection;
    }

    @Override
    public void showCurrentSelection() {
        view().showSelection(selection);
    }

    @Override
    public void showLists() {
        view().showLists(selection.getAvailable(), selection.getSelected());
    }
}
