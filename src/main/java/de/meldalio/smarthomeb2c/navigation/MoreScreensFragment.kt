/*
 * Builds the app's "more" menu screen, where each entry either opens another screen, launches an
 * external app or web page, or starts logout. Dagger injects dependencies in onAttach, and
 * onCreateView then inflates the data-bound layout and attaches a fragment-scoped
 * ThermalControlViewModel. onViewCreated wires every menu entry, starts the news and connection
 * observers, and finally hands the fragment arguments to the view model. Most entries record a
 * tracking event and then push a fragment through commitFragment, which adds it to one of two
 * containers on the back stack. The companion builders set the arguments that restoreNewsState
 * later receives.
 */
package de.meldalio.smarthomeb2c.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.core.FragmentTransactionHelper
import app.conversation.setOnDebouncedClickListener as setSafeOnClickListener
import app.di.storage.PairingMode
import dagger.android.support.AndroidSupportInjection
import app.resources.AppStyles
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.StringIds
import app.thermal.ui.ThermalControlViewModel
import app.ui.binding.MenuBindingBase
import de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemFragment
import de.meldalio.smarthomeb2c.automations.overview.AutomationsOverviewFragment
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import de.meldalio.smarthomeb2c.commons.fragment.FeedbackMenuFragment
import de.meldalio.smarthomeb2c.commons.fragment.NetworkSettingsFragment
import de.meldalio.smarthomeb2c.commons.fragment.SettingsFragment
import de.meldalio.smarthomeb2c.commons.help_section.HelpFragment
import de.meldalio.smarthomeb2c.commons.ui.BaseMainActivity
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity
import de.meldalio.smarthomeb2c.commons.ui.WebviewActivity
import de.meldalio.smarthomeb2c.commons.util.AppLauncher
import de.meldalio.smarthomeb2c.commons.util.Utils
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.commons.util.VersionProvider
import de.meldalio.smarthomeb2c.commons.util.WebUtils
import de.meldalio.smarthomeb2c.commons.util.WebViewNavigator
import de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfilesOverviewFragment
import de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragment
import de.meldalio.smarthomeb2c.migration.FederateAccountDialog
import de.meldalio.smarthomeb2c.networking.GatewayConnectionMonitor
import de.meldalio.smarthomeb2c.news.NewsOverviewFragment
import de.meldalio.smarthomeb2c.news.details.NewsDetails
import de.meldalio.smarthomeb2c.news.details.NewsDetailsFragment
import de.meldalio.smarthomeb2c.scenes.overview.ScenesOverviewFragment
import javax.inject.Inject
import home.NavigationTracker
import privacypolicy.DataPrivacyZip

class MoreScreensFragment : Fragment() {

    /**
     * Used only as the creation factory for the viewModels delegate in onCreateView, so it must be
     * injected before the view is created.
     */
    @Inject
    lateinit var factory: ViewModelFactory<ThermalControlViewModel>

    @Inject
    lateinit var appLauncher: AppLauncher

    @Inject
    lateinit var webUtils: WebUtils

    @Inject
    lateinit var tracker: NavigationTracker

    /**
     * Despite the name, getVersion() returns a string resource id, and openPrivacyPolicy resolves
     * it to the fallback privacy document address.
     */
    @Inject
    lateinit var getPrivacyPolicyUrl: VersionProvider

    @Inject
    lateinit var utils: Utils

    @Inject
    lateinit var getDataPrivacyZip: DataPrivacyZip

    @Inject
    lateinit var featureFlags : FeatureFlags

    /**
     * Its connection-type LiveData drives the text and icon of the connection indicator.
     */
    @Inject
    lateinit var currentConnection : GatewayConnectionMonitor

    @Inject
    lateinit var loadCustomWebFragmentUseCase: WebViewNavigator

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException. After onDestroyView it still points at the unbound
     * binding until the next view is created.
     */
    lateinit var binding: MenuBindingBase
    lateinit var viewModel: ThermalControlViewModel

