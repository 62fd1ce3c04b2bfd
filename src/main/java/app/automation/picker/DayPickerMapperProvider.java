package app.automation.picker;

import X7.d_2;

public final class DayPickerMapperProvider implements d_2<DayPickerMapper> {

    /**
     * Each call returns a new mapper; nothing is cached.
     */
    public static DayPickerMapper create() {
        return new DayPickerMapper();
    }

    @Override
    public DayPickerMapper get() {
        return create();
    }

}
