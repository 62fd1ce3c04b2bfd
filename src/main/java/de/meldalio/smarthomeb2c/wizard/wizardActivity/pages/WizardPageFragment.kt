/*
 * Shows one wizard page as an icon and a label. newInstance stores the pager position in the
 * fragment arguments, and onViewCreated reads it back to pick the WizardPage entry to bind.
 */
package de.meldalio.smarthomeb2c.wizard.wizardActivity.pages

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.ui.binding.ImageTextLayoutBinding
import app.resources.LayoutIds
import wizard.WizardPage

class WizardPageFragment : Fragment(LayoutIds.image_text_layout) {

    companion object {

        private const val ARG_PAGER_POSITION = "arg_pager_position"
        fun newInstance(pagerPosition: Int) =
                WizardPageFragment().apply {
                    arguments = bundleOf(ARG_PAGER_POSITION to pagerPosition)
                }
    }

    private fun bindPage(pagerPosition: Int, binding: ImageTextLayoutBinding) {
        // The position indexes WizardPage.values() in declaration order, so a position outside 0
        // until the entry count throws.
        val page = WizardPage.values()[pagerPosition]
        binding.icon.setImageResource(page.imageResId)
        binding.label.setText(page.textId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = ImageTextLayoutBinding.bind(view)
        // Without arguments the views stay unbound; if the key is missing, getInt returns 0.
        arguments?.let {
            val pagerPosition = it.getInt(ARG_PAGER_POSITION)
            bindPage(pagerPosition, binding)
        }
    }
}