    /**
     * Injection runs here because onAttach comes before onCreateView, which reads factory. Without
     * it, the lateinit fields would throw on first use.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.more_screens_fragment,
            container,
            false
        )
        // The lazy delegate is read at once. Because the ViewModel is scoped to the fragment, a
        // recreated view gets the same instance back.
        viewModel = viewModels<ThermalControlViewModel> { factory }.value
        binding.viewModel = viewModel
        // Binds LiveData expressions in the layout to the view lifecycle, so updates stop once the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        binding.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title string is formatted with the webshop name as its argument.
        binding.devicesWebshopMenuItem.setTitle(getString(StringIds.webshopMenuTitle, getString(StringIds.webshopName)))
        setupMenuItems()
        // Runs after setupMenuItems, so the news observers and the news menu click listener are
        // already attached when the arguments are applied.
        viewModel.restoreNewsState(arguments)
    }

    private fun setupMenuItems() {
        setupConnectionIndicator()
        observeNewsState()
        // setSafeOnClickListener is setOnDebouncedClickListener imported under an alias. All
        // listeners here except the connection indicator's use it.
        binding.addDeviceMenuItem.setSafeOnClickListener{ onAddDeviceClicked(it) }
        binding.scenesMenuItem.setSafeOnClickListener{ onScenesClicked(it) }
        binding.automationsMenuItem.setSafeOnClickListener{ onAutomationsClicked(it) }
        binding.heatingMenuItem.setSafeOnClickListener{ onHeatingClicked(it) }
        binding.alarmSystemMenuItem.setSafeOnClickListener{ onAlarmClicked(it) }
        binding.houseSitterMenuItem.setSafeOnClickListener{ onHouseSitterClicked(it) }
        binding.camerasMenuItem.setSafeOnClickListener{ onCamerasClicked(it) }
        binding.smappeeMenuItem.setSafeOnClickListener { onSmappeeClicked(it) }
        binding.settingsMenuItem.setSafeOnClickListener{ onSettingsClicked(it) }
        binding.devicesWebshopMenuItem.setSafeOnClickListener{ onDevicesWebshopClicked(it) }
        binding.helpMenuItem.setSafeOnClickListener{ onHelpClicked(it) }
        binding.imprintMenuItem.setSafeOnClickListener{ onImprintClicked(it) }
        binding.feedbackMenuItem.setSafeOnClickListener { onFeedbackClicked(it) }
        binding.privacyMenuItem.setSafeOnClickListener { onPrivacyClicked(it) }
        binding.upgradeFreemiumButton.setSafeOnClickListener { onUpgradeFreemiumClicked(it) }
        binding.logoutButton.setSafeOnClickListener { onLogoutClicked(it) }
        binding.toTelekomLoginButton.setSafeOnClickListener { onToTelekomLoginClicked(it) }
        binding.plugwiseItem.setSafeOnClickListener { onPlugwiseClicked(it) }
        binding.newsMenuItem.setSafeOnClickListener { onNewsClicked(it) }

        // `is` needs backticks because it is a Kotlin keyword. The item is only ever hidden here
        // and is never shown again once the flag is off.
        if (!featureFlags.`is`("NewCX.moengage.cardsEnabled")){
            binding.moEngageMenuItem.visibility = View.GONE
        }
    }

    private fun observeNewsState() {
        // The !! throws a NullPointerException if the unread count LiveData ever emits null.
        viewModel.getUnreadNewsCount().observe(viewLifecycleOwner) { count ->
            binding.newsMenuItem.setupNotificationsCounter(count!!)
        }

        // Null emissions are ignored. Each non-null one reloads news and adds another details
        // fragment on the back stack.
        viewModel.getLatestNews().observe(viewLifecycleOwner) { news ->
            news?.let {
                viewModel.reloadNews()
                showFragment(NewsDetailsFragment.newInstance(news), "news_details_fragment")
            }
        }

        // A true value opens the overview by simulating a tap, so it goes through the same
        // listener path as a user tap. closeNewsOverview is then called only for true values.
        viewModel.getNewsOverviewOpen().observe(viewLifecycleOwner) { open ->
            if (open) {
                binding.newsMenuItem.performClick()
                viewModel.closeNewsOverview()
            }
        }

        // The overview is opened first and the chosen news is passed to showNews afterwards. A
        // null emission still performs the click before the !! throws.
        viewModel.getSelectedNews().observe(viewLifecycleOwner) { news ->
            binding.newsMenuItem.performClick()
            viewModel.showNews(news!!)
        }
    }


    private fun setupConnectionIndicator() {
        // A null connection type or a detached fragment leaves the indicator unchanged. For
        // example, LOCAL yields the local text with the local icon drawn at the left of the text.
        currentConnection.getConnectionType().observe(viewLifecycleOwner) { connectionType ->
            context?.let { ctx ->
                connectionType ?: return@observe
                val (text, icon) = when (connectionType) {
                    GatewayConnectionMonitor.ConnectionType.REMOTE ->
                        StringIds.connectionRemote to DrawableIds.connectionRemoteIcon
                    GatewayConnectionMonitor.ConnectionType.LOCAL ->
                        StringIds.connectionLocal to DrawableIds.connectionLocalIcon
                    GatewayConnectionMonitor.ConnectionType.NONE ->
                        StringIds.connectionNone to DrawableIds.connectionNoneIcon
                }
                binding.connectionIndicator.connectionText.setText(text)
                binding.connectionIndicator.connectionText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(ctx, icon),
                    null,
                    null,
                    null
                )
            }
        }
        // This listener uses the plain setOnClickListener, not the debounced alias.
        binding.connectionIndicator.connectionText.setOnClickListener {
            onConnectionIndicatorClicked(
                it
            )
        }
    }


    private fun onDevicesWebshopClicked(view: View) {
        tracker.trackMenuWebShop()
        showWebshopDialog()
    }

    private fun onHelpClicked(view: View) {
        tracker.trackMenuHelp()
        showFragment(HelpFragment.createInstance(), "tag_help_fragment")
    }

    private fun onImprintClicked(view: View) {
        tracker.trackMenuImprint()
        val url = getString(StringIds.imprintUrl)
        val title = getString(StringIds.imprintTitle)
        WebviewActivity.start(requireActivity(), title, url)
    }

    private fun onFeedbackClicked(view: View) {
        tracker.trackMenuFeedback()
        showFullscreenFragment(FeedbackMenuFragment(), "tag_survey_fragment")
    }

    private fun onPrivacyClicked(view: View) {
        tracker.trackMenuPrivacy()
        openPrivacyPolicy()
    }

    private fun onUpgradeFreemiumClicked(view: View) {
        // Reads only the current value of the credentials LiveData. If either it or the binding's
        // view model is null, null values go into the message's format arguments.
        val privacyDocumentInfo = binding.viewModel?.getFreemiumCredentials()?.value
        val message = getString(
            StringIds.upgradeFreemiumMessage,
            privacyDocumentInfo?.documentName,
            privacyDocumentInfo?.documentVersion
        )
        // Passes activity, which is null when the fragment is detached.
        webUtils.showExitDialog(activity, message)
    }

    private fun onLogoutClicked(view: View) {
        tracker.trackMenuLogout()
        // Disabled before logout starts so a second tap cannot start another logout; it is never
        // re-enabled here because the activity is expected to leave this screen. The cast throws
        // if the host is not a BaseMainActivity.
        binding.logoutButton.isClickable = false
        (activity as BaseMainActivity).logout(false)
    }

    private fun onToTelekomLoginClicked(view: View) {
        tracker.trackMenuSwitchToTelekom()
        showFederateDialog()
    }

    /**
     * The network settings screen goes into the fullscreen container, and tracking happens after
     * the transaction is committed.
     */
    private fun onConnectionIndicatorClicked(view: View) {
        showFullscreenFragment(NetworkSettingsFragment(), "tag_network_settings_fragment")
        tracker.trackMenuConnectionIndicator()
    }

