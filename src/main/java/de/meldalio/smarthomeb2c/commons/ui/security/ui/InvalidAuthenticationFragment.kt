package de.meldalio.smarthomeb2c.commons.ui.security.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import app.resources.LayoutIds
import app.resources.ResourceIds
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import feature.flag.RemoteSettingsStore
import javax.inject.Inject

/**
 * The lock screen that covers the app while the app lock asks for biometrics or the device
 * credential. Its button asks again; once the lock is off it closes itself.
 */
class InvalidAuthenticationFragment : Fragment(LayoutIds.fragment_invalid_authentication) {

    @Inject
    lateinit var remoteSettingsStore: RemoteSettingsStore

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BraderoApplication.getInstance().appComponent.injectInvalidAuthenticationFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(ResourceIds.invalid_authentication_unlock).setOnClickListener {
            remoteSettingsStore.showBiometricPrompt(requireActivity())
        }
    }

    override fun onResume() {
        super.onResume()
        if (!remoteSettingsStore.isBiometricLockActive(requireContext())) {
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): InvalidAuthenticationFragment = InvalidAuthenticationFragment()
    }
}
