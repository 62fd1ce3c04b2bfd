/*
 * Device item for toggle cards, reporting TOGGLE. It keeps two separate checked values: a plain
 * field set by setChecked, and an observable one set by updateChecked for binding.
 */
package app.dashboard;

import androidx.databinding.ObservableBoolean;

public class ToggleItem extends DeviceItem {

    private boolean checkedState;

    public ObservableBoolean checkedObservable = new ObservableBoolean();

    public boolean isChecked() {
        return checkedState;
    }

    public void setChecked(boolean checked) {
        checkedState = checked;
    }

    public void updateChecked(boolean checked) {
        checkedObservable.set(checked);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ToggleItem)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ToggleItem otherItem = (ToggleItem) obj;
        // Both checked values must match on top of the base fields, so flipping either one makes
        // the items unequal.
        return checkedState == otherItem.checkedState && checkedObservable.get() == otherItem.checkedObservable.get();
    }

    @Override
    public ControlType getControlType() {
        return ControlType.TOGGLE;
    }
}