    private fun onPlugwiseClicked(view: View) {
        // The thermal control URL comes from the view model, and the web view is placed through
        // the parent fragment manager under the given tag.
        loadCustomWebFragmentUseCase.showWebView(
            parentFragmentManager,
            viewModel.getThermalControlUrl(),
            "tag_plugwise_fragment",
            false
        )
    }

    private fun onAddDeviceClicked(view: View) {
        // This entry logs a raw analytics event through utils instead of a NavigationTracker
        // method.
        utils.analyticsTracker.trackEvent("settings:add_devices")
        activity?.let { activity ->
            utils.appScreenNavigator.showPairingWizard(activity.supportFragmentManager, null, PairingMode.DEFAULT_PAIRING)
        }
    }



    /**
     * Builds and shows the dialog only when the fragment is attached; otherwise the safe call
     * skips show(). The cancel button has an empty handler, so it only dismisses.
     */
    private fun showWebshopDialog() {
        activity?.let { activity ->
            val builder = AlertDialog.Builder(activity, AppStyles.dialogTheme)
            builder.setMessage(getString(StringIds.webshopDialogMessage, getString(StringIds.webshopName)))
            // The URL is opened with the dialog builder's themed context, because the click can
            // run after the fragment's state has changed.
            builder.setPositiveButton(StringIds.webshopDialogConfirm) { _, _ ->
                webUtils.openUrl(builder.context, getString(StringIds.webshopUrl))
            }
            builder.setNegativeButton(StringIds.webshopDialogCancel) { _, _ -> }
            builder.create()
        }?.show()
    }

