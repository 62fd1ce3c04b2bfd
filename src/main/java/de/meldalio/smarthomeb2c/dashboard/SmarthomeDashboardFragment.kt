/*
 * Runs the smart-home dashboard screen, which holds a favorites grid, a reorderable applet strip
 * inside a motion layout, a home-state toggle, a monitoring area and an alarm header with a
 * countdown. Dependencies are injected in onAttach, and the two presenters are bound in onCreate.
 * They then drive the screen through the AlarmView2 and FolderView overrides, while view models
 * feed LiveData and observable fields that are observed against viewLifecycleOwner. onViewCreated
 * must create the binding before initViews, setupClickListeners and initializeView run, and
 * setupAppletsObserver must assign appletsConfigViewModel before any applet or alarm callback
 * reads it. The countdown timer and the empty-state callback are shared mutable state, released in
 * onDestroy and onDestroyView respectively.
 */
package de.meldalio.smarthomeb2c.dashboard

import home.AlarmPresenterContract
import home.AlarmView2
import home.CenterSnapHelper
import home.ItemAdapter
import app.alarm.notification.AlarmNotification
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.applet.AppletListViewModel
import app.dashboard.applet.AppletReorderAdapter
import app.applets.AppletRepository
import app.ui.binding.DashboardLayoutBinding
import app.core.FragmentTransactionHelper
import app.core.ViewClickHelper
import app.dashboard.DashboardItem
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.fragment.PairingWizardFragment
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration
import de.meldalio.smarthomeb2c.commons.util.Utils
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.commons.widget.ItemTouchHelperCallback
import de.meldalio.smarthomeb2c.dashboard.applets.EditAppletsFragment
import de.meldalio.smarthomeb2c.dashboard.applets.ParentApplet
import de.meldalio.smarthomeb2c.dashboard.homestate.HomeStateViewModel
import de.meldalio.smarthomeb2c.dashboard.monitoring.offline.ProblematicDevicesDetailsFragment
import de.meldalio.smarthomeb2c.favorites.fragment.FavoritesSelectionFragment
import de.meldalio.smarthomeb2c.freemium.FreemiumFragment
import de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfilesOverviewFragment
import de.meldalio.uikit.SnackBarWrapper
import app.devicemenu.DeviceRepository
import favoritesmodel.FavoritesViewModel
import folder.presenter.FolderPresenter
import folder.presenter.FolderView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import resources.R
import toolbar.ToolbarHelper

/**
 * Implements both view contracts so that dashboardPresenter and favoritesPresenter can call back
 * into it; every lateinit property below is filled by AndroidSupportInjection in onAttach, so
 * reading one earlier throws UninitializedPropertyAccessException.
 */
class SmarthomeDashboardFragment : BaseFragment(), AlarmView2, FolderView {

    @Inject
    lateinit var hasBoxDevices: HasBoxDevices

    @Inject
    lateinit var preferencesProvider: PreferencesProvider

    @Inject
    lateinit var homeStateVmFactory: ViewModelFactory<HomeStateViewModel>

    @Inject
    lateinit var presenter: DeviceRepository

    @Inject
    lateinit var dashboardTracker: DashboardTracker

    @Inject
    lateinit var dashboardPresenter: AlarmPresenterContract

    @Inject
    lateinit var factory: FavoritesViewModel.Factory

    @Inject
    lateinit var favoritesPresenter: FolderPresenter

    @Inject
    lateinit var reorderItemHelper: ReorderItemHelper

    @Inject
    lateinit var appletsMapper: AppletRepository

    @Inject
    lateinit var appletsConfigFactory: ViewModelFactory<AppletListViewModel>

    @Inject
    lateinit var utils: Utils

    @Inject
    lateinit var layoutConfiguration: LayoutConfiguration

    /**
     * A second injected LayoutConfiguration; snackbars, scene details, message routing and the
     * favorites drag callback read tabletFlags, while the applet spans and favorites column count
     * read layoutConfiguration.
     */
    @Inject
    lateinit var tabletFlags: LayoutConfiguration

