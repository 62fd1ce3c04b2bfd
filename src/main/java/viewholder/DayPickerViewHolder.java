/*
 * View holder that shows a day picker and writes the user's day selection back into the bound view
 * model.
 */
package viewholder;

import app.ui.binding.DayPickerBinding;

import android.view.View;

import de.meldalio.smarthomeb2c.automations.sensorDetail.time.entity.DayPickerViewModel;
import de.meldalio.smarthomeb2c.commons.view.dayPicker.OnDaySelectionListener;

import java.util.List;

public final class DayPickerViewHolder extends BaseViewHolder<DayPickerViewModel> implements OnDaySelectionListener {
    private DayPickerViewModel viewModel;
    private DayPickerBinding binding;

    public DayPickerViewHolder(View itemView) {
        super(itemView);
        // The binding is created once per holder view and reused across binds.
        binding = DayPickerBinding.bind(itemView);
    }

    @Override
    public void onSelectionChanged(List<String> days) {
        // Writes into whichever model was bound last; a selection made before the first bind would
        // find viewModel null.
        viewModel.setDays(days);
    }

    @Override
    public void bind(DayPickerViewModel viewModel) {
        this.viewModel = viewModel;
        // The model is stored before the listener is set, so selection callbacks reach the current
        // model.
        binding.dayPicker.setViewModel(viewModel);
        binding.dayPicker.setListener(this);
    }
}
