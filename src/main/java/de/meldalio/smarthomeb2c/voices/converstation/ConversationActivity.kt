/*
 * Hosts the voice tab and swaps its screens by the setup state that ConversationViewModel emits.
 * onCreate injects its fields and builds the privacy settings and conversation view models with
 * injected factories. It then wires the agreement save and the logout event to them, and only
 * after that calls start. showScreen adds a screen only when none with its tag exists, so a state
 * that arrives again, for example after rotation, keeps the restored fragment.
 */
package de.meldalio.smarthomeb2c.voices.converstation

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.resources.LayoutIds
import auth.session.PlatformTokenRepository
import de.meldalio.mvk.core.MagentaVoiceKitCore
import dagger.android.AndroidInjection
import javax.inject.Inject
import de.meldalio.networking.NetworkingFacade
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.voices.settings.UserAgreementViewModel
import de.meldalio.smarthomeb2c.voices.settings.VoiceDataUsageAgreementFragment
import de.meldalio.smarthomeb2c.voices.settings.VoiceSettingsFragment
import app.resources.ResourceIds
import voice.settings.PrivacySettingsViewModel

/**
 * The voice tab: ConversationViewModel decides whether the voice data agreement is shown in the
 * container or the conversation, which stays in its host and shows its screens in the container.
 * The agreement screen only flags its save on the shared UserAgreementViewModel; this activity
 * turns that into the accepted agreement.
 */
class ConversationActivity : AppCompatActivity() {

    @Inject
    lateinit var networkingFacade: NetworkingFacade

    @Inject
    internal lateinit var conversationViewModelFactory: ViewModelFactory<ConversationViewModel>

    @Inject
    lateinit var voiceSkillViewModelFactory: ViewModelFactory<PrivacySettingsViewModel>

    /**
     * Built with the default factory and scoped to this activity, so the agreement screen works on
     * this same instance and its saved flag.
     */
    private val agreementViewModel by viewModels<UserAgreementViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the factories are set before any restored
        // fragment can reach the activity.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_conversation)

        // Created here so that the fragments' activityViewModels find them with their factories.
        val settingsViewModel = ViewModelProvider(this, voiceSkillViewModelFactory)[PrivacySettingsViewModel::class.java]
        // A logout event starts the platform login flow again, with this activity as its host.
        settingsViewModel.logoutEvent.observe(this) {
            (MagentaVoiceKitCore.getAuthenticationRepository() as PlatformTokenRepository).startLoginFlow(this)
        }
        val viewModel = ViewModelProvider(this, conversationViewModelFactory)[ConversationViewModel::class.java]

        // saved is compared with true, so a null or false value does nothing.
        agreementViewModel.saved.observe(this) { saved ->
            if (saved == true) {
                viewModel.onAgreementAccepted()
            }
        }

        // Any state other than the three below leaves the current screens as they are.
        viewModel.getState().observe(this) { state ->
            when (state) {
                // READY puts the conversation in its own host. The other two states use the
                // default container and replace whatever screen is there.
                ConversationViewModel.SetupState.READY ->
                    showScreen(ConversationFragment.create(), ConversationFragment::class.java.name, ResourceIds.conversationHost)
                ConversationViewModel.SetupState.NEED_LOGIN ->
                    showScreen(VoiceSettingsFragment().apply { hideToolbar() }, VoiceSettingsFragment::class.java.name)
                ConversationViewModel.SetupState.NEED_AGREEMENT ->
                    showScreen(VoiceDataUsageAgreementFragment(), VoiceDataUsageAgreementFragment::class.java.name)
                else -> Unit
            }
        }
        // start is called last, after every observer above is registered.
        viewModel.start()
    }

    /**
     * The tag check keeps an existing fragment, so a repeated state never stacks a second
     * instance. containerId defaults to the shared container.
     */
    private fun showScreen(fragment: androidx.fragment.app.Fragment, tag: String, containerId: Int = ResourceIds.container) {
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction()
                .replace(containerId, fragment, tag)
                .commit()
        }
    }
}
