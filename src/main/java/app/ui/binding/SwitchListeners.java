package app.ui.binding;

import android.widget.CompoundButton;

/**
 * The checked-change callback that data binding writes for a layout's onCheckedChanged
 * expressions: it forwards the change to its binding together with the id of the listener.
 */
public final class SwitchListeners implements CompoundButton.OnCheckedChangeListener {
    final CheckedListener listener;
    final int sourceId;

    public SwitchListeners(CheckedListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        listener.onCheckedChanged(sourceId, buttonView, isChecked);
    }

    public interface CheckedListener {
        void onCheckedChanged(int sourceId, CompoundButton buttonView, boolean isChecked);
    }
}
