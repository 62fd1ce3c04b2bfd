/*
 * Hosts the GDPR screen: it inflates its view binding, sets up the toolbar through the base class
 * overrides, and on first creation places the agreements list and the delete-agreements panel into
 * two containers. Its public methods act for hosted fragments. They push the history and profile
 * deletion screens on top with back-stack entries, show error toasts (GdprAgreementsFragment uses
 * this) and replace the toolbar title.
 */
package com.welvotra.sdks.smartvoicekitui.screens.gdpr

import com.welvotra.sdks.smartvoicekitwidgets.ViewIds as IdResources
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.welvotra.sdks.smartvoicekitui.screens.base.BaseActivity
import com.welvotra.sdks.smartvoicekitui.screens.deleteall.HistoryDeleteAllFragment
import com.welvotra.sdks.smartvoicekitui.screens.gdpr.deleteprofile.DeleteUserProfileFragment
import com.welvotra.sdks.smartvoicekitwidgets.StandardToastIcon
import com.welvotra.sdks.smartvoicekitwidgets.ToastPresenter
import databinding.ActivityGdprBinding
import deleteagreements.GdprDeleteAgreementsFragment

/**
 * GDPR features
 *
 * @constructor Create empty GDPR activity
 */
class GdprActivity : BaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; NONE skips locking,
     * so this must only be read on the main thread.
     */
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivityGdprBinding.inflate(layoutInflater)
    }

    /**
     * to show the fragment for deleting all the history
     */
    fun showDeleteAllHistoryFragment() {
        // Uses add rather than replace, so the deletion screen is stacked over the container's
        // current content. The back-stack entry lets Back pop it and show what was there before.
        supportFragmentManager.beginTransaction()
            .add(IdResources.gdpr_fragment_container, HistoryDeleteAllFragment.newInstance(false))
            .addToBackStack(null)
            .commit()
    }

    /**
     * to show the fragment for deleting user profile
     */
    fun showDeleteUserProfileFragment() {
        supportFragmentManager.beginTransaction()
            .add(IdResources.gdpr_fragment_container, DeleteUserProfileFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    /**
     * method to show error toast
     */
    fun showErrorToast(message: String) {
        // The toast is anchored to the root GDPR container and shows the error icon, resolved with
        // the application context.
        ToastPresenter
            .make(binding.gdprContainer, message, icon = StandardToastIcon.resolveDrawable(StandardToastIcon.ERROR, applicationContext))
            .show()
    }

    /**
     * to set the text for toolbar
     *
     * @param title
     */
    fun setToolbarTitle(title: String) {
        // Writes the same view that titleView exposes, so it replaces whatever title is shown.
        binding.toolbar.toolbarTitle.text = title
    }

    override val toolbar: Toolbar get() = binding.toolbar.customToolbar

    override val titleText: String get() = getString(StringResources.gdpr_toolbar_title_svkcommons)

    override val titleView: TextView get() = binding.toolbar.toolbarTitle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setupToolbar, because the toolbar and title getters read views from
        // this binding.
        setContentView(binding.root)

        setupToolbar()

        // On recreation the fragment manager restores these fragments itself. Committing them
        // again would create duplicates.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    IdResources.gdpr_agreements_container,
                    GdprAgreementsFragment.newInstance()
                )
                .replace(IdResources.gdpr_delete_agreements_container, GdprDeleteAgreementsFragment.newInstance())
                .commit()
        }
    }
}
