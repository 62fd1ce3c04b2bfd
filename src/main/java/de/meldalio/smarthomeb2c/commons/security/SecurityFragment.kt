/*
 * Builds the security settings screen from two SecurityItem rows inside SecurityItemsBinding.
 * Injection runs in onAttach, so both stores are set before onCreateView reads them. Each row
 * shows its stored value first and only then gets a listener, which writes every later toggle back
 * to the matching store.
 */
package de.meldalio.smarthomeb2c.commons.security

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.resources.ResourceIds2
import app.ui.binding.SecurityItemsBinding
import dagger.android.support.AndroidSupportInjection
import feature.flag.FeatureFlagStore
import feature.flag.RemoteSettingsStore

/**
 * Security settings: the app lock (biometrics or device credential) and whether screenshots of the
 * app are allowed. The injector (app.injection.security.SecurityFragmentInjector) sets both stores.
 */
class SecurityFragment : Fragment() {

    lateinit var featureFlagStore: FeatureFlagStore
    lateinit var remoteSettingsStore: RemoteSettingsStore

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreateView, which reads both lateinit stores; reading a store that is
        // still unset throws.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Requires a non-null container: the !! throws when the fragment is created without one.
        val binding = SecurityItemsBinding.inflate(inflater, container!!, false)
        binding.header.titleBar.titleText.setText(ResourceIds2.security_title)
        binding.header.titleBar.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // The lock can only be switched on where the device offers biometrics or a credential.
        binding.firstItem.apply {
            setTexts(getString(ResourceIds2.security_app_lock_title), getString(ResourceIds2.security_app_lock_description))
            setSwitchState(remoteSettingsStore.isBiometricLockActive(requireContext()))
            setSwitchEnabled(remoteSettingsStore.isBiometricsAvailable(requireContext()))
            // Registered after setSwitchState, so showing the stored state does not write it back.
            setOnCheckChangedListener { _, isChecked ->
                remoteSettingsStore.setSecurityEnabled(isChecked)
            }
        }
        binding.secondItem.apply {
            setTexts(getString(ResourceIds2.security_screenshots_title), getString(ResourceIds2.security_screenshots_description))
            setSwitchState(featureFlagStore.isScreenshotEnabled())
            // The window is fetched with requireActivity on each change, which throws if the
            // fragment is no longer attached.
            setOnCheckChangedListener { _, isChecked ->
                featureFlagStore.setScreenshotEnabled(isChecked, requireActivity().window)
            }
        }
        return binding.root
    }

    companion object {
        fun newInstance(): SecurityFragment = SecurityFragment()
    }
}
