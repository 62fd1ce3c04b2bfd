/*
 * Dagger factory whose get and create each return a new DayPickerMapper, which holds no state.
 */
package app.automation.picker;

import dagger.internal.Factory;

public final class DayPickerMapperProvider implements Factory<DayPickerMapper> {

    public static DayPickerMapper create() {
        return new DayPickerMapper();
    }

    @Override
    public DayPickerMapper get() {
        return create();
    }

}
