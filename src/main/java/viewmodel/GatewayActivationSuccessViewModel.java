package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the activation's success screen, kept across configuration changes: whether it has been
 * shown and whether the user went on to the pairing wizard from it. The screen itself tracks both
 * steps and opens the wizard; the first commit names no other work for them.
 */
public class GatewayActivationSuccessViewModel extends ViewModel {

    private final MutableLiveData<Boolean> shown = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> confirmed = new MutableLiveData<>(false);

    public GatewayActivationSuccessViewModel() {
    }

    public void onViewShown() {
        shown.setValue(true);
    }

    public void onConfirm() {
        confirmed.setValue(true);
    }
}
