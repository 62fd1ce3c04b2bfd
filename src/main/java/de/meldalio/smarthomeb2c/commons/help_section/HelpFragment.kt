/*
 * Shows a help menu whose rows open sub-pages, toggle stored preferences or launch an external
 * app. Injection runs in onAttach, and onViewCreated then binds the layout, builds the view model
 * and wires every row. Sub-pages are stacked over the host activity's container through
 * addFragment, so each one is closed by a Back press. The logging state comes from the stored
 * preference and a feature flag, and it feeds both the switch and the nested view model's
 * LiveData. That LiveData's observer enables or disables the log share and delete buttons.
 * Toggling logging stores the choice, updates the LiveData and offers an app restart.
 */
package de.meldalio.smarthomeb2c.commons.help_section

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PackageManager.NameNotFoundException
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.HelpScreenBinding
import app.core.AppRestarter
import app.core.FragmentTransactionHelper
import de.meldalio.smarthomeb2c.commons.callback.CallbackFragment
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import de.meldalio.smarthomeb2c.commons.fragment.InfoMenuHelpPageFragment
import de.meldalio.smarthomeb2c.commons.fragment.VersionFragment
import de.meldalio.smarthomeb2c.commons.licenses.LicenseListFragment
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper
import de.meldalio.smarthomeb2c.commons.util.AnalyticsTracker
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.commons.util.WebUtils
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import links.LinkUtils
import app.logging2.LogFileManager
import app.logging2.LogfileSender
import app.logging2.OnDemandLoggingPreference
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.resources.LayoutIds
import resources.ResourceIds
import resources.StringIds

/**
 * The layout id goes to the Fragment constructor, so the base class inflates it and onViewCreated
 * only has to bind the view it receives.
 */
class HelpFragment : Fragment(LayoutIds.help_fragment_info_menu) {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<HelpViewModel>

    @Inject
    lateinit var freemiumAvailability: FreemiumAvailability

    @Inject
    lateinit var webUtils: WebUtils

    @Inject
    lateinit var sentryHelper: SentryHelper

    @Inject
    lateinit var trackingUtils: AnalyticsTracker

    @Inject
    lateinit var linkUtils: LinkUtils

    @Inject
    lateinit var preferencesProvider: PreferencesProvider

    @Inject
    lateinit var onDemandLogging: OnDemandLoggingPreference

    @Inject
    lateinit var shareLogs: LogfileSender

    @Inject
    lateinit var clearLogs: LogFileManager

    @Inject
    lateinit var featureFlags: FeatureFlags
    /**
     * Assigned in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var helpFragmentInfoMenuBinding: HelpScreenBinding

    /**
     * Holds only the logging flag, so the enabled state of the share and delete buttons follows
     * one observed value instead of being set by hand in each place that changes logging.
     */
    class HelpViewModel : ViewModel() {
        val loggingEnabled = MutableLiveData<Boolean>()
    }

    /**
     * Obtained in onViewCreated through the injected factory and scoped to this fragment, so it
     * outlives configuration changes of the view.
     */
    private lateinit var viewModel: HelpViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onViewCreated, because the view model factory and
        // all other injected fields are used as soon as the view is set up.
        AndroidSupportInjection.inject(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        helpFragmentInfoMenuBinding = HelpScreenBinding.bind(view)
        // Must come after the binding and before setupListeners, which registers an observer on
        // this view model's LiveData.
        viewModel = ViewModelProvider(this, viewModelFactory)[HelpViewModel::class.java]
        setupToolbar()
        updateWhatsNewVisibility()
        setupListeners()
    }

    /**
     * Uses add rather than replace, so this help screen stays underneath the new page. The tag
     * also names the back stack entry, so one Back press removes exactly that page.
     */
    private fun addFragment(
        fragmentManager: FragmentManager,
        fragmentToAdd: Fragment,
        tag: String,
    ) {
        val fragmentTransaction =
            fragmentManager.beginTransaction()
        FragmentTransactionHelper.prepare(fragmentTransaction)
        fragmentTransaction.add(ResourceIds.U3, fragmentToAdd, tag)
        fragmentTransaction.addToBackStack(tag)
        fragmentTransaction.commit()
    }

    private fun showFaqPage() {
        activity?.let { activity ->
            // Track whenever FAQs are accessed
            trackingUtils.trackEvent("help:faq")
            // Create info menu FAQ fragment
            val fragmentToNavigate =
                InfoMenuHelpPageFragment.newInstance(
                    getString(StringIds.g),
                    StringIds.cd,
                )
            val fragmentManager = activity.supportFragmentManager

            addFragment(fragmentManager, fragmentToNavigate!!, "info_menu_faq_fragment")
        }
    }

