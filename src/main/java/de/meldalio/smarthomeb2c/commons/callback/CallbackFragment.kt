/*
 * Shows a screen with a titled toolbar whose navigation icon goes back, and an action button that
 * opens a URL taken from string resources in a Custom Tab. Both views come from one binding
 * created in onViewCreated.
 */
package de.meldalio.smarthomeb2c.commons.callback

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.ui.binding.IncludedButtonBinding

class CallbackFragment: Fragment(LayoutIds.callbackLayout) {

    private fun bindToolbar(toolbarBinding: IncludedButtonBinding) {
        toolbarBinding.includedBinding.apply {
            // Back navigation is delegated to the hosting activity's back handling.
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            titleText.text = getString(ResourceIds2.callbackTitle)
        }
    }

    private fun bindActionButton(binding: IncludedButtonBinding) {
        binding.actionButton.apply {
            // The button is made visible here, so it only appears after binding.
            visibility = View.VISIBLE
            setOnClickListener { openInCustomTab() }
        }
    }

    private fun openInCustomTab() {
        // setShowTitle makes the tab toolbar show the page title instead of only the URL.
        val customTabsIntent = CustomTabsIntent.Builder().setShowTitle(true).build()
        val fallbackUrl = getString(ResourceIds2.callbackUrl)
        customTabsIntent.launchUrl(requireContext(), Uri.parse(fallbackUrl))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(IncludedButtonBinding.bind(view)) {
            bindToolbar(this)
            bindActionButton(this)
        }
    }

    companion object {
        fun create() = CallbackFragment()
    }

}
