package mower;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.squareup.otto.Bus;

import app.devicemenu.DeviceRepository;
import com.squareup.otto.Subscribe;
import app.resources.ResourceIds2;
import app.status2.StatusStyles;

import de.meldalio.smarthome.android.event.success.UpdateDevicePropertySuccessEvent;

import garden.device.MowerDevice;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Mower screen: the mower's state icon and texts and one button that starts or stops it. While a
 * command is under way the progress bar shows (stepCount holds its visibility) and the button is
 * disabled.
 */
public class MowerViewModel extends ViewModel {

    /**
     * Snapshot of one mower state as the screen shows it; texts are resolved with the context
     * given to init.
     */
    public static final class ViewState {
        private final MowerDevice device;
        private final Context context;
        private final StatusStyles styles;

        ViewState(final MowerDevice device, final Context context, final StatusStyles styles) {
            this.device = device.cloneDevice();
            this.context = context;
            this.styles = styles;
        }

        public String getButtonText() {
            return context.getString(device.isOn() ? ResourceIds2.mower_action_stop : ResourceIds2.mower_action_start);
        }

        public int getIconRes() {
            return styles.getIconRes(device);
        }

        public String getTitle() {
            return device.getName();
        }

        public String getSubtitle() {
            return context.getString(styles.getTextRes(device));
        }

        /** A mower in error or in an unknown state cannot be started or stopped. */
        public boolean isEnabled() {
            return device.isStateKnown();
        }
    }

    private final MutableLiveData<ViewState> state = new MutableLiveData<>();
    private final MutableLiveData<Integer> stepCount = new MutableLiveData<>(View.GONE);

    private final DeviceRepository deviceRepository;
    private final MowerController mowerController;
    private final Bus eventBus;
    private final StatusStyles styles = new StatusStyles();
    private final CompositeDisposable disposables = new CompositeDisposable();

    private MowerDevice device;
    private Context context;

    public MowerViewModel(final DeviceRepository deviceRepository, final MowerController mowerController, final Bus eventBus) {
        this.deviceRepository = deviceRepository;
        this.mowerController = mowerController;
        this.eventBus = eventBus;
    }

    public void init(final String deviceId, final Context context) {
        this.context = context;
        device = (MowerDevice) deviceRepository.getDevice(deviceId);
        state.setValue(new ViewState(device, context, styles));
        eventBus.register(this);
    }

    /** The gateway's reports of device properties, once applied to the devices: shows the mower anew. */
    @Subscribe
    public void onDeviceUpdate(final UpdateDevicePropertySuccessEvent event) {
        onMowerUpdate((MowerDevice) deviceRepository.getDevice(device.getUuid()));
    }

    private void onMowerUpdate(final MowerDevice mower) {
        device = mower;
        state.postValue(new ViewState(mower, context, styles));
        stepCount.postValue(View.GONE);
    }

    public void onConfirm() {
        stepCount.setValue(View.VISIBLE);
        disposables.add(mowerController.toggleMower(device).subscribe(
                () -> { },
                throwable -> stepCount.postValue(View.GONE)));
    }

    public MutableLiveData<ViewState> getState() {
        return state;
    }

    public MutableLiveData<Integer> getStepCount() {
        return stepCount;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        eventBus.unregister(this);
        disposables.dispose();
    }
}
