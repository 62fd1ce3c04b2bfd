/*
 * Presenter side of the duration picker, attached to a DurationPickerView through ViewAttachable.
 */
package de.meldalio.smarthomeb2c.automations.actions.duration;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface DurationPickerContract {

    interface Presenter extends ViewAttachable<DurationPickerView> {

        void onTimeChanged(boolean isMinutes, int newVal);

        void onTypeChanged(int newValue);

        void initPickers(int duration);
    }
}
