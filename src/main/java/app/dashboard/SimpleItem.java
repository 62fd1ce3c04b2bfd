package app.dashboard;

import androidx.databinding.ObservableBoolean;

/**
 * Device item for the simple card; reports SIMPLE so the adapter inflates the simple card layout.
 */
public class SimpleItem extends DeviceItem {

    // Read by the group row's card binding (CardItemBinding3Impl): the title always shows, at full alpha.
    public final ObservableBoolean enabled = new ObservableBoolean(true);

    public boolean isTitleVisible() {
        return true;
    }

    @Override
    public ControlType getControlType() {
        return ControlType.SIMPLE;
    }

}
