/*
 * Shows the alarm overview: two profile cards (first for away, second for present), a list of
 * care-alarm devices and empty-state panels, all driven by AlarmSystemPresenter through the
 * AlarmView2 callbacks. onCreate injects dependencies, binds the presenter and registers for
 * back-stack changes. onCreateView inflates the binding, and onViewCreated wires the click
 * listeners before starting the presenter. On tablets, details open in a side container and the
 * chosen card is highlighted. On phones, details open through the navigator or the parent fragment
 * manager, and each back-stack change makes the presenter refresh its state.
 */
package de.meldalio.smarthomeb2c.alarm.fragment

import alarm.AlarmProfileManager
import fenrevex.DeviceKind
import app.alarm2.AlarmView2
import app.alarm3.AlarmSystemPresenter
import app.alarm4.AlarmOverviewAdapter
import app.alarm.dialog.AlarmWizardController
import app.core.FragmentTransactionHelper
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.MenuResources
import app.resources.ResourceIds
import app.resources.ResourceIds2
import app.resources.SoundResourceIds
import app.ui.binding.AlarmOverviewBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.squareup.otto.Bus

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager
import de.meldalio.smarthomeb2c.alarm.care_alarms.overview.PrinoTiaConfigurationFragment
import de.meldalio.smarthomeb2c.alarm.view.AlarmOverviewItem
import de.meldalio.smarthomeb2c.alarm.view.emptydataset.EmptyHouseAlarmProfilesView
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration
import de.meldalio.smarthomeb2c.commons.util.Utils

import javax.inject.Inject