    /**
     * At most one alarm countdown is held here; showAlarmDetails cancels the previous one before
     * replacing it, and onDestroy cancels the last one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Assigned in onViewCreated; every view access in this class goes through it, so nothing may
     * touch it before that call.
     */
    private lateinit var binding: DashboardLayoutBinding
    /**
     * Assigned only in setupAppletsObserver; hideAlarmDetails and updateAppletsVisibility read it,
     * so they need initViews to have run.
     */
    private lateinit var appletsConfigViewModel: AppletListViewModel
    /**
     * Assigned in setupFavoritesAdapter before the observer that calls updateFavoritesList is
     * registered, so that observer always finds it set.
     */
    private lateinit var favoritesAdapter: DashboardAdapter
    private var snackbar: SnackBarWrapper? = null
    /**
     * Kept so onDestroyView can remove exactly this callback from the view model's emptyState,
     * which lives longer than the view.
     */
    private var emptyStateCallback: Observable.OnPropertyChangedCallback? = null

    // SnackBar functions
    private fun showSnackBar(message: String, type: SnackBarWrapper.SnackBarType) {
        // Dismissing the previous snackbar first means rapid state messages replace each other
        // instead of stacking.
        snackbar?.dismiss()
        snackbar = SnackBarWrapper.make(
            message,
            SnackBarWrapper.SnackBarDuration.SHORT,
            fragmentActivity,
            type,
            Gravity.START,
            view,
            tabletFlags.isTabletLayout
        )
            .build()
        snackbar?.show()
    }

    override fun showSetupConfig(setupConfigUid: String?) {
        val fm = fragmentActivity.supportFragmentManager
        // The fragment manager is captured when the dialog opens and reused when the result
        // arrives in onSetupDialogResult.
        utils.appDialogController.showConfirmationDialog(fm) { which, buttonType ->
            onSetupDialogResult(fm, setupConfigUid, which, buttonType)
        }
    }

    override fun showState(isSceneOn: Boolean) {
        val messageId = if (isSceneOn) {
            R.string.group_turn_on_message
        } else {
            R.string.group_turn_off_message
        }

        showSnackBar(getString(messageId), SnackBarWrapper.SnackBarType.SUCCESS)
    }

    override fun showProgress(isSceneOn: Boolean) {
        // Both branches use the same snackbar type; only the string differs, chosen by whether the
        // scene is still running.
        if (isSceneOn) {
            showSnackBar(getString(R.string.group_running_message), SnackBarWrapper.SnackBarType.ERROR)
        } else {
            showSnackBar(getString(R.string.group_finished_message), SnackBarWrapper.SnackBarType.ERROR)
        }
    }

    override fun showError(sceneId: String?) {
        val fm = fragmentActivity.supportFragmentManager
        utils.appDialogController.showSceneDetails(fm, sceneId, tabletFlags.isTabletLayout)
    }

    // Companion object
    companion object {}

    // Freemium functions
    override fun showOnboarding(isFreemium: Boolean) {
        // Freemium users get a FreemiumFragment added into container_freemium on the parent
        // manager, with a back-stack entry so Back removes it; everyone else goes to the premium
        // screen on the activity's manager.
        if (isFreemium) {
            val fragment = FreemiumFragment.newInstance(
                false,
                false,
                R.string.freemium_expired_trial_title,
                0,
                0,
                R.drawable.ripper_freemium,
                R.string.freemium_expired_trial_description
            )
            parentFragmentManager.beginTransaction()
                .add(R.id.container_freemium, fragment)
                .addToBackStack("tag_freemium_fragment")
                .commit()
        } else {
            utils.appScreenNavigator.showPremium(fragmentActivity.supportFragmentManager)
        }
    }

    // SetupFavoritesDecoration functions
    private fun setupFavoritesDecoration() {
        // Context is null once the fragment is detached, so each dimension then falls back to 0
        // instead of throwing.
        val resources = context?.resources
        // Replaces whatever adapter the device recycler had with an ItemAdapter of four fixed
        // items; this runs when favorites are disabled.
        val adapter = ItemAdapter(
            count = 4,
            itemWidth = resources?.getDimension(R.dimen.asset_width)?.toInt() ?: 0,
            marginTop = resources?.getDimension(R.dimen.spacing_m)?.toInt() ?: 0,
            marginBottom = resources?.getDimension(R.dimen.spacing_m)?.toInt() ?: 0,
            marginEnd = resources?.getDimension(R.dimen.spacing_m)?.toInt() ?: 0
        )
        binding.deviceRecycler.adapter = adapter
    }