    private fun onSettingsClicked(view: View) {
        tracker.trackMenuSettings()
        showFragment(SettingsFragment(), "settings_menu_fragment")
    }

    private fun onSmappeeClicked(view: View) {
        tracker.trackMenuSmappee()
        // Launches the external app by its package id string, with null as the third argument.
        appLauncher.launchApp(requireActivity(), "com.smappee.app", null)
    }

    private fun onCamerasClicked(view: View) {
        tracker.trackMenuCameras()
        (activity as MainMenuActivity).showDeviceList(false)
    }

    private fun onAlarmClicked(view: View) {
        tracker.trackMenuAlarm()
        showFragment(AlarmSystemFragment.create(), "tag_alarm_system_fragment")
    }

    private fun onHouseSitterClicked(view: View) {
        tracker.trackMenuHouseSitter()
        showFragment(HouseSitterFragment(), "tag_situation_virtual_resident_fragment")
    }


    /**
     * When openPolicyZip returns an archive, the page is loaded from that archive using
     * getPolicyUrl() as the entry name. When it returns null, the string resource from
     * getVersion() is loaded as a normal page.
     */
    private fun openPrivacyPolicy() {
        val privacyDocumentZip = getDataPrivacyZip.openPolicyZip()
        val filename =
            if (privacyDocumentZip != null)  getDataPrivacyZip.getPolicyUrl() else
                requireContext().getString(getPrivacyPolicyUrl.getVersion())

        privacyDocumentZip?.let  {
            WebviewActivity.startWithZipFile(requireActivity(), getString(StringIds.privacyTitle), filename, it)

        } ?: run {
            WebviewActivity.start(requireActivity(), getString(StringIds.privacyTitle), filename)
        }

    }

    private fun onNewsClicked(view: View) {
        showFragment(NewsOverviewFragment.newInstance(), "news_overview_fragment")
    }

    private fun onScenesClicked(view: View) {
        tracker.trackMenuScenes()
        showFragment(ScenesOverviewFragment(), "tag_scenes_overview_fragment")
    }

    private fun onAutomationsClicked(view: View) {
        tracker.trackMenuRules()
        showFragment(AutomationsOverviewFragment(), "tag_automations_overview_fragment")
    }

    private fun onHeatingClicked(view: View) {
        tracker.trackMenuHeating()
        showFragment(HeatingProfilesOverviewFragment.newInstance(),
            "HeatingProfilesOverviewFragment")
    }

    private fun showFederateDialog() {
        // The activity is cast when the dialog's callback fires, not when the dialog is shown, so
        // the host at that moment must be a BaseMainActivity.
        FederateAccountDialog(true) { (activity as BaseMainActivity).startTelekomLogin() }
            .show(requireActivity().supportFragmentManager, "FederateAccountDialog")
    }

    /**
     * Regular menu destinations use the normal fragment container.
     */
    private fun showFragment(fragment: Fragment, tag: String) {
        commitFragment(fragment, tag, false)
    }

    /**
     * Fullscreen destinations use a separate container; here these are the feedback and network
     * settings screens.
     */
    private fun showFullscreenFragment(fragment: Fragment, tag: String) {
        commitFragment(fragment, tag, true)
    }

    /**
     * Uses add, not replace, so this menu stays underneath. The tag doubles as the back-stack
     * entry name, so pressing back removes the added fragment.
     */
    private fun commitFragment(fragment: Fragment, tag: String, fullscreen: Boolean) {
        val containerId = if (fullscreen) {
            ResourceIds.fullscreenContainer
        } else {
            ResourceIds.fragmentContainer
        }
        parentFragmentManager.beginTransaction().apply {
            // FragmentTransactionHelper.prepare is applied to the transaction before the fragment
            // is added.
            FragmentTransactionHelper.prepare(this)
            add(containerId, fragment, tag)
            addToBackStack(tag)
            commit()
        }
    }

    /**
     * create() sets no arguments, so restoreNewsState receives a null bundle for that instance.
     */
    companion object Factory {
        fun create() = MoreScreensFragment()

        fun createWithNewsDetails(newsDetails: NewsDetails?) = MoreScreensFragment().apply {
            arguments = Bundle().apply {
                // A null newsDetails is still stored under the "newsDetails" key as a null entry.
                putParcelable("newsDetails", newsDetails)
            }
        }

        fun createNewsOverview() = MoreScreensFragment().apply {
            arguments = Bundle().apply {
                // Marks the instance so the "newsOverview" flag reaches restoreNewsState in
                // onViewCreated.
                putBoolean("newsOverview", true)
            }
        }
    }
}
