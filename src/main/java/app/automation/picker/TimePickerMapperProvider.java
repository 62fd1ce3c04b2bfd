/*
 * Dagger factory whose get and create each return a new TimePickerMapper, which holds no state.
 */
package app.automation.picker;

import dagger.internal.Factory;

public final class TimePickerMapperProvider implements Factory<TimePickerMapper> {

    public static TimePickerMapper create() {
        return new TimePickerMapper();
    }

    @Override
    public TimePickerMapper get() {
        return create();
    }

}
