/*
 * View holder for a time picker. bind attaches the view model and registers the holder as
 * listener, and each picker callback writes the hour, minute, offset or reference type into the
 * bound model.
 */
package viewholder;

import app.schedule2.TimeReference;
import app.ui.binding.TimePickerBinding;

import android.view.View;

import de.meldalio.smarthomeb2c.automations.sensorDetail.time.entity.TimePickerViewModel;
import de.meldalio.smarthomeb2c.commons.view.timePicker.TimePickerListener;

public final class TimePickerViewHolder extends BaseViewHolder<TimePickerViewModel> implements TimePickerListener {
    private TimePickerViewModel viewModel;
    private TimePickerBinding binding;

    public TimePickerViewHolder(View itemView) {
        super(itemView);
        binding = TimePickerBinding.bind(itemView);
    }

    @Override public void onHourChanged(int hour) {
        // Like the other callbacks, this needs bind to have run first; before that, viewModel is
        // null.
        viewModel.setHour(hour);
    }

    @Override public void onMinuteChanged(int minute) {
        viewModel.setMinute(minute);
    }

    /**
     * The offset is stored through setSecond, where the model holds it.
     */
    @Override public void onOffsetChanged(int offset) {
        viewModel.setSecond(offset);
    }

    @Override public void onTypeChanged(TimeReference mode) {
        viewModel.setMode(mode);
    }

    @Override
    public void bind(TimePickerViewModel viewModel) {
        // Stored first because the callbacks read this field. The listener is set before the view
        // model, so any callback that setViewModel triggers already reaches this holder.
        this.viewModel = viewModel;
        binding.picker.setListener(this);
        // The model's label becomes the picker's accessibility content description.
        binding.picker.setContentDescription(viewModel.getLabel());
        binding.picker.setViewModel(viewModel);
    }
}
