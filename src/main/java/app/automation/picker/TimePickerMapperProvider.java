package app.automation.picker;

import X7.d_2;

public final class TimePickerMapperProvider implements d_2<TimePickerMapper> {

    /**
     * Each call returns a new mapper; nothing is cached.
     */
    public static TimePickerMapper create() {
        return new TimePickerMapper();
    }

    @Override
    public TimePickerMapper get() {
        return create();
    }

}
