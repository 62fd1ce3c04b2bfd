package app.presentation;

import androidx.lifecycle.MutableLiveData;

/**
 * Asks the scene device selection to reload its devices: an editing screen posts true, the
 * selection screen observes it.
 */
public class DeviceRefreshObservable extends MutableLiveData<Boolean> {

    /**
     * Safe from any thread; the value reaches observers on the main thread.
     */
    public void post(Boolean value) {
        postValue(value);
    }
}
