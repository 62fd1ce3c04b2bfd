/*
 * Exposes whether a network connection is possible as LiveData, starting with loading off and
 * connection not possible. checkConnection answers at once on the calling thread.
 * scheduleConnectionCheck shows loading, waits three seconds, then publishes its result on the
 * main thread. Pending delayed checks sit in a shared CompositeDisposable that is disposed when
 * the ViewModel is cleared, so none report after that.
 */
package connection

import analytics.tracking.ActivationTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.meldalio.smarthomeb2c.networking.NetworkManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ConnectionViewModel(private val networkManager: NetworkManager, private val sessionTracker: ActivationTracker) : ViewModel() {

    private val logger: Logger = LoggerFactory.getLogger(ConnectionViewModel::class.java)

    private val state = MutableLiveData<ConnectionViewState>()

    private val disposables = CompositeDisposable()

    init {
        // Seeding a value lets scheduleConnectionCheck copy it; without it the copy in
        // doOnSubscribe would post null.
        state.value = ConnectionViewState(false, false)
    }

    fun checkConnection() {
        val isPossible = networkManager.isNetworkAvailable()
        logger.debug("Checking current network connection. isPossible = $isPossible")
        // A synchronous check always turns the loading flag off.
        state.value = ConnectionViewState(false, isPossible)
    }

    fun getConnectionState(): LiveData<ConnectionViewState> {
        return state
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Reports the no-connection state to the session tracker.
     */
    fun resetSession() {
        sessionTracker.trackNoConnection()
    }

    /**
     * Checks the network connection once after a three-second delay, showing the loading state meanwhile.
     */
    fun scheduleConnectionCheck() {
        // Each call adds its own timer, so repeated calls run independent checks that each
        // overwrite the state when they finish.
        disposables.add(
            Observable.timer(3, TimeUnit.SECONDS)
                .doOnSubscribe {
                    sessionTracker.trackNoConnectionRetry()
                    // This runs on the io thread chosen by subscribeOn, so postValue is used
                    // instead of setting value directly.
                    state.postValue(state.value?.copy(isLoading = true))
                }
                .map { networkManager.isNetworkAvailable() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    state.value = ConnectionViewState(false, it)
                }, {
                    logger.debug("Error when checking network connection", it)
                    state.value = ConnectionViewState(false, false)
                })
        )
    }

}
