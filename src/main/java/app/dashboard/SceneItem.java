/*
 * Dashboard row of kind SCENE carrying a scene id, a label, a sort order, selected and enabled
 * flags, and an observable checked value.
 */
package app.dashboard;

import androidx.databinding.ObservableField;

public class SceneItem extends DashboardItem {

    public final ObservableField<Boolean> checked = new ObservableField<>();
    public String sceneId;
    public String label;
    public int sortOrder;
    public boolean selected;
    public boolean enabled;

    @Override
    public ItemType getType() {
        return ItemType.SCENE;
    }


}
