/*
 * Shows a bottom sheet where the user picks one state for a given monitor type, then hands that
 * choice back to a caller. newInstance stores the type in the fragment arguments, and onCreate
 * reads it back and binds the sheet to the presenter. onViewCreated builds the list and asks the
 * presenter to load states for that type. The presenter answers through showStates to fill the
 * list, and through showSelection after a tap, which notifies the listener from setListener and
 * closes the sheet.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring.windowcontacts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.TitleListBinding
import de.meldalio.smarthomeb2c.automations.commons.BaseBottomSheetDialogFragment
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration
import app.di.devices.MonitorType
import app.ui.itemselect.ItemSelectAdapter
import javax.inject.Inject
import app.di.factories.StateListener
import app.di.factories.WindowContactPresenter
import app.di.factories.WindowContactView
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.StringIds
import app.chart.scale.ScaleConfig

class MonitorStatesBottomSheet : BaseBottomSheetDialogFragment(), WindowContactView {
    @Inject lateinit var presenter: WindowContactPresenter

    @Inject lateinit var layoutConfiguration: LayoutConfiguration

    lateinit var type: MonitorType

    private lateinit var listener: StateListener

    private var adapter: ItemSelectAdapter? = null
    private var contentPadding: Int = 0

    private val logTag = MonitorStatesBottomSheet::class.java.simpleName

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so presenter and layoutConfiguration are set
        // before any later lifecycle callback uses them.
        BraderoApplication.getInstance().appComponent.injectMonitorStatesBottomSheet(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the arguments to hold a MonitorType under monitorTypeKey, so the sheet
        // must be created through newInstance.
        type = arguments?.getSerializable(monitorTypeKey) as MonitorType
        // Binding here and unbinding in onDestroy keeps the presenter attached for the fragment's
        // whole life, including across view recreation.
        presenter.bindView(this)

        // The dimension is converted to pixels and truncated to an Int, then reused by showStates
        // when sizing the sheet.
        contentPadding = resources.getDimension(DimenIds.sheetPadding).toInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(LayoutIds.monitor_states_bottom_sheet, container, false)

    override fun onDestroy() {
        super.onDestroy()
        presenter.unbindView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TitleListBinding.bind(view)
        setupViews(binding)
        presenter.loadStates(type)
    }

    private fun setupViews(binding: TitleListBinding) {
        adapter = ItemSelectAdapter()
        binding.titleView.setText(getString(StringIds.monitorStatesTitle))

        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        // A tapped item goes to the presenter rather than straight to the listener, and the
        // presenter replies through showSelection.
        adapter!!.setListener {
            presenter.selectState(it)
        }
    }

    /**
     * This must be called before any selection arrives, because showSelection reads the lateinit
     * listener.
     */
    fun setListener(listener: StateListener) {
        this.listener = listener
    }

    /**
     * Reports the chosen state and then closes the sheet, so each sheet delivers at most one
     * selection.
     */
    override fun showSelection(selectedState: ScaleConfig) {
        listener.onStateChanged(selectedState)
        dismiss()
    }

    override fun showStates(states: List<ScaleConfig>) {
        adapter?.setItems(states)
        // The sheet width is applied after the items arrive, using the tablet flag and the padding
        // computed in onCreate.
        setSheetWidth(layoutConfiguration.isTabletLayout, contentPadding)
    }

    companion object {
        /**
         * The same key is written by newInstance and read by onCreate.
         */
        private const val monitorTypeKey = "extra_key_monitor_type"

        fun newInstance(type: MonitorType): MonitorStatesBottomSheet {
            return MonitorStatesBottomSheet().apply {
                val arguments = Bundle().apply {
                    putSerializable(monitorTypeKey, type)
                }
                setArguments(arguments)
            }
        }
    }
}
