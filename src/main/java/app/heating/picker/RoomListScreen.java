package app.heating.picker;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;
import java.util.Map;

/**
 * Picker of the week days to copy a day's heating triggers to.
 */
public interface RoomListScreen extends MvpView {

    void showDayTriggers(List<String> days, Map<Integer, List<CachedHeatingTrigger>> triggersByIndex,
                         Map<String, Integer> dayIndexes, List<CachedHeatingTrigger> triggers);

    void showSelectedDays(List<Integer> selectedIndices);

    /** Stands in while no screen is attached; does nothing. */
    class Empty implements RoomListScreen {
        @Override
        public void showDayTriggers(List<String> days, Map<Integer, List<CachedHeatingTrigger>> triggersByIndex,
                                    Map<String, Integer> dayIndexes, List<CachedHeatingTrigger> triggers) {
        }

        @Override
        public void showSelectedDays(List<Integer> selectedIndices) {
        }
    }
}
