/*
 * Runs the voice conversation setup as a small state machine exposed through LiveData. Each
 * trigger (start, accepting the agreement, a login result or a logout event) recomputes the state
 * from the session and a stored flag, and the state is published only when it changes. Moving into
 * READY reads the backend token, gives it to the skill repository and then syncs devices, all on
 * the main dispatcher. Event bus subscriptions are collected in a composite disposable that is
 * cleared when the view model is cleared.
 */
package de.meldalio.smarthomeb2c.voices.converstation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.analytics2.UserPropertyRecorder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.session.AuthenticationFacade
import de.meldalio.smarthome.gwcomm.entities.OAuth2Token
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.voices.skills.SkillRepository
import app.core.ErrorConsumer
import events.EventBus
import events.EventLogout
import events.Result
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import voices.conversation.inject.ConversationLogs
import io.reactivex.rxkotlin.addTo

internal class ConversationViewModel(
    private val preferencesProvider: PreferencesProvider,
    private val skillRepository: SkillRepository,
    private val backendTokenLiveData: LiveData<OAuth2Token>,
    private val countlyPropertyTracker: UserPropertyRecorder
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private var stateLiveData = MutableLiveData<SetupState>()
    /**
     * Last published state. It starts at LOADING, which determineState never returns, so the first
     * updateState call always publishes.
     */
    private var currentState: SetupState = SetupState.LOADING

    fun getState() = stateLiveData as LiveData<SetupState>

    /**
     * Both event streams are subscribed before the first state is computed. Each call adds new
     * subscriptions, so calling it twice would make every event be handled twice.
     */
    fun start() {
        observeLoginEvents()
        observeTokenEvents()

        updateState()
    }

    fun onAgreementAccepted() {
        // Once this is false, shouldShowAgreement returns false and a user with a session moves to
        // READY.
        preferencesProvider.putBoolean("showAgreementScreen", false)

        updateState()
    }

    private fun determineState(): SetupState {
        if (!AuthenticationFacade.hasSession()) {
            return SetupState.NEED_LOGIN
        }

        // This is recorded on every evaluation that has a session, even when the resulting state
        // is unchanged.
        countlyPropertyTracker.recordUserProperty("voiceSetUp", true)

        return when {
            shouldShowAgreement() -> SetupState.NEED_AGREEMENT
            else -> SetupState.READY
        }
    }

    private fun handleError(message: String) {
        // Resetting to LOADING makes the next updateState publish even if the recomputed state
        // matches the one before the login attempt. For example, NEED_LOGIN followed by a cancel
        // gives NEED_LOGIN again and republishes it.
        currentState = SetupState.LOADING

        ConversationLogs.logger.warn(message)

        updateState()
    }

    private fun shouldShowAgreement(): Boolean =
        preferencesProvider.getBoolean("showAgreementScreen", true)

    /**
     * Retrieves the access token, registers it with the skill repository and then runs [onSuccess]
     */
    private fun launchTokenSetup(onSuccess: () -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                try {
                    // A missing token is thrown here, inside the try, so it is logged by the
                    // catch below.
                    val token = backendTokenLiveData.value
                        ?: throw IllegalStateException("Voice: No Bradero token")

                    // onSuccess runs only after the token is set. An exception from either step is
                    // only logged, and the state stays READY.
                    skillRepository.setSmartHomeToken(token)
                    onSuccess()
                } catch (e: Exception) {
                    ConversationLogs.logger.info("Voice: Couldn't set Bradero token", e)
                }
            }
        }
    }

    private fun observeTokenEvents() {
        EventBus
            .observe(EventLogout::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Other events of this type are ignored.
                if (it.isLogout) updateState()
            }, ErrorConsumer())
            .addTo(disposables)
    }

    private fun observeLoginEvents() {
        EventBus
            .observe(Result::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loginResultEvent ->
                stateLiveData.value = SetupState.LOADING
                currentState = SetupState.LOADING

                // LOADING is set synchronously on the main thread before the result is handled.
                // updateState then uses postValue, so observers see LOADING first.
                when (loginResultEvent) {
                    is Result.SuccessResult -> {
                        ConversationLogs.logger.info("Voice: Platform login success")

                        updateState()
                    }

                    is Result.CancelledResult -> handleError("Voice: Platform login canceled")

                    is Result.ErrorResult -> handleError("Voice: Platform login error")
                }
            }, ErrorConsumer())
            .addTo(disposables)
    }

    override fun onCleared() {
        // viewModelScope coroutines are cancelled by ViewModel itself, so only the Rx
        // subscriptions need disposing here.
        disposables.clear()
        super.onCleared()
    }

    private fun syncDevices() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                try {
                    skillRepository.syncDevices()
                } catch (e: Exception) {
                    ConversationLogs.logger.info("Voice: Couldn't sync devices", e)
                }
            }
        }
    }

    private fun updateState() {
        val newState = determineState()

        // A repeated state is dropped, so READY triggers token setup and device sync only when it
        // is first entered.
        if (newState == currentState) {
            return
        }

        currentState = newState
        stateLiveData.postValue(newState)

        when (newState) {
            SetupState.READY -> launchTokenSetup { syncDevices() }
            else -> Unit
        }
    }

    enum class SetupState {
        LOADING, READY, NEED_LOGIN, NEED_AGREEMENT
    }
}
