package app.status2;

import androidx.fragment.app.FragmentManager;

import com.squareup.otto.Subscribe;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.commons.view.durationPicker.GenericMinutePickerFragment;
import de.meldalio.smarthomeb2c.commons.view.optionListPicker.OptionPickerBottomSheetFragment;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import model.NameValue;

/**
 * Component that allows showing a minute picker and retrieve the selected value through a callback function.
 */
public class PickerResultRouter {

    /**
     * Maps each picker's correlation id to its callback. Entries are removed when their result is
     * delivered, or all at once by unregister().
     */
    private final ConcurrentHashMap<String, Callback2<?>> callbacks = new ConcurrentHashMap<>();

    private final Bus          bus;
    private       FragmentManager fragmentManager;

    public PickerResultRouter(final Bus bus) {

        this.bus = bus;

    }

    public void unregister() {

        callbacks.clear();
        // Clears pending callbacks before leaving the bus, so no result delivered later finds a
        // stale callback.
        bus.unregister(this);

    }

    public void register(final FragmentManager fragmentManager) {

        this.fragmentManager = fragmentManager;
        // The fragment manager must be set here before showMinutePicker is called. Otherwise the
        // picker is shown with a null manager.
        bus.register(this);

    }

    public void showMinutePicker(final GenericMinutePickerFragment.Model model, final Callback2<Integer> callback) {

        // the id links the picker's result event back to this callback
        final String correlationId = UUID.randomUUID().toString();

        callbacks.put(correlationId, callback);

        GenericMinutePickerFragment.newInstance(correlationId, model)
                .show(fragmentManager, OptionPickerBottomSheetFragment.TAG);

    }

    /**
     * Receives every option selection on the bus. The name carries the correlation id, and results
     * whose id is unknown are ignored.
     */
    @Subscribe
    public void onOptionSelection(final NameValue nameValue) {

        final Callback2<?> callback = callbacks.remove(nameValue.getName());

        if (callback != null)
            ((Callback2)callback).callback(nameValue.getValue());

    }

    @FunctionalInterface
    public interface Callback2<T> {

        void callback(T value);

    }

}
