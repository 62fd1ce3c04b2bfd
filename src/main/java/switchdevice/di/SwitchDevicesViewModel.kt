/*
 * Shows the virtual buttons of one parent remote, read from the device registry, as LiveData, and
 * changes key bindings through the assign and remove use cases. Each change is a Completable run
 * through the async transformer and held in one CompositeDisposable, which onCleared clears.
 */
package switchdevice.di

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.commands.Command
import app.keybinding.AssignCommandToKeyUseCase
import app.keybinding.RemoveKeyBindingUseCase
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton
import de.meldalio.smarthomeb2c.commons.util.RxUtils
import io.reactivex.disposables.CompositeDisposable
import remotecontrol.RemoteControlButtonHandler

@SuppressLint("CheckResult")
class SwitchDevicesViewModel(
        private val remoteControlCache: DeviceRegistry,
        private val getListKeyBindingUseCase: RemoteControlButtonHandler,
        private val removeKeyBindingUseCase: RemoveKeyBindingUseCase,
        private val assignCommandToKeyUseCase: AssignCommandToKeyUseCase,
        private val rxUtils: RxUtils
) : ViewModel() {

    private val disposables = CompositeDisposable()

    init {
        getListKeyBindingUseCase.loadKeyBindings()
    }

    val buttons = MutableLiveData<List<VirtualButton>>()
    val loading = MutableLiveData<Boolean>()

    fun loadButtons(parentUid: String) {
        // The list is set synchronously, and LiveData requires setValue to be called on the main
        // thread.
        buttons.setValue(remoteControlCache.getRemotesByParent(parentUid))
    }

    fun assignCommands(buttonId: String, triggerType: String, commands: List<Command>) {
        // The error consumer is empty, so a failed assignment is dropped silently instead of going
        // to RxJava's global error handler.
        disposables.add(
               assignCommandToKeyUseCase.execute(buttonId, triggerType, commands)
                      .compose(rxUtils.getAsyncCompletableTransformer())
                      .doOnComplete { onCompleted() }
                      .subscribe({ }, { })
        )
    }

    fun removeKeyBinding(uuid: String?, triggerType: String?) {
        var realTriggerType = triggerType
        // Example: "press" and "pressAgain" both become "shortPress". Every other value, including
        // null, passes through unchanged.
        if (triggerType == "press" || triggerType == "pressAgain") {
            realTriggerType = "shortPress"
        }

        // If uuid or the trigger type is null, this throws NullPointerException before any work
        // starts.
        disposables.add(
                removeKeyBindingUseCase.execute(uuid!!, realTriggerType!!)
                        .compose(rxUtils.getAsyncCompletableTransformer())
                        .doOnComplete { onCompleted() }
                        .subscribe({ }, { })
        )
    }

    private fun onCompleted() {}

    override fun onCleared() {
        // Disposes pending operations so their callbacks no longer run once the view model is
        // gone.
        disposables.clear()
        super.onCleared()
    }
}