    private fun showCallbackPage() {
        activity?.let { activity ->
            addFragment(
                activity.supportFragmentManager,
                CallbackFragment.create(),
                "callbackFragment",
            )
        }
    }

    private fun showLicensesPage() {
        activity?.let { activity ->
            addFragment(activity.supportFragmentManager, LicenseListFragment(), "licenses_fragment")
        }
    }

    /**
     * The preference is written before the LiveData changes, so the stored value and the button
     * states agree even if the dialog is never confirmed. The message depends on the new state,
     * and the dialog is not cancelable, so the user has to pick one of its two buttons.
     */
    private fun onLoggingToggled(checked: Boolean) {
        onDemandLogging.setEnabled(checked)
        viewModel.loggingEnabled.value = checked
        activity?.let { activity ->
            AlertDialog.Builder(activity)
                .setTitle(getString(StringIds.bf))
                .setMessage(getString(if (checked) StringIds.Xe else StringIds.Ye))
                .setPositiveButton(getString(StringIds.af)) { dialog, _ ->
                    dialog.dismiss()
                    // Only the positive button restarts the app; the negative one closes the
                    // dialog and leaves the new setting stored while the app keeps running.
                    AppRestarter().restart(activity)
                }.setNegativeButton(getString(StringIds.Ze)) { dialog, _ ->
                    dialog.dismiss()
                }.setCancelable(false)
                .create()
                .show()
        }
    }

    /**
     * Opens the companion app only when it is installed, enabled and has a launch intent. In every
     * other case it falls through to the store page URL through webUtils. If the package
     * disappears between the install check and this lookup, the exception is reported and the
     * store page opens. Without a context it does nothing.
     */
    private fun openCustomerCenter() {
        val context = context ?: return
        if (isCustomerCenterInstalled()) {
            val pm: PackageManager = context.packageManager

            try {
                val applicationInfo = pm.getApplicationInfo("de.meldalio.android.customercenter", 0)

                val appState = applicationInfo.enabled

                if (appState) {
                    val intent: Intent? = pm.getLaunchIntentForPackage("de.meldalio.android.customercenter")
                    intent?.let {
                        it.data = Uri.parse("de.meldalio.android.customercenter")
                        // NEW_TASK starts the other app in its own task instead of on top of this
                        // app's back stack.
                        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        activity?.startActivity(it)
                        // This early return is the only path that skips the store page fallback
                        // below.
                        return
                    }
                }
            } catch (ce: NameNotFoundException) {
                sentryHelper.captureExceptionWithMessage(ce, "Package name not found")
            }
        }
        webUtils.openUrl(
            activity,
            "https://play.google.com/store/apps/details?id=de.meldalio.android.customercenter",
        )
    }

    /**
     * Stores the switch state under the same key that setupListeners reads. Turning tips on also
     * empties the stored set of displayed popups.
     */
    private fun onHelpfulTipsChanged(checked: Boolean) {
        trackingUtils.trackEvent("helpful_tips")
        preferencesProvider.putBoolean("help_inapp_flag_pref_key", checked)
        if (checked) {
            markPopupsDisplayed()
        }
    }

    private fun showCommunityHelpPage() {
        activity?.let { activity ->
            val fragmentToInsert =
                InfoMenuHelpPageFragment.newInstance(
                    "https://help-forum.example/t5/Smart-Home/bd-p/919",
                    StringIds.dd,
                )
            val fragmentManager = activity.supportFragmentManager
            addFragment(fragmentManager, fragmentToInsert!!, "info_menu_telekom_helps_fragment")
        }
    }

    private fun showVersionPage() {
        activity?.let { activity ->
            val fragmentToInsert = VersionFragment()
            val fragmentManager = activity.supportFragmentManager
            addFragment(fragmentManager, fragmentToInsert, "tag_version_fragment")
        }
    }

    private fun showWhatsNewPage() {
        activity?.let { activity ->
            trackingUtils.trackEvent("help:whatsnew")
            val fragmentToInsert =
                InfoMenuHelpPageFragment.newInstance(
                    linkUtils.getLink("6.7"),
                    StringIds.xf,
                )
            val fragmentManager = activity.supportFragmentManager
            addFragment(fragmentManager, fragmentToInsert!!, "tag_new_features_fragment")
        }
    }

