/*
 * A constraint layout that shows the dashboard's horizontally scrolling monitor cards and two
 * problematic-device summaries, and acts as the MonitorsView driven by an injected presenter. The
 * host calls onViewCreated to bind the presenter, restore the collapsed or expanded overview from
 * preferences and start loading and observing. It calls onDestroyed to stop observing and unbind.
 * The presenter answers with showMonitorsLoading, which fills a placeholder grid, and
 * refreshMonitorList, which hides that grid, sizes the horizontal list to the monitor count and
 * feeds one reused adapter. Taps, drags and the chevron lead back to the presenter, the screen
 * navigator, the trackers and preferences.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring.container

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import extensions.onClick as clicks
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration
import de.meldalio.smarthomeb2c.commons.util.Utils
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.commons.widget.ItemTouchHelperCallback
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker
import de.meldalio.smarthomeb2c.dashboard.HorizontalSpanLayoutManager
import de.meldalio.smarthomeb2c.dashboard.ReorderItemHelper
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorObject
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorsRecyclerAdapter
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorsTracker
import de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DeviceMonitorDetailsFragment
import de.meldalio.smarthomeb2c.dashboard.monitoring.offline.ProblematicDevicesDetailsFragment
import de.meldalio.smarthomeb2c.dashboard.monitoring.selection.AddMonitorFragment
import de.meldalio.smarthomeb2c.databinding.DashboardMonitorContainerBinding
import javax.inject.Inject
import app.di.devices.MonitorItem
import app.dashboard.offline.LowBatteryDevicesViewModel
import app.dashboard.offline.OfflineDevicesViewModel
import home.CenterSnapHelper
import home.ItemAdapter
import app.resources.DimenIds
import app.resources.DrawableIds
import dashboard.monitoring.di.MonitorsView

class MonitorsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MonitorsView {
    /**
     * Preference key whose missing value reads as true, so the overview starts expanded until the
     * user collapses it.
     */
    companion object {
        private const val PREF_DASHBOARD_OVERVIEWS_SHOWN = "pref_dashboard_overviews_shown"

        // Tablets show more monitor items in each row.
        const val MONITOR_ITEMS_PER_ROW_TABLET = 6.1f
        /**
         * Fractional counts leave part of the next card visible as a scroll hint; the loading grid
         * truncates them to 3 or 6 columns.
         */
        const val MONITOR_ITEMS_PER_ROW = 3.1f
        /**
         * Subtracted when every monitor fits in one row, e.g. 3 phone monitors get exactly 3.0
         * spans and no partial card.
         */
        const val MONITOR_ITEMS_LAST_ROW_DIFFERENCE = 0.1f
    }

    /**
     * Filled by the component injection at the end of init, so no injected field may be used
     * before construction finishes.
     */
    @Inject
    lateinit var presenter: MonitorsContainerPresenter

    @Inject
    lateinit var utils: Utils

    @Inject
    lateinit var preferencesProvider: PreferencesProvider

    @Inject
    lateinit var layoutConfiguration: LayoutConfiguration

    @Inject
    lateinit var dashboardTracker: DashboardTracker

    @Inject
    lateinit var monitorsTracker: MonitorsTracker

    @Inject
    lateinit var offlineViewModelFactory: ViewModelFactory<OfflineDevicesViewModel>

    @Inject
    lateinit var lowBatteryViewModelFactory: ViewModelFactory<LowBatteryDevicesViewModel>

    @Inject
    lateinit var reorderItemHelper: ReorderItemHelper

    /**
     * Pixel height of each loading placeholder, computed once at construction, so a later font
     * scale change is not picked up by this instance.
     */
    private val scaledMonitorCardHeight: Int
    /**
     * Created on the first refreshMonitorList and kept, so later refreshes only swap its items.
     */
    private var monitorsAdapter: MonitorsRecyclerAdapter? = null
    /**
     * Inflated and attached to this layout immediately, so the child views exist before init runs.
     */
    private val binding = DashboardMonitorContainerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Passed by name to the tracker when the adapter is first built; only onViewCreated assigns it
     * after init, and chevron clicks leave it unchanged.
     */
    private var expandedState: ExpandState

    init {
        // The scalable part grows with the user's font scale and the fixed part does not, e.g. 40
        // scalable at 1.3 plus 20 fixed gives 72 pixels.
        val dimension = resources.getDimensionPixelSize(DimenIds.monitorCardScalableHeight) * resources.configuration.fontScale + resources.getDimensionPixelSize(DimenIds.monitorCardFixedHeight)

        // The sizes are already in pixels, so the sum is used as the placeholder height as is.
        scaledMonitorCardHeight = dimension.toInt()

        expandedState = ExpandState.EXPANDED

        // Must run in init because onViewCreated and every handler read the injected fields.
        BraderoApplication.getInstance().triggerComponent.inject(this)
    }

    /**
     * The view is bound before loading and observing start, so calls back into the view have a
     * target.
     */
    fun onViewCreated() {
        with(binding.monitorContainer) {
            presenter.bindView(this@MonitorsContainer)

            // Restores the choice saved by onOverviewChevronClicked and keeps the chevron icon and
            // expandedState in step with it.
            if (preferencesProvider.getBoolean(PREF_DASHBOARD_OVERVIEWS_SHOWN, true)) {
                transitionToStart()
                binding.overviewChevron.setImageResource(DrawableIds.overviewChevronExpanded)
                expandedState = ExpandState.EXPANDED
            } else {
                transitionToEnd()
                binding.overviewChevron.setImageResource(DrawableIds.overviewChevronCollapsed)
                expandedState = ExpandState.CLOSED
            }
        }

        presenter.loadMonitors()
        presenter.observeMonitors()
    }

    /**
     * Reverse of onViewCreated: observing stops before the view is unbound.
     */
    fun onDestroyed() {
        presenter.stopObserving()
        presenter.unbindView()
    }

    fun initMonitoringArea() {
        // init monitors
        binding.monitorRecycler.run {
            setHasFixedSize(true)
            // Attached once here; updateLayoutManager replaces it every time the layout manager is
            // rebuilt.
            CenterSnapHelper().attachToRecyclerView(this)
        }

        // add monitors
        binding.monitoringEmptyView.clicks { showCreateMonitorScreen() }
        binding.monitorHeaderText.clicks { showCreateMonitorScreen() }

        binding.overviewChevron.setOnClickListener {
            onOverviewChevronClicked()
        }

        // the types are specified to be of exactly this type:
        // - lowBattery -> for low battery devices
        // - notReachable -> for no reachable devices
        setupProblematicDevicesViews()
    }

    /**
     * Both view models are obtained with the dashboard fragment as owner, so they live in that
     * fragment's scope; if no fragment carries the tag, both views get a null view model.
     * problematicDevicesView is set to the notReachable type and offlineDevicesView to lowBattery,
     * and each click opens details for that same type.
     */
    private fun setupProblematicDevicesViews() {
        val activity = context as FragmentActivity
        val dashboardFragment = activity.supportFragmentManager.findFragmentByTag("tag_new_dashboard_fragment")

        val notReachableViewModel = dashboardFragment?.let {
             ViewModelProvider(it, offlineViewModelFactory).get(OfflineDevicesViewModel::class.java)
        }
        binding.problematicDevicesView.run {
            clicks { showOfflineViewDetailsScreen("notReachable") }
            viewModel = notReachableViewModel
            type = "notReachable"
        }

        val lowBatteryViewModel = dashboardFragment?.let {
            ViewModelProvider(it, lowBatteryViewModelFactory).get(LowBatteryDevicesViewModel::class.java)
        }
        binding.offlineDevicesView.run {
            clicks { showOfflineViewDetailsScreen("lowBattery") }
            viewModel = lowBatteryViewModel
            type = "lowBattery"
        }
    }

    private fun showOfflineViewDetailsScreen(type: String) {
        val fragment: Fragment = ProblematicDevicesDetailsFragment.newInstance(type)

        utils.appScreenNavigator.showAddMonitor(fragment, (context as FragmentActivity).supportFragmentManager)

        // Any other type string still opens the screen but tracks nothing.
        when (type) {
            "notReachable" -> dashboardTracker.trackOfflineDevicesDetails()
            "lowBattery" -> dashboardTracker.trackLowBatteryDetails()
        }
    }

    private fun handleMonitorEmptyView(monitors: List<MonitorItem>) {
        with(binding) {
            monitoringEmptyView.visibility = if (monitors.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so the old one
     * is cleared first; clearing scroll listeners drops the previous helper's listener along with
     * any other scroll listener on the list.
     */
    private fun reinitializeSnapHelper() {
        binding.monitorRecycler.run {
            onFlingListener = null
            clearOnScrollListeners()
            CenterSnapHelper().attachToRecyclerView(this)
        }
    }

    private fun onOverviewChevronClicked() {
        with(binding.monitorContainer) {
            // Decides from the layout's actual transition state rather than expandedState, and
            // saves the result for the next onViewCreated.
            if (currentState == startState) {
                transitionToEnd()
                preferencesProvider.putBoolean(PREF_DASHBOARD_OVERVIEWS_SHOWN, false)
                binding.overviewChevron.setImageResource(DrawableIds.overviewChevronCollapsed)
            } else {
                transitionToStart()
                preferencesProvider.putBoolean(PREF_DASHBOARD_OVERVIEWS_SHOWN, true)
                binding.overviewChevron.setImageResource(DrawableIds.overviewChevronExpanded)
            }
        }
    }

    override fun displayMonitorDetails(monitorObject: MonitorObject) {
        val fragmentManager = (context as FragmentActivity).supportFragmentManager

        // Returns when a fragment with this tag is already present, so repeated taps don't stack
        // detail screens.
        if (fragmentManager.findFragmentByTag("tag_add_monitor_fragment") != null) {
            return
        }

        val fragment =DeviceMonitorDetailsFragment.newInstance(monitorObject)

        utils.appScreenNavigator.showAddMonitor(fragment, fragmentManager)
    }

    override fun refreshMonitorList(monitors: MutableList<MonitorItem>) {
        // Runs before the adapter check so each refresh resizes the spans for the new count.
        updateLayoutManager(monitors.size)
        with(binding) {
            // Hides the loading placeholders that showMonitorsLoading filled.
            devicesList.visibility = View.GONE

            if (monitorsAdapter == null) {
                dashboardTracker.initMonitors(expandedState.name, monitors.size)

                monitorsAdapter = MonitorsRecyclerAdapter(monitors, context, reorderItemHelper) { monitorId ->
                    presenter.onMonitorTapped(monitorId)
                }
                monitorRecycler.adapter = monitorsAdapter
                monitorsAdapter?.let { adapter ->
                    val callback = ItemTouchHelperCallback(
                        adapter,
                        true,
                        {
                            // The callback reads adapter.itemList when it fires, so the saved
                            // order is the one left by dragging.
                            presenter.saveMonitorOrder(adapter.itemList)
                            dashboardTracker.trackReorderMonitors()
                        }
                    )
                    adapter.attachItemTouchHelper(monitorRecycler, callback)
                }
            }
            // Also runs right after the adapter is first built, so the list always ends up holding
            // exactly this call's monitors.
            monitorsAdapter?.setItems(monitors)

            handleMonitorEmptyView(monitors)
        }
    }

    fun showCreateMonitorScreen() {
        val fragment = AddMonitorFragment()
        utils.appScreenNavigator.showAddMonitor(fragment, (context as FragmentActivity).supportFragmentManager)
        monitorsTracker.trackAdd()
    }

    override fun showMonitorsLoading(monitorsCount: Int) {
        // Ignores the monitor count, unlike updateLayoutManager; toInt turns 3.1 into 3 and 6.1
        // into 6 grid columns.
        val columnsCount = if (layoutConfiguration.isTabletLayout()) {
            MONITOR_ITEMS_PER_ROW_TABLET
        } else {
            MONITOR_ITEMS_PER_ROW
        }
        binding.run {
            devicesList.run {
                val layoutManager = GridLayoutManager(context, columnsCount.toInt())
                setLayoutManager(layoutManager)
                val res = context?.resources
                // Placeholder items shown while the monitors are loading.
                adapter = ItemAdapter(
                    count = monitorsCount,
                    itemHeight = scaledMonitorCardHeight,
                    marginTop = res?.getDimensionPixelSize(DimenIds.margin2XL) ?: 0,
                    marginEnd = res?.getDimensionPixelSize(DimenIds.margin2XL) ?: 0,
                    marginBottom = res?.getDimensionPixelSize(DimenIds.margin2XL) ?: 0
                )
            }
        }
    }

    /**
     * Phone example: 3 monitors gives 3 > 3.1 false, so 3.0 spans; 4 monitors gives 3.1 spans and
     * a tenth of the fourth card shows. Tablet: 6 gives 6.0, 7 gives 6.1. The recycler's left plus
     * right padding is passed as additionalPadding.
     */
    private fun updateLayoutManager(numberOfMonitors: Int) {
        val itemsPerRow = if (layoutConfiguration.isTabletLayout()) {
            if (numberOfMonitors > MONITOR_ITEMS_PER_ROW_TABLET) {
                MONITOR_ITEMS_PER_ROW_TABLET
            } else {
                MONITOR_ITEMS_PER_ROW_TABLET - MONITOR_ITEMS_LAST_ROW_DIFFERENCE
            }
        } else {
            if (numberOfMonitors > MONITOR_ITEMS_PER_ROW) {
                MONITOR_ITEMS_PER_ROW
            } else {
                MONITOR_ITEMS_PER_ROW - MONITOR_ITEMS_LAST_ROW_DIFFERENCE
            }
        }

        binding.monitorRecycler.layoutManager = HorizontalSpanLayoutManager(
            context = context,
            orientation = RecyclerView.HORIZONTAL,
            spanCount = itemsPerRow,
            container = binding.monitorRecycler,
            additionalPadding = binding.monitorRecycler.paddingLeft + binding.monitorRecycler.paddingRight,
            reverseLayout = false
        ).also {
            //show preview of next monitor only if there are more monitors than we can show in one line.
            binding.monitorRecycler.clipToPadding = !(!layoutConfiguration.isTabletLayout() && numberOfMonitors > MONITOR_ITEMS_PER_ROW)
        }
        // The new layout manager needs a fresh snap helper attached.
        reinitializeSnapHelper()
    }

    /**
     * The constant's name is the string sent to the tracker when monitors are first shown.
     */
    enum class ExpandState {
        EXPANDED,
        CLOSED
    }
}
