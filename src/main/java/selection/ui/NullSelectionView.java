/*
 * Implements every SelectionView method with an empty body; SelectionPresenterImpl returns it from
 * nullView, so calls routed to it have no effect.
 */
package selection.ui;

import app.home.model.Scene;

import java.util.List;

public class NullSelectionView implements SelectionView {
    @Override
    public void showSelection(DeviceSelection selection) {
    }

    @Override
    public void showLists(List<Scene> available, List<Scene> selected) {
    }

    @Override
    public void onItemToggled(boolean newState) {
    }

    @Override
    public void updateLists(List<Scene> available, List<Scene> selected) {
    }
}
