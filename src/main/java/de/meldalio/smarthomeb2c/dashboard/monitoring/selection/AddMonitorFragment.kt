/*
 * Shows a list of monitor types taken from the injected DeviceSelector. When one is picked, the
 * fragment records the choice with MonitorsTracker and opens DevicesMonitorConfigFragment for a
 * new monitor through the app screen navigator. Dependencies are injected in onAttach, before
 * later callbacks use them. Between onCreate and onDestroy the fragment is the host
 * MainMenuActivity's back-key listener, so a back press pops the back stack and tracks the cancel.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring.selection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.devices.MonitorType
import app.monitoring.DeviceSelector
import app.monitoring.ItemListAdapter
import app.resources.LayoutIds
import app.resources.StringIds
import app.ui.binding.IncludeListBinding
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener
import de.meldalio.smarthomeb2c.commons.util.Utils
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorsTracker
import de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DevicesMonitorConfigFragment
import javax.inject.Inject

class AddMonitorFragment : BaseFragment(), BackKeyListener {

    @Inject
    lateinit var monitorHelperProvider: DeviceSelector

    @Inject
    lateinit var tracker: MonitorsTracker

    @Inject
    lateinit var utils: Utils

    /**
     * The type reaches the config fragment as its name, the same string sent to the tracker.
     */
    private fun openDeviceConfig(monitorType: MonitorType) {
        tracker.trackAddType(monitorType.name)
        val fragment = DevicesMonitorConfigFragment.create(
            true,
            "new",
            monitorType.name,
            -1
        )
        utils.appScreenNavigator.showAddMonitor(fragment, fragmentActivity.supportFragmentManager)
    }

    /**
     * Each adapter item click passes its MonitorType to openDeviceConfig. The header spacer is
     * made invisible rather than gone, so it still takes up its space in the layout.
     */
    private fun setupList(binding: IncludeListBinding) {
        val adapter = ItemListAdapter(monitorHelperProvider.itemTypes) {
            openDeviceConfig(it)
        }

        with(binding.recycler) {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(activity)
        }

        with(binding.header) {
            backButton.setOnClickListener { fragmentActivity.supportFragmentManager.popBackStack() }
            spacer.visibility = View.INVISIBLE
            titleView.text = getString(StringIds.addMonitorTitle)
        }
    }

    /**
     * Injection runs before super.onAttach so the lateinit fields are set before any later
     * lifecycle step reads them.
     */
    override fun onAttach(context: Context) {
        BraderoApplication.getInstance().triggerComponent.inject(this)
        super.onAttach(context)
    }

    /**
     * The cast requires the host activity to be a MainMenuActivity and throws ClassCastException
     * for any other host.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (fragmentActivity as MainMenuActivity).setBackKeyListener(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_add_monitor, container, false)
    }

    /**
     * Clears the listener so the activity stops calling into this fragment once it is destroyed.
     */
    override fun onDestroy() {
        (fragmentActivity as MainMenuActivity).setBackKeyListener(null)
        super.onDestroy()
    }

    override fun onBackKeyPressed() {
        fragmentActivity.supportFragmentManager.popBackStack()
        tracker.trackCancelAdding()
    }

    /**
     * Binds the include-list views from the inflated layout, then wires up the list and the
     * header.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList(IncludeListBinding.bind(view))
    }
}
