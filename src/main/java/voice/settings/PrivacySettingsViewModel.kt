/*
 * Backs the voice privacy settings: voiceEnabled starts from whether an authentication session
 * exists, and each change to it recomputes logoutInProgress. Logout clicks are tracked and raised
 * as one-shot events, while launchLogout deletes the skill tokens in the view model's scope and
 * then turns voiceEnabled off.
 */
package voice.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.di.factories2.SkillTokenRemover
import app.ui.SingleLiveEvent
import auth.session.AuthenticationFacade
import de.meldalio.tracking.Tracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PrivacySettingsViewModel(
    private val logoutUseCase: SkillTokenRemover,
    private val tracker: Tracker
): ViewModel() {

    private val voiceEnabled = MutableLiveData<Boolean>()
    private val logoutInProgress = MutableLiveData<Boolean>()
    val logoutEvent = SingleLiveEvent<Any>()

    var loginPromptAllowed = true

    val logoutInProgressLive: LiveData<Boolean>
        get() = logoutInProgress
    val voiceEnabledLive: LiveData<Boolean>
        get() = voiceEnabled

    fun observeVoiceState() {
        voiceEnabled.setValue(AuthenticationFacade.hasSession())
        // Example: with loginPromptAllowed true and voice turned off, logoutInProgress becomes
        // true, while any enabled voice state gives false.
        voiceEnabledLive.observeForever(ChangeObserver({
            enabled -> logoutInProgress.postValue(loginPromptAllowed && !enabled)
        }))
    }

    fun onLogoutClicked() {
        tracker.getGlobalFlow().startEvent("voice.tbs.login").send()
        logoutEvent.postValue(Any())
    }

    fun launchLogout(): Job = viewModelScope.launch {
        tracker.getGlobalFlow().startEvent("voice.tbs.logout").send()
        try {
            logoutUseCase.deleteTokens(null)
            // Reached only if token deletion did not throw, so a failed logout leaves voiceEnabled
            // unchanged.
            voiceEnabled.setValue(false)
        } catch (e: Exception) {
            LogoutLogger.log.info("Cannot log out of the voice skill", e)
        }
    }
}
