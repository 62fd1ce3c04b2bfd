/*
 * Supplies one WizardPageFragment per WizardPage entry and hands each its position, so the
 * fragment looks up its own page.
 */
package de.meldalio.smarthomeb2c.wizard.wizardActivity.pages

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import wizard.WizardPage

// Behavior 1: only the current fragment is resumed.
class WizardPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, 1) {

    override fun getItem(position: Int): WizardPageFragment = WizardPageFragment.newInstance(position)

    override fun getCount() = WizardPage.values().size
}