    private fun setupListeners() {
        // Defaults to true, so tips count as enabled until the user turns them off.
        val helpfultTipsEnabled =
            preferencesProvider.getBoolean(
                "help_inapp_flag_pref_key",
                true,
            )

        // The switch state is restored before its listener is attached, so restoring it does not
        // run onHelpfulTipsChanged or send its tracking event.
        helpFragmentInfoMenuBinding.helpSection6.setSwitchState(helpfultTipsEnabled)
        helpFragmentInfoMenuBinding.helpSection3.setOnClickListener { showCallbackPage() }
        helpFragmentInfoMenuBinding.helpSection5.setOnClickListener { openCustomerCenter() }
        helpFragmentInfoMenuBinding.helpSection7.setOnClickListener { showCommunityHelpPage() }
        helpFragmentInfoMenuBinding.helpSection2.setOnClickListener { showFaqPage() }
        helpFragmentInfoMenuBinding.helpSection6.setOnCheckChangedListener { _, isChecked ->
            onHelpfulTipsChanged(isChecked)
        }
        helpFragmentInfoMenuBinding.helpSection9.setOnClickListener { showWhatsNewPage() }
        helpFragmentInfoMenuBinding.helpSection8.setOnClickListener { showVersionPage() }
        helpFragmentInfoMenuBinding.helpSection4.setOnClickListener { showLicensesPage() }

        val contentLayout = helpFragmentInfoMenuBinding.contentLayout
        contentLayout.visibility = View.VISIBLE
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // is not registered twice when the view is recreated. For example, logging off disables
        // both the share and the delete button.
        viewModel.loggingEnabled.observe(
            viewLifecycleOwner,
            Observer {
                helpFragmentInfoMenuBinding.contactButton.isEnabled = it
                helpFragmentInfoMenuBinding.closeButton.isEnabled = it
            },
        )
        helpFragmentInfoMenuBinding.contactButton.setOnClickListener {
            activity?.let {
                shareLogs.shareLogfiles(it)
            }
        }
        helpFragmentInfoMenuBinding.closeButton.setOnClickListener {
            clearLogs.deleteAll()
        }
        // The forced flag overrides the preference. With the preference false and the flag true,
        // the switch shows on and is locked, and the LiveData carries true, so both log buttons
        // stay enabled.
        val isForced: Boolean = featureFlags.`is`("insights.logging.forced")
        val loggingEnabled: Boolean = onDemandLogging.isEnabled() || isForced
        helpFragmentInfoMenuBinding.helpSection1.setSwitchState(loggingEnabled)
        helpFragmentInfoMenuBinding.helpSection1.setSwitchEnabled(!isForced)
        // postValue hands the value to the main thread, and the observer registered above applies
        // it once the view lifecycle is active.
        viewModel.loggingEnabled.postValue(loggingEnabled)
        // Attached after setSwitchState so that restoring the switch does not run onLoggingToggled
        // and open the restart dialog.
        helpFragmentInfoMenuBinding.helpSection1.setOnCheckChangedListener { _, checked ->
            onLoggingToggled(checked)
        }
    }

    private fun setupToolbar() {
        helpFragmentInfoMenuBinding.header.toolbar.setNavigationOnClickListener {
            // The toolbar's navigation icon behaves like the system Back button.
            requireActivity().onBackPressed()
        }
        helpFragmentInfoMenuBinding.header.titleText.text = getString(StringIds.of)
    }

    /**
     * The what's-new row is visible only while freemium is disabled. Otherwise it is set to GONE,
     * so it takes no space.
     */
    private fun updateWhatsNewVisibility() {
        val isFreemiumEnabled: Boolean = freemiumAvailability.isFreemiumEnabled()
        helpFragmentInfoMenuBinding.helpSection9.visibility =
            if (!isFreemiumEnabled) View.VISIBLE else View.GONE
    }

    /**
     * getPackageInfo is used only as an existence check: NameNotFoundException means the app is
     * not installed, and it is logged at info level. Also returns false when the fragment has no
     * context.
     */
    private fun isCustomerCenterInstalled(): Boolean {
        var installed = false
        context?.let { context: Context ->
            val pm: PackageManager = context.packageManager
            try {
                pm.getPackageInfo("de.meldalio.android.customercenter", PackageManager.GET_ACTIVITIES)
                installed = true
            } catch (e: NameNotFoundException) {
                logger.info("CareCenter application is not installed", e)
            }
        }
        return installed
    }

    /**
     * Replaces the stored set with an empty one, which clears the record of which popups were
     * shown.
     */
    private fun markPopupsDisplayed() {
        preferencesProvider.putStringSet("Displayed Popups", HashSet<String>())
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(HelpFragment::class.java)

        /**
         * Builds an instance without arguments, because the fragment reads all its state from
         * injected objects.
         */
        fun createInstance(): HelpFragment {
            return HelpFragment()
        }
    }
}
