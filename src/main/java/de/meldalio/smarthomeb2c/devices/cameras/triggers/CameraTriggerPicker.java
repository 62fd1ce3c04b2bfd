/*
 * Adapts the camera trigger options to the option picker and keeps the view model's selection in
 * step with it. The constructor preselects the triggers the view model already holds. Every single
 * selection, select all and deselect all writes the picker's selected options back to the view
 * model, which publishes a new state.
 */
package de.meldalio.smarthomeb2c.devices.cameras.triggers;

import java.util.List;

import choice.ChoiceItem;

import de.meldalio.smarthomeb2c.commons.view.optionListPicker.OptionPickerAdapter;

public class CameraTriggerPicker extends OptionPickerAdapter<String> {
    private CameraTriggerViewModel viewModel;

    CameraTriggerPicker(List<ChoiceItem<String>> options, CameraTriggerViewModel viewModel) {
        super(options, null, true);
        this.viewModel = viewModel;
        // Each previously selected trigger is selected by its value, the trigger name, which is
        // the same value the options carry.
        for (ChoiceItem<String> option : viewModel.getSelectedTriggers()) {
            this.selectItem(option.getValue());
        }
    }

    private void saveSelection() {
        this.viewModel.setSelectedTriggers(this.getSelectedOptions());
    }

    @Override
    public void selectAll() {
        // The superclass updates the selection first, so saveSelection reads the new set of
        // selected options.
        super.selectAll();
        this.saveSelection();
    }

    @Override
    public void deselectAll() {
        super.deselectAll();
        this.saveSelection();
    }

    @Override
    public void onSelected(ChoiceItem<String> option) {
        super.onSelected(option);
        this.saveSelection();
    }
}
