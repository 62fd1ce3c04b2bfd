/*
 * Shows the configuration overview for one care alarm kind, chosen by the DeviceType stored in the
 * fragment arguments: carbon monoxide, water leakage or frost, and smoke for any other type.
 * onCreate injects the dependencies, onCreateView inflates the binding and obtains the view model,
 * and onViewCreated sets texts, images and click handlers, starts observing state and then hands
 * the device type and the session's subscription set to the view model. The view model answers
 * with either the device lists, which fill two lists or placeholder cards, or a request to open
 * the edit configuration, shown as a child dialog fragment. Every "add" click goes through the
 * view model, so the edit screen opens only once a profile was found.
 */
package de.meldalio.smarthomeb2c.alarm.care_alarms.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.resources.DrawableIds
import app.resources.StringIds
import app.ui.binding.MainScreenBinding
import app.prinotia.list.ListItem
import fenrevex.DeviceKind
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.alarm.care_alarms.edit_configuration.PrinoTiaEditConfigurationFragment
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper
import ui.devices.SensorAdapter
import ui.devices.AnnunciatorAdapter
import javax.inject.Inject

class PrinoTiaConfigurationFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<PrinoTiaViewModel>
    @Inject
    internal lateinit var dialogHelper: DialogHelper
    @Inject
    internal lateinit var layoutConfiguration: LayoutConfiguration

    /**
     * Read once when the fragment is constructed; the same set is passed to the view model and to
     * both list adapters.
     */
    private val prinoTiaMappings: Set<DeviceKind> = BraderoApplication.getInstance().sessionComponent.subscriptions

    private lateinit var binding: MainScreenBinding
    private lateinit var viewModel: PrinoTiaViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, because initViewModel uses the injected viewModelFactory
        // and setupViews reads layoutConfiguration.
        BraderoApplication.getInstance().sessionComponent.injectPrinoTiaConfiguration(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainScreenBinding.inflate(inflater, container, false)
        initViewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewState()
        applyArguments()
    }

    /**
     * With no arguments nothing is initialized, so the view model never publishes and the lists
     * stay empty.
     */
    private fun applyArguments() {
        arguments?.let {
            val deviceType: DeviceType = it.getSerializable(ARG_DEVICE_TYPE) as DeviceType
            viewModel.initialize(deviceType, prinoTiaMappings)
        }
    }

    private fun setupViews() {
        arguments?.let {
            // Each of the three named types gets its own title, caption and image; every other
            // DeviceType shows the smoke alarm texts.
            when (it.getSerializable(ARG_DEVICE_TYPE) as DeviceType) {
                DeviceType.CARBON_MONOXIDE -> {
                    binding.toolbar.titleText.setText(StringIds.use_case_carbon_monoxide)
                    binding.mainText.setText(StringIds.use_case_carbon_monoxide_caption)
                    binding.firstImage.setImageResource(DrawableIds.ic_config_co)
                }
                DeviceType.WATER_DETECTOR -> {
                    binding.toolbar.titleText.setText(StringIds.use_case_leakage_alarm)
                    binding.mainText.setText(StringIds.use_case_leakage_alarm_caption)
                    binding.firstImage.setImageResource(DrawableIds.ic_config_leakage)
                }
                DeviceType.FROST_SENSOR -> {
                    binding.toolbar.titleText.setText(StringIds.use_case_frost_alarm)
                    binding.mainText.setText(StringIds.use_case_frost_alarm_caption)
                    binding.firstImage.setImageResource(DrawableIds.ic_config_frost)
                }
                else -> {
                    binding.toolbar.titleText.setText(StringIds.use_case_smoke_alarm)
                    binding.mainText.setText(StringIds.use_case_smoke_alarm_caption)
                    binding.firstImage.setImageResource(DrawableIds.ic_config_smoke)
                }
            }
            // On tablet layouts the toolbar is hidden entirely; on phones its navigation icon acts
            // as back.
            if (layoutConfiguration.isTabletLayout) {
                binding.toolbar.toolbar.visibility = View.GONE
            } else {
                binding.toolbar.toolbar.setNavigationOnClickListener(::onBackClick)
            }
            // secondImage opens the sensor configuration and thirdImage the annunciator
            // configuration.
            binding.secondImage.setOnClickListener(::onAddSensorButtonClick)
            binding.thirdImage.setOnClickListener(::onAddAnnunciatorButtonClick)
        }
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the same view model instance survives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[PrinoTiaViewModel::class.java]
    }

    private fun observeViewState() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed while the
        // fragment lives on.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is PrinoTiaState.InitDevices -> showDeviceLists(it.sensorsList, it.annunciatorsList)
                is PrinoTiaState.OpenSensorConfigScreen -> showEditConfigurationDialog(it.alarmProfileName, it.prinoTiaType, it.isSensorConfigScreen)
            }
        }
    }

    /**
     * Sensors go to secondList/secondCard and annunciators to firstList/firstCard; an empty list
     * is replaced by a card whose click opens the matching edit screen, and a new adapter is built
     * on each call.
     */
    private fun showDeviceLists(sensorList: List<DeviceModel>, annunciatorsList: List<ListItem>) {
        var displayDummyFirstList = false
        var displayDummySecondList = false

        if (sensorList.isEmpty()) {
            binding.secondList.visibility = View.GONE
            binding.secondCard.root.visibility = View.VISIBLE
            binding.secondCard.label.setText(StringIds.use_case_sensors_header)
            binding.secondCard.root.setOnClickListener(::onAddSensorClick)
            displayDummySecondList = true
        } else {
            binding.secondList.visibility = View.VISIBLE
            binding.secondCard.root.visibility = View.GONE
            var adapter : SensorAdapter = SensorAdapter(prinoTiaMappings)
            adapter.setSensors(sensorList)
            binding.secondList.adapter = adapter
        }
        if (annunciatorsList.isEmpty()) {
            binding.firstList.visibility = View.GONE
            binding.firstCard.root.visibility = View.VISIBLE
            binding.firstCard.label.setText(StringIds.use_case_announcement_devices_header)
            binding.firstCard.root.setOnClickListener(::onAddAnnunciatorClick)
            displayDummyFirstList = true
        } else {
            binding.firstList.visibility = View.VISIBLE
            binding.firstCard.root.visibility = View.GONE
            var adapter : AnnunciatorAdapter = AnnunciatorAdapter(prinoTiaMappings)
            adapter.setAnnunciators(annunciatorsList)
            binding.firstList.adapter = adapter
        }

        // The image layout shows when at least one list is empty, e.g. two sensors and no
        // annunciators makes it visible.
        binding.imageLayout.root.visibility = if (displayDummyFirstList || displayDummySecondList) View.VISIBLE else View.GONE
        // The empty listener makes the layout clickable, so taps on it are consumed instead of
        // reaching the views below.
        binding.imageLayout.root.setOnClickListener { /* no action */ }
    }

    /**
     * newInstance returns the tag and fragment as a pair; the last flag is true only on phone
     * layouts.
     */
    private fun showEditConfigurationDialog(profileName: String, prinoTiaType: DeviceType, isSensorConfigScreen: Boolean) {
        val (tag, fragment) = PrinoTiaEditConfigurationFragment.newInstance(profileName, prinoTiaType, isSensorConfigScreen)
        dialogHelper.showFragment(childFragmentManager, fragment, tag, !layoutConfiguration.isTabletLayout)
    }

    /**
     * Emits nothing when the view model has no profile, so the click then has no effect.
     */
    private fun onAddSensorClick(view: View) {
        viewModel.openEditConfiguration(true)
    }

    private fun onAddAnnunciatorClick(view: View) {
        viewModel.openEditConfiguration(false)
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onAddSensorButtonClick(view: View) {
        viewModel.openEditConfiguration(true)
    }

    private fun onAddAnnunciatorButtonClick(view: View) {
        viewModel.openEditConfiguration(false)
    }

    companion object {

        private const val ARG_DEVICE_TYPE = "argDeviceType"

        /**
         * The DeviceType is stored as a Serializable bundle entry under ARG_DEVICE_TYPE, read back
         * by setupViews and applyArguments.
         */
        fun newInstance(deviceType: DeviceType) = PrinoTiaConfigurationFragment().apply { arguments = bundleOf(ARG_DEVICE_TYPE to deviceType) }
    }
}