    private fun onFavoritesChanged(dashboardItems: List<DashboardItem?>) {
        updateFavoritesList(dashboardItems)
    }

    // OnHasDevicesChanged functions
    private fun onHasDevicesChanged(hasBoxDevices: Boolean) {
        updateFavoritesEmptyState(hasBoxDevices)
    }

    private fun observeFavorites(favorites: LiveData<List<DashboardItem?>?>) {
        setupFavoritesAdapter(favorites)
    }

    private fun onAppletsLoaded(applets: List<ParentApplet>) {
        showApplets(applets)
    }

    private fun onSetupDialogResult(
        fm: FragmentManager,
        setupConfigUid: String?,
        which: Int,
        buttonType: GenericDialogListener.ButtonType
    ) {
        // Only the positive button opens setup configuration; any other button, and the which
        // index, are ignored.
        if (GenericDialogListener.ButtonType.POSITIVE_BUTTON == buttonType) {
            utils.appScreenNavigator.showSetupConfiguration(fm, setupConfigUid)
        }
    }

    private fun onAppletsStateChanged() {
        updateAppletsVisibility()
    }

    private fun onEmptyAddClicked() {
        onAddButtonClicked()
    }

    private fun onPairingClicked() {
        showPairingWizard()
    }

    private fun onRemoveDevicesClicked() {
        showConfirmationDialog()
    }

    private fun onAddButtonClicked() {
        openEditFavorites()
    }

    private fun showPairingWizard() {
        // The wizard goes through the dialog helper on the activity's fragment manager, under a
        // fixed tag.
        val fragment = PairingWizardFragment()
        utils.dialogHelper.showFragment(
            fragmentActivity.supportFragmentManager,
            fragment,
            "tag_pairing_wizard_fragment",
            true
        )
    }

    private fun showConfirmationDialog() {
        // The dialog message is a format string with the freemium description string inserted as
        // its argument.
        val message = getString(R.string.no_pairing_dialog_message, getString(R.string.freemium_expired_trial_description))
        // Cancel has a null listener and only dismisses; confirm opens the link held in the
        // no_pairing_link string through webUtils.
        AlertDialog.Builder(fragmentActivity).setMessage(message)
            .setNegativeButton(R.string.dialog_cancel, null)
            .setPositiveButton(R.string.no_pairing_dialog_confirm) { _, _ ->
                utils.webUtils.openUrl(activity, getString(R.string.no_pairing_link))
            }
            .show()
    }

    // Start Edit functions
    private fun openEditFavorites() {
        // The screen is replaced inside dashboard_container with a back-stack entry, and the menu
        // tracking event follows.
        replaceFragment(
            FavoritesSelectionFragment(),
            "tag_edit_favorites_dashboard"
        )

        dashboardTracker.trackMenuFavorites()
    }

    override fun openMessage(messageId: String) {
        // Tablets open the message list scrolled to the id, while phones open the single message's
        // details.
        if (tabletFlags.isTabletLayout) {
            utils.appScreenNavigator.showMessageListById(fragmentActivity.supportFragmentManager, messageId, false)
        } else {
            utils.appScreenNavigator.showMessageDetailsById(fragmentActivity.supportFragmentManager, messageId)
        }
    }

    override fun setFullScreen(isFullScreen: Boolean) {
        (activity as MainMenuActivity).showDeviceList(isFullScreen)

        dashboardTracker.trackCamerasClick()
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        // Unknown ids match no branch, yet the method still returns true, so every toolbar click
        // counts as handled.
        when (item.itemId) {
            R.id.camera_window_fullscreen -> {
                binding.monitorsContainer.showCreateMonitorScreen()
            }
            R.id.offline_devices ->
                showProblematicDevices()

            R.id.action_favorites -> openEditFavorites()

            R.id.action_ecosystems -> openEditApplets()
        }
        return true
    }

