/*
 * Turns a ScheduleTime into a TimePickerViewModel with its type, its offset, and the hour and
 * minute of its Calendar. HOUR_OF_DAY gives 24-hour values, so 14:30 yields hour 14 and minute 30.
 * The labeled variant builds the same model and then sets the label.
 */
package app.automation.picker;

import app.schedule2.ScheduleTime;

import de.meldalio.smarthomeb2c.automations.sensorDetail.time.entity.TimePickerViewModel;

import java.util.Calendar;

public class TimePickerMapper {

    TimePickerMapper() {

    }

    public TimePickerViewModel toViewModel(ScheduleTime scheduleTime) {
        Calendar time = scheduleTime.getTime();
        return new TimePickerViewModel(scheduleTime.getType(), time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), scheduleTime.getOffset());
    }

    public TimePickerViewModel toViewModelWithLabel(ScheduleTime scheduleTime, String label) {
        TimePickerViewModel so = toViewModel(scheduleTime);
        so.setLabel(label);
        return so;
    }

}