class AlarmSystemFragment : BaseFragment(),
        AlarmView2,
        AlarmOverviewAdapter.AlarmItemListener,
        EmptyHouseAlarmProfilesView.ClickListener,
        FragmentManager.OnBackStackChangedListener {

    companion object AlarmSystemFactory {

        /**
         * The flag is stored under "is_fullscreen_arg" and read back in onCreateView; omitting the
         * argument gives false.
         */
        fun create(isFullscreen: Boolean = false): Fragment {
            val fragment = AlarmSystemFragment()
            fragment.arguments = bundleOf(
                    "is_fullscreen_arg" to isFullscreen
            )
            return fragment
        }
    }

    @Inject
    lateinit var presenter: AlarmSystemPresenter

    @Inject
    lateinit var utils: Utils

    @Inject
    lateinit var layoutConfiguration: LayoutConfiguration

    private var binding: AlarmOverviewBinding? = null
    /**
     * Throws when binding is null, that is before onCreateView or after onDestroyView, so
     * presenter callbacks outside that window crash here.
     */
    private val safeBinding get() = binding!!

    /**
     * Resolved again on every access through requireContext, so these colors can only be read
     * while the fragment is attached.
     */
    private val defaultCardColor
        get() = ContextCompat.getColor(requireContext(), ColorIds.cardBackground)
    private val activeCardColor
        get() = ContextCompat.getColor(requireContext(), ColorIds.cardBackgroundSelected)


    /**
     * Chooses between the fullscreen and main containers when a care-alarm device is opened on a
     * phone.
     */
    private var isFullscreen = false
    /**
     * Filled in onCreate from the session component and handed to presenter.start in
     * onViewCreated.
     */
    private lateinit var prinoTiaMappings: Set<DeviceKind>

    private fun initViews() {

        // init the header
        safeBinding.headerBinding.apply {
            titleBar.titleText.setText(ResourceIds2.alarmSystemTitle)
            titleBar.toolbar.inflateMenu(MenuResources.alarm_system)
            titleBar.toolbar.setNavigationOnClickListener { onBackClicked() }
            // The listener does not check the item id, so a click on any menu item goes to
            // clickActivateMenuItem and is reported as consumed.
            titleBar.toolbar.setOnMenuItemClickListener {
                clickActivateMenuItem()
                true
            }
        }

        // init the items
        safeBinding.secondAlarmItem.root.setOnClickListener {
            // The second card is the present profile and the first card the away profile, matching
            // the choice in updateSubtitle.
            presenter.onPresentClicked()
        }
        safeBinding.firstAlarmItem.root.setOnClickListener {
            presenter.onAwayClicked()
        }
    }

    /**
     * Handles clicks on the back button.
     */
    private fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    /**
     * Handles clicks on the elements in the menu.
     */
    private fun clickActivateMenuItem() {
        utils.tracker.trackEvent("setup_alarmsystem:ok")
        val appScreenNavigator = utils.navigator
        // The event is tracked first, then the settings screen is opened on the activity's
        // fragment manager.
        appScreenNavigator.showAlarmSettings(requireActivity().supportFragmentManager)
    }

    /**
     * Called by the tablet AlarmProfileFragment when it closes: it hides the detail area and
     * removes the card highlight.
     */
    private fun onProfileFragmentClosed() {
        // swipeLayout is nullable in the binding, so it exists only in some layout variants and
        // the safe call skips it elsewhere.
        safeBinding.swipeLayout?.visibility = View.GONE

        updateCardColors()
    }


    override fun showPrinoTiaDevices(prinoTiaDevices: List<AlarmOverviewAdapter.PrinoTiaDevice>) {
        val isTabletLayout = layoutConfiguration.isTabletLayout
        // A new adapter replaces the previous one on each call, which drops any earlier list
        // selection.
        safeBinding.alarmList.adapter = AlarmOverviewAdapter(prinoTiaDevices, this, defaultCardColor, activeCardColor, isTabletLayout)
    }

    override fun setSecondaryActionsVisible(isVisible: Boolean) {
        safeBinding.emptyCareAlarms.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            setClickListeners(fragmentActivity)
        }
    }

    override fun showArmingState(state: AlarmSystemPresenter.AlarmState) {
        // Arming state goes to the present card (isAway false), while showAlarmCountdown writes to
        // the away card.
        updateSubtitle(false, state)
    }

    override fun setProgressVisible(isVisible: Boolean) {
        safeBinding.footerBinding.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setErrorVisible(isVisible: Boolean) {
        safeBinding.contentLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun initialize(profileName: String, manager: AlarmSystemManager, bus: Bus, preferencesProvider: PreferencesProvider, homeAwayConfiguration: AlarmProfileManager) {
        // A new wizard controller is built on each call and started for the given profile name.
        AlarmWizardController(fragmentActivity.supportFragmentManager, context, manager, bus, preferencesProvider, utils, homeAwayConfiguration).startWizard(profileName)
    }

    fun loadOverview() {
        // Also runs on every back-stack change, so closing a pushed detail screen refreshes the
        // overview.
        presenter.updateEnabledState()
    }

    override fun setDeactivateVisible(isVisible: Boolean) {
        safeBinding.bottomLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setActivateVisible(isVisible: Boolean) {
        val menu = safeBinding.headerBinding.titleBar.toolbar.menu

        // Does nothing if the menu or the activate item is missing.
        menu?.findItem(ResourceIds.activateItem)?.isVisible = isVisible
    }

    fun updateSubtitle(isAway: Boolean, state: AlarmSystemPresenter.AlarmState) {
        // For example, updateSubtitle(true, COUNTING_DOWN) sets the countdown text on the first
        // (away) card.
        val viewToUpdate = if (isAway) safeBinding.firstAlarmItem else safeBinding.secondAlarmItem

        when (state) {
            AlarmSystemPresenter.AlarmState.ACTIVE -> viewToUpdate.setSubTitle(ResourceIds2.alarmStateActive)
            AlarmSystemPresenter.AlarmState.COUNTING_DOWN -> viewToUpdate.setSubTitle(ResourceIds2.alarmStateCountingDown)
            AlarmSystemPresenter.AlarmState.INACTIVE -> viewToUpdate.setSubTitle(ResourceIds2.alarmStateInactive)
            else -> {}
        }
    }

    override fun setConfiguredState(isConfigured: Boolean) {
        if (isConfigured) {
            // The element type is passed as its ordinal, so reordering RightElementType changes
            // what is shown. The configured branch keeps the current subtitle.
            safeBinding.firstAlarmItem.setRightElement(AlarmOverviewItem.RightElementType.ARROW_ICON.ordinal)
        } else {
            safeBinding.firstAlarmItem.setRightElement(AlarmOverviewItem.RightElementType.SETUP.ordinal)
            safeBinding.firstAlarmItem.setSubTitle(ResourceIds2.alarmNotConfigured)
        }
    }

    /**
     * Resets both cards before a new highlight, and when a list selection or the closed profile
     * fragment replaces it.
     */
    fun updateCardColors() {
        safeBinding.firstAlarmItem.root.setCardBackgroundColor(defaultCardColor)
        safeBinding.secondAlarmItem.root.setCardBackgroundColor(defaultCardColor)
    }

    override fun setRelevantVisibility(isVisible: Boolean, hasRelevantDevices: Boolean) {
        safeBinding.emptyHouseProfiles.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            // The listener is assigned on each call so that onAssistedSetupRequested reaches this
            // fragment.
            listener = this@AlarmSystemFragment
            setViews(hasRelevantDevices, fragmentActivity)
        }
    }

    override fun setConfigurationMessage(isConfigured: Boolean) {
        if (isConfigured) {
            // Same rule as setConfiguredState, applied to the second (present) card.
            safeBinding.secondAlarmItem.setRightElement(AlarmOverviewItem.RightElementType.ARROW_ICON.ordinal)
        } else {
            safeBinding.secondAlarmItem.setRightElement(AlarmOverviewItem.RightElementType.SETUP.ordinal)
            safeBinding.secondAlarmItem.setSubTitle(ResourceIds2.alarmNotConfigured)
        }
    }

    override fun onAssistedSetupRequested() {
        // Assisted setup takes the same path as tapping the away card.
        presenter.onAwayClicked()
    }

    override fun showAwayProfile(isAwayProfile: Boolean) {
        // Highlighting is used only in the tablet layout, where the detail pane sits next to the
        // list.
        if (!layoutConfiguration.isTabletLayout) {
            return
        }

        // Highlight the card of the selected profile
        updateCardColors()
        if (isAwayProfile) {
            safeBinding.firstAlarmItem.root.setCardBackgroundColor(activeCardColor)
        } else {
            safeBinding.secondAlarmItem.root.setCardBackgroundColor(activeCardColor)
        }

        // Don't show any selection
        if (null != safeBinding.alarmList.adapter) {
            (safeBinding.alarmList.adapter as AlarmOverviewAdapter).clearSelection()
        }
    }

    override fun showAlarmCountdown(state: AlarmSystemPresenter.AlarmState) {
        updateSubtitle(true, state)
    }

    override fun onBackStackChanged() {
        loadOverview()
    }

    override fun showSelectedProfile(selectedProfile: String) {
        val name = ResourceIds2.homeProfile

        // Only the exact string "AWAY" picks the away title, and any other value gets the home
        // title.
        val title = if (selectedProfile == "AWAY") ResourceIds2.awayProfile else name

        if (layoutConfiguration.isTabletLayout) {
            val fragmentManager: FragmentManager = fragmentActivity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // The transaction uses replace without addToBackStack, so the detail pane holds one
            // fragment and back does not return to the previous detail.
            val fragment = AlarmProfileFragment.newInstance(selectedProfile, title, false)
            // Closing the profile fragment hides the detail area and clears the card highlight.
            fragment.setCallback { onProfileFragmentClosed() }
            transaction.replace(ResourceIds.detailContainer, fragment)
            transaction.commit()
            safeBinding.swipeLayout?.visibility = View.VISIBLE
        } else {
            val appScreenNavigator = utils.navigator
            appScreenNavigator.showAlarmProfile(fragmentActivity.supportFragmentManager, false, true, selectedProfile, title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before presenter, utils or layoutConfiguration are used below.
        BraderoApplication.getInstance().sessionComponent.injectAlarmSystem(this)
        prinoTiaMappings = BraderoApplication.getInstance().sessionComponent.subscriptions
        presenter.bindView(this)
        // Paired with the removal in onDestroy, so the listener lives as long as the fragment
        // rather than its view.
        parentFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AlarmOverviewBinding.inflate(inflater, container, false)
        // The binding is assigned first, so any view callbacks the presenter makes during this
        // call find it set.
        presenter.onCreateView()

        // A missing arguments bundle or key gives false.
        isFullscreen = arguments?.getBoolean("is_fullscreen_arg") ?: false
        return safeBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        parentFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The presenter is notified while the binding still exists, and the binding is then
        // dropped so later view calls fail through safeBinding.
        presenter.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        // Started after initViews, so click listeners are in place before the presenter begins
        // updating the views.
        presenter.start(layoutConfiguration.isTabletLayout, prinoTiaMappings)
    }


    override fun onPrinoTiaSelected(sensor: AlarmOverviewAdapter.PrinoTiaDevice) {
        // Open the configuration of the clicked sensor.
        val fragment = PrinoTiaConfigurationFragment.newInstance(sensor.deviceType)
        if (layoutConfiguration.isTabletLayout) {
            val fragmentManager: FragmentManager = fragmentActivity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // As with profiles on tablets, the detail container is replaced without a back-stack
            // entry.
            transaction.replace(ResourceIds.detailContainer, fragment)
            transaction.commit()
            safeBinding.swipeLayout?.visibility = View.VISIBLE
        } else {
            // On phones the configuration screen covers the overview in whichever container this
            // fragment was created for.
            val containerId = if (isFullscreen) ResourceIds.fullscreenContainer else ResourceIds.mainContainer

            val transaction = parentFragmentManager.beginTransaction()

            FragmentTransactionHelper.prepare(transaction)

            // The screen is added on top rather than replacing the overview, and is pushed under
            // this fragment's tag. Popping it triggers onBackStackChanged and then loadOverview.
            transaction.add(
                    containerId,
                    fragment,
                    "care_alarm_configuration_fragment"
            )
                    .addToBackStack(tag)
                    .commit()
        }
    }


    override fun onSelectionChanged() {
        // A care alarm was picked in the list, so neither profile card stays highlighted.
        updateCardColors()
    }

    override fun clearAlarmView() {
        // The dialog is built only from fixed info resources, and the final argument is passed as
        // true.
        val appScreenNavigator = utils.navigator
        appScreenNavigator.showFreemium(
                fragmentActivity.supportFragmentManager,
                ResourceIds2.infoDialogTitle,
                ResourceIds2.infoDialogMessage,
                SoundResourceIds.info_dialog,
                DrawableIds.infoDialogIcon,
                ResourceIds2.infoDialogButton,
                true)
    }
}