    private fun showProblematicDevices() {
        // Opens the problematic-devices list with the literal argument "notReachable", replacing
        // the dashboard content with a back-stack entry.
        replaceFragment(
            ProblematicDevicesDetailsFragment.newInstance("notReachable"),
            "tag_problematic_devices_fragment"
        )
    }

    // Applets functions
    private fun showApplets(applets: List<ParentApplet>) {
        // The layout manager and snap helper are set before the new adapter is attached, so the
        // adapter starts with the span chosen for this count.
        setupAppletsLayout(applets.size)

        val appletsAdapter = AppletReorderAdapter(applets, reorderItemHelper)
        binding.appletsRecycler.adapter = appletsAdapter

        // When the touch callback reports a reorder, the adapter's current order is saved through
        // saveAppletPositions and the reorder is tracked.
        val callback = ItemTouchHelperCallback(appletsAdapter, true) {
            appletsConfigViewModel.saveAppletPositions(appletsAdapter.applets)
            dashboardTracker.trackReorderEcosystems()
        }
        appletsAdapter.attachToRecyclerView(binding.appletsRecycler, callback)
    }

    private fun setupAppletsLayout(numberOfApplets: Int) {
        // For example, five applets on a phone give span 3.1f and snapping on, while two applets
        // on a phone give span 3f and snapping off.
        val span = getGirdSpan(numberOfApplets)
        val snapEnabled = shouldEnableSnap(numberOfApplets)
        // When snapping, clipToPadding is off so items can be drawn inside the recycler's padding
        // while they scroll.
        binding.appletsRecycler.clipToPadding = !snapEnabled
        // The left plus right padding is passed to the layout manager together with the span.
        val horizontalPadding: Int = binding.appletsRecycler.paddingLeft + binding.appletsRecycler.paddingRight
        val layoutManager = HorizontalSpanLayoutManager(
            context, RecyclerView.HORIZONTAL, false, span,
            binding.appletsRecycler, horizontalPadding
        )
        binding.appletsRecycler.layoutManager = layoutManager

        resetAppletsRecycler()
    }

    private fun shouldEnableSnap(numberOfApplets: Int): Boolean =
        !layoutConfiguration.isTabletLayout && numberOfApplets > 3.1f

    /**
     * Tablet: 7 applets give 6.1f and 6 give 6f. Phone: 4 applets give 3.1f and 3 give 3f.
     */
    private fun getGirdSpan(numberOfApplets: Int): Float =
        if (layoutConfiguration.isTabletLayout) {
            if (numberOfApplets > 6.1f) 6.1f else 6f
        } else {
            if (numberOfApplets > 3.1f) 3.1f else 3f
        }

    private fun resetAppletsRecycler() {
        // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so the
        // previous snap helper's listener is cleared first.
        binding.appletsRecycler.onFlingListener = null
        // This removes the old snap helper's scroll listener, along with any other scroll
        // listeners, before a new helper attaches its own.
        binding.appletsRecycler.clearOnScrollListeners()
        val snapHelper = CenterSnapHelper()
        snapHelper.attachToRecyclerView(binding.appletsRecycler)
    }

    private fun openEditApplets() {
        dashboardTracker.trackMenuEcosystems()
        replaceFragment(EditAppletsFragment(), "tag_edit_applets_fragment")
    }

    private fun updateAppletsVisibility() {
        // When the list is empty the recycler is hidden as well. Otherwise the recycler is
        // shown again, and the motion layout state comes from the saved
        // preference.
        if (appletsConfigViewModel.emptyState.get()) {
            binding.appletsRecycler.isVisible = false
            binding.ecosystemsHeaderText.isVisible = false
            binding.menuButton.isVisible = false
        } else {
            binding.appletsRecycler.isVisible = true
            binding.ecosystemsHeaderText.isVisible = true
            binding.menuButton.isVisible = true
            updateEcosystemsToggle()
        }
    }

