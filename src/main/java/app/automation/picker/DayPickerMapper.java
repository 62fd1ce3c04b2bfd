/*
 * Maps a Schedule to a DayPickerViewModel using only its days. The constructor is package-private,
 * so code outside the package gets instances from DayPickerMapperProvider.
 */
package app.automation.picker;

import app.schedule2.Schedule;

import de.meldalio.smarthomeb2c.automations.sensorDetail.time.entity.DayPickerViewModel;

public class DayPickerMapper {

    DayPickerMapper() {

    }

    public DayPickerViewModel toViewModel(Schedule schedule) {
        DayPickerViewModel viewModel = new DayPickerViewModel(schedule.getDays());
        return viewModel;
    }

}