    private fun setupAppletsObserver() {
        // Scoped to this fragment rather than its view, so the same view model comes back after
        // the view is recreated.
        appletsConfigViewModel = ViewModelProvider(this, appletsConfigFactory)[AppletListViewModel::class.java]
        appletsConfigViewModel.appletTypes.observe(
            viewLifecycleOwner
        ) { appletTypes ->
            val applets: MutableList<ParentApplet> = ArrayList()
            // A null list throws here; applet types that findApplet maps to null are dropped, so
            // three types with one unmapped give two applets.
            for (appletType in appletTypes!!) {
                val parentApplet = appletsMapper.findApplet(
                    appletType,
                    this@SmarthomeDashboardFragment
                )
                if (parentApplet != null) {
                    applets.add(parentApplet)
                }
            }

            onAppletsLoaded(applets)
        }
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The property callback is removed in onDestroyView; isAdded guards the binding
                // access.
                if (isAdded) {
                    onAppletsStateChanged()
                }
            }
        }
        // Stored so onDestroyView can remove this callback again; otherwise the view model would
        // keep a reference to this fragment.
        emptyStateCallback = callback
        appletsConfigViewModel.emptyState.addOnPropertyChangedCallback(callback)
        // Applied once immediately, because the callback only fires on later changes to
        // emptyState.
        updateAppletsVisibility()
    }
    // End Applets functions

    // Start Setup functions
    override fun setOfflineIndicatorVisible(isVisible: Boolean) {
        // Needs setupToolbar to have inflated menu_dashboard first, since the item is looked up on
        // the toolbar's menu each time.
        val problematicDevicesItem: MenuItem = binding.toolbarBinding.root.menu.findItem(R.id.offline_devices)
        // The visibility is only set when it actually differs, so repeated equal calls leave the
        // menu untouched.
        if (problematicDevicesItem.isVisible != isVisible) {
            problematicDevicesItem.setVisible(isVisible)
        }
    }

    override fun showEventError(messageId: Int) {
        // The error dialog is shown with an empty title and the resolved string as its body.
        utils.appDialogController.showErrorDialog(fragmentActivity.supportFragmentManager, "", getString(messageId))
    }

    private fun setupFavoritesAdapter(favorites: LiveData<List<DashboardItem?>?>) {
        // The same favoritesPresenter is passed for both constructor parameters.
        favoritesAdapter = DashboardAdapter(favoritesPresenter, favoritesPresenter)

        // A null list emission throws here; non-null lists update the empty card and the adapter.
        favorites.observe(viewLifecycleOwner) { items: List<DashboardItem?>? ->
            onFavoritesChanged(
                items!!
            )
        }

        // Favorites pass tabletFlags.isTabletLayout as the second argument, where applets pass
        // true; after a reorder, the adapter's items go back to the presenter through showEntries.
        val callback = ItemTouchHelperCallback(favoritesAdapter, tabletFlags.isTabletLayout) {
            favoritesPresenter.showEntries(favoritesAdapter.getItems())
            dashboardTracker.trackReorderFavorites()
        }
        favoritesAdapter.attachTouchHelper(binding.deviceRecycler, callback)

        binding.deviceRecycler.adapter = favoritesAdapter

        // Tracking uses only the value already present at setup; if the LiveData has not emitted
        // yet, initFavorites is skipped. For example, three devices, two scenes and one null item
        // give counts of 3 and 2.
        val items: List<DashboardItem?>? = favorites.value
        if (items != null) {
            val devicesCount: Int = items.count { it?.type == DashboardItem.ItemType.DEVICE }
            val scenesCount: Int = items.count { it?.type == DashboardItem.ItemType.SCENE }
            dashboardTracker.initFavorites(devicesCount, scenesCount)
        }
    }

    private fun setupObservers() {
        // Favorites use two columns on tablet layouts and one column otherwise.
        val layoutManager: GridLayoutManager = GridLayoutManager(
            context,
            if (layoutConfiguration.isTabletLayout) 2 else 1
        )

        binding.deviceRecycler.layoutManager = layoutManager

        val viewModel = ViewModelProvider(this, factory)[FavoritesViewModel::class.java]
        // Each true emission observes getFavorites and builds a fresh adapter; a false emission
        // installs the fixed decoration adapter instead. A null emission throws.
        viewModel.favoritesEnabled().observe(
            viewLifecycleOwner
        ) { showFavorites ->
            if (showFavorites!!) {
                observeFavorites(viewModel.getFavorites())
            } else {
                onFavoritesDisabled()
            }
        }

        // The paired state decides which buttons the empty favorites card offers.
        hasBoxDevices.getPairedState().observe(viewLifecycleOwner) { devices: Boolean? ->
            onHasDevicesChanged(
                devices!!
            )
        }
    }

    private fun updateFavoritesEmptyState(hasBoxDevices: Boolean) {
        val cardBinding = binding.favoritesEmptyView

        // With paired devices, only the primary button is shown and it opens favorites editing;
        // without them, primary starts pairing and secondary opens the confirmation dialog.
        if (hasBoxDevices) {
            cardBinding.secondaryButton.visibility = View.GONE
            cardBinding.primaryButton.setOnClickListener { onEmptyAddClicked() }
            cardBinding.primaryButton.setText(R.string.favorites_maximal_number_of_favorites)
        } else {
            cardBinding.secondaryButton.visibility = View.VISIBLE
            cardBinding.primaryButton.setText(R.string.favorites_no_pairing_button)
            cardBinding.secondaryButton.setText(R.string.favorites_no_pairing_reverse_button)

            cardBinding.primaryButton.setOnClickListener { onPairingClicked() }
            cardBinding.secondaryButton.setOnClickListener { onRemoveDevicesClicked() }
        }
    }

    private fun updateFavoritesList(favoriteItems: List<DashboardItem?>) {
        val cardBinding = binding.favoritesEmptyView
        // An empty list shows the empty card and starts its animation only if it is not already
        // running, so repeated empty emissions do not restart it.
        if (favoriteItems.isEmpty()) {
            cardBinding.root.setVisibility(View.VISIBLE)
            if (!cardBinding.animationView.isAnimating) {
                cardBinding.animationView.playAnimation()
            }
        } else {
            cardBinding.root.setVisibility(View.GONE)
        }
        // The adapter receives the list in both cases, including an empty one.
        favoritesAdapter.setItems(favoriteItems)
    }

    override fun setCameras(cameras: List<DeviceModel>) {
        // The center action, which loads cameras, is hidden when there are no cameras.
        binding.monitorBinding.centerContainer.isGone = cameras.isEmpty()
    }

    override fun setCameraList(cameras: List<DeviceModel>) {
        utils.appScreenNavigator.showCameraSelection(
            fragmentActivity,
            fragmentActivity.supportFragmentManager,
            cameras,
            true,
            false
        )
    }

    override fun showDeviceLocation(deviceId: String?, deviceType: DeviceType?, index: Int) {
        utils.appDialogController.showMultiDeviceDialog(fragmentActivity.supportFragmentManager, deviceId, index)
    }

    override fun hideAlarmDetails() {
        // The stored ecosystems toggle state is only re-applied when applets exist, matching
        // updateAppletsVisibility.
        if (!appletsConfigViewModel.emptyState.get()) {
            updateEcosystemsToggle()
        }
        binding.motionLayout.visibility = View.VISIBLE
        binding.monitorBinding.alarmContainer.visibility = View.GONE
    }

    override fun showAlarmDetails(alarmDetails: AlarmNotification) {
        // The motion layout and the alarm container swap visibility; hideAlarmDetails reverses
        // this.
        binding.motionLayout.visibility = View.GONE
        val alarmBinding = binding.monitorBinding
        alarmBinding.alarmContainer.visibility = View.VISIBLE
        // timeLeft is in milliseconds; a positive value starts a countdown that ticks every 1000
        // ms, while zero or less shows the plain message.
        if (alarmDetails.timeLeft > 0) {
            alarmBinding.alarmContainer.setBackgroundResource(R.drawable.alarm_header_background)
            context?.let {
                val textColor = ContextCompat.getColor(it, R.color.white)
                alarmBinding.alarmTitle.setTextColor(textColor)
            }

            // Cancelling first keeps two timers from writing the same alarm text.
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(alarmDetails.timeLeft, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    updateAlarmCountdown(millisUntilFinished, alarmDetails)
                }

                override fun onFinish() {
                    // When the timer finishes, it clears the alarm_detected flag and asks the
                    // presenter to refresh everything.
                    preferencesProvider.putBoolean("alarm_detected", false)
                    dashboardPresenter.refreshAll()
                }
            }.also { it.start() }
            // Writes the text at once so the countdown is visible before the first tick.
            updateAlarmCountdown(alarmDetails.timeLeft, alarmDetails)
        } else {
            // Any countdown left running from an earlier alarm is stopped, so it cannot overwrite
            // the plain message set below.
            countDownTimer?.cancel()
            alarmBinding.alarmContainer.setBackgroundResource(R.drawable.no_alarm_header_background)
            context?.let {
                val textColor = ContextCompat.getColor(it, R.color.grey01)
                alarmBinding.alarmTitle.setTextColor(textColor)
            }

            alarmBinding.alarmText.text = alarmDetails.message
        }
        // The right action, which opens the latest message, is shown only when the alarm has a
        // message.
        alarmBinding.rightContainer.isVisible = alarmDetails.hasMessage
        alarmBinding.alarmSubtitle.text = alarmDetails.subtitle
        alarmBinding.alarmTitle.text = alarmDetails.title
    }

    fun updateAlarmCountdown(millisUntilFinished: Long, alarmDetails: AlarmNotification) {
        // Integer division truncates, so 4999 ms shows 4 and 90000 ms shows 90; the seconds are
        // formatted into the alarm_timer string and appended after a space.
        val message: String = alarmDetails.message + " " + String.format(getString(R.string.alarm_timer), (millisUntilFinished / 1000).toInt())
        binding.monitorBinding.alarmText.text = message
    }

    override fun showHeatingDetails() {
        replaceFragment(HeatingProfilesOverviewFragment(), "HeatingProfilesOverviewFragment")
    }

    private fun replaceFragment(fragment: Fragment, tag: String?) {
        val fragmentTransaction = fragmentActivity.supportFragmentManager.beginTransaction()
        // The helper prepares the transaction before the replace; the back-stack name is the same
        // as the tag.
        FragmentTransactionHelper.prepare(fragmentTransaction)
        fragmentTransaction.replace(R.id.dashboard_container, fragment, tag)
        fragmentTransaction.addToBackStack(tag)
        fragmentTransaction.commit()
    }

    private fun onFavoritesDisabled() {
        setupFavoritesDecoration()
    }

    private fun setupHomeState() {
        // Scoped to this fragment; the tracker records the atHome value as it stands at setup
        // time.
        val homeStateModel = ViewModelProvider(this, homeStateVmFactory).get<HomeStateViewModel>(HomeStateViewModel::class.java)

        binding.dashToggle.initToggle(homeStateModel)
        dashboardTracker.initHomeState(homeStateModel.atHome.get())
    }

    private fun setupClickListeners() {
        // The header clicks are debounced, while the chevron menu button uses a plain click
        // listener.
        ViewClickHelper.setDebouncedClickListener(binding.favoritesHeaderText) { onFavoritesHeaderClicked() }
        ViewClickHelper.setDebouncedClickListener(binding.ecosystemsHeaderText) { onEcosystemsHeaderClicked() }
        binding.menuButton.setOnClickListener { onEcosystemsToggleClicked() }

        with(binding.monitorBinding) {
            // Left dismisses the alarm, center loads cameras and right opens the latest message,
            // all through dashboardPresenter.
            leftContainer.setOnClickListener{ onPrimaryActionClicked() }
            centerContainer.setOnClickListener{ onSecondaryActionClicked() }
            rightContainer.setOnClickListener{ onTertiaryActionClicked() }
        }
    }

    private fun onFavoritesHeaderClicked() {
        openEditFavorites()
    }

    private fun onEcosystemsHeaderClicked() {
        openEditApplets()
    }

    private fun onEcosystemsToggleClicked() {
        toggleEcosystems()
    }

    private fun toggleEcosystems() {
        // From the start state, the layout moves to the end with an up chevron and stores false;
        // otherwise it returns to the start with a down chevron and stores true. So true in this
        // preference means the start state.
        if (binding.motionLayout.currentState == binding.motionLayout.startState) {
            binding.motionLayout.transitionToEnd()
            binding.menuButton.setImageResource(R.drawable.ripper_chevron_up)
            preferencesProvider.putBoolean("pref_dashboard_ecosystems_shown", false)
        } else {
            binding.motionLayout.transitionToStart()
            binding.menuButton.setImageResource(R.drawable.ripper_chevron_down)
            preferencesProvider.putBoolean("pref_dashboard_ecosystems_shown", true)
        }
    }

    private fun updateEcosystemsToggle() {
        // The default of true means a fresh install opens in the start state with a down chevron,
        // matching toggleEcosystems.
        val ecosystemsShown = preferencesProvider.getBoolean("pref_dashboard_ecosystems_shown", true)
        if (ecosystemsShown) {
            binding.menuButton.setImageResource(R.drawable.ripper_chevron_down)
            binding.motionLayout.transitionToStart()
        } else {
            binding.menuButton.setImageResource(R.drawable.ripper_chevron_up)
            binding.motionLayout.transitionToEnd()
        }
    }

    private fun onPrimaryActionClicked() {
        dashboardPresenter.dismissAlarm()
    }

    private fun onSecondaryActionClicked() {
        dashboardPresenter.loadCameras()
    }

    private fun onTertiaryActionClicked() {
        dashboardPresenter.openLatestMessage()
    }

    private fun setupMonitoring() {
        with(binding.monitorsContainer) {
            // The monitoring area is initialised before its onViewCreated; onDestroyView later
            // calls its onDestroyed.
            initMonitoringArea()
            onViewCreated()
        }
    }

    private fun setupToolbar() {
        // A null menu item throws here.
        val listener: Toolbar.OnMenuItemClickListener = Toolbar.OnMenuItemClickListener { item: MenuItem? ->
            this.onMenuItemSelected(item!!)
        }

        ToolbarHelper.setup(
            binding.toolbarBinding.root,
            R.string.smarthome_dashboard_toolbar_title,
            R.menu.menu_dashboard,
            listener,
            null
        )
    }

    private fun initViews() {
        // The toolbar comes first so its menu exists for setOfflineIndicatorVisible;
        // setupAppletsObserver runs last and assigns appletsConfigViewModel.
        setupToolbar()
        setupMonitoring()
        setupObservers()
        setupHomeState()
        setupAppletsObserver()
    }

    // Lifecycle methods
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection follows super.onAttach and precedes onCreate, which already uses the injected
        // presenters.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenters are bound for the fragment's whole lifetime rather than the view's, and
        // are unbound only in onDestroy.
        favoritesPresenter.bindView(this)
        dashboardPresenter.bindView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflation happens here; onViewCreated binds the inflated view.
        return inflater.inflate(R.layout.fragment_smarthome_dashboard, container, false)
    }

    override fun onDestroy() {
        // The countdown is cancelled so it cannot tick or finish after the fragment is destroyed.
        countDownTimer?.cancel()
        favoritesPresenter.unbindView()
        dashboardPresenter.unbindView()
        super.onDestroy()
    }

    override fun onDestroyView() {
        binding.monitorsContainer.onDestroyed()
        // The callback is removed because the view model outlives the view; setting it to null
        // makes a second removal a no-op.
        emptyStateCallback?.let { appletsConfigViewModel.emptyState.removeOnPropertyChangedCallback(it) }
        emptyStateCallback = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The presenter's start and stop follow the fragment's onStart and onStop.
        dashboardPresenter.onStartPresenter()
    }

    override fun onStop() {
        super.onStop()
        dashboardPresenter.onStopPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first, since every setup step below reads binding.
        binding = DashboardLayoutBinding.bind(view)

        initViews()

        setupClickListeners()

        // The presenter is initialised last, after observers and listeners exist, so its first
        // callbacks find the views ready.
        dashboardPresenter.initializeView()
    }
}
