/*
 * Shows an hours/minutes/seconds picker for one device's duration. It either sends that duration
 * to the device through the plugin caller or stores it on a scene entry. onCreate reads the
 * arguments and picks the injection component by page type. onViewCreated then fetches the scene
 * repository, builds the TimerViewModel and either restores a stored duration or applies the
 * initial one. After a successful setDeviceValue call, the duration goes into the view model,
 * whose mode chooses between the countdown view and the picker view; a nonzero value starts a
 * CountDownTimer that ticks the view model down each second.
 */
package de.meldalio.smarthomeb2c.levelb.timer

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.OptionPickerLayoutBinding
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.util.RxUtils
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.commons.view.timePicker.OptionPicker
import app.remote2.RemotePagePolicy.PageType
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.device.lifx.LifxCleanDevice
import app.remotecontrol2.OnDoneClickListener
import org.slf4j.LoggerFactory
import app.repository.RepositoryProvider
import app.devicemenu.DeviceRepository
import app.devices.SceneStore
import app.remote3.RemoteControlDeviceRepository

/**
 * Implements OnDoneClickListener so the host can make it save the picked duration into the scene
 * repository through onDoneClicked.
 */
class LifxCleanFragment : BaseFragment(), OnDoneClickListener {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<TimerViewModel>

    @Inject
    lateinit var businessApi: DeviceApi

    @Inject
    lateinit var rxUtils: RxUtils

    @Inject
    lateinit var lifxPageHelper: RepositoryProvider

    @Inject
    lateinit var pluginHelper: DeviceRepository

    @Inject
    lateinit var caller: B2CPluginCaller

    private val logger = LoggerFactory.getLogger(LifxCleanFragment::class.java)

    private val disposables = CompositeDisposable()

    private var _binding: OptionPickerLayoutBinding? = null
    private val binding: OptionPickerLayoutBinding
        get() = _binding!!

    /**
     * Seconds chosen with the start button; it is set back to 0 by the stop button or a failed
     * start, and is reapplied to the view model after a successful start.
     */
    private var duration = 0

    private var deviceId: String? = null

    private lateinit var viewModel: TimerViewModel
    private var timer: CountDownTimer? = null
    /**
     * Used only for page types other than SCENE, AUTOMATION and SWITCH, which restore from the
     * repository instead.
     */
    private var initialDuration = 0
    private lateinit var pageType: PageType
    /**
     * Passed to every repository lookup and removal to pick which scene list is used.
     */
    private var isOffSceneDevice = false
    private var switchDeviceUid: String? = null
    /**
     * Set in onViewCreated; until then it is null, so onDoneClicked and turnOffChildDevices return
     * early.
     */
    private var deviceRepository: SceneStore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // getInt yields 0 when the key is absent, which leaves the screen in set-duration
            // mode.
            initialDuration = it.getInt("extra_duration_key")
            deviceId = it.getString("extra_device_id_key")

            if (deviceId == null) {
                logger.warn("Lifx Device ID must not be null")
            }

            pageType = it.getSerializable("extra_page_type_key") as PageType

            switchDeviceUid = it.getString("switchDeviceUid")

            isOffSceneDevice = it.getBoolean("extra_is_off_cene_key")
        }

        // Injection has to happen here, before onViewCreated uses viewModelFactory, lifxPageHelper
        // and caller; REMOTE and any other unlisted type fall through to the device component.
        when (pageType) {
            PageType.SCENE -> BraderoApplication.getInstance().voiceComponent.injectLifxCleanFragment(this)
            PageType.AUTOMATION -> BraderoApplication.getInstance().homeComponent.injectLifxClean(
                this
            )
            PageType.SWITCH -> BraderoApplication.getInstance().skillComponent.injectLifxClean(this)
            else -> BraderoApplication.getInstance().deviceComponent.inject(this)
        }
    }

    override fun onCreateView(
        infilater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = OptionPickerLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * REMOTE pages store nothing. Other pages rewrite the scene entry for deviceId with the picker
     * total in seconds, then remove the other entries that share its parent.
     */
    override fun onDoneClicked() {
        when (pageType) {
            PageType.REMOTE -> {}
            else -> {
                val repository = deviceRepository ?: return
                val device = repository.getScene(deviceId, isOffSceneDevice)
                if (device is LifxCleanDevice) {
                    device.duration = getTotalSeconds()
                    repository.addScene(device, "")
                    turnOffChildDevices(device.parentUuid)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        cancelTimer()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be fetched before restoreState, which reads it through findLifxDevice.
        deviceRepository = lifxPageHelper.getRepository()
        // Only a RemoteControlDeviceRepository receives the switch uid.
        switchDeviceUid?.let {
            if (deviceRepository != null && deviceRepository is RemoteControlDeviceRepository) {
                (deviceRepository as RemoteControlDeviceRepository).setVirtualButtonUid(it)
            }
        }

        viewModel = ViewModelProvider(this, viewModelFactory).get(TimerViewModel::class.java)
        setupViews()
        when (pageType) {
            // Scene-like pages show prefilled pickers; other pages go straight to the initial
            // duration, which starts a countdown if it is nonzero.
            PageType.SCENE, PageType.AUTOMATION, PageType.SWITCH -> restoreState()
            else -> applyDuration(initialDuration)
        }
    }

    /**
     * Converts the three wheels to seconds, e.g. 1 h, 30 min, 15 s gives 3600 + 1800 + 15 = 5415.
     */
    private fun getTotalSeconds(): Int {
        return getHoursSeconds() + getMinutesSeconds() + getSecondsValue()
    }

    private fun getHoursSeconds(): Int {
        return binding.startPicker.value * 3600
    }

    private fun getMinutesSeconds(): Int {
        return binding.endPicker.value * 60
    }

    private fun getSecondsValue(): Int {
        return binding.repeatPicker.value
    }

    /**
     * Wrapping lets a wheel move from its max straight back to 0.
     */
    private fun configurePicker(picker: OptionPicker, max: Int) {
        picker.minValue = 0
        picker.maxValue = max
        picker.wrapSelectorWheel = true
    }

    private fun setupPickers() {
        // Ranges 0–23, 0–59 and 0–59 cap the total at 23·3600 + 59·60 + 59 = 86399 seconds.
        configurePicker(binding.startPicker, 23)
        configurePicker(binding.endPicker, 59)
        configurePicker(binding.repeatPicker, 59)
    }

    private fun setupViews() {
        setupPickers()
        setupStartButton()
        setupStopButton()
    }

    private fun cancelTimer() {
        timer?.cancel()
    }

    /**
     * Cancels any running timer first so that two countdowns never write the label. The length is
     * the view model's seconds times 1000 ms, with a tick every second. Each tick writes the whole
     * seconds left back into the view model, and onFinish applies 0, which returns to the
     * set-duration view.
     */
    private fun startCountdown() {
        cancelTimer()
        timer = object : CountDownTimer(viewModel.getDuration() * 1000, 1000) {
            override fun onFinish() {
                applyDuration(0)
            }

            override fun onTick(millisUntilFinished: Long) {
                viewModel.setDuration(millisUntilFinished / 1000)
                updateTimeText()
            }
        }.start()
    }

    private fun setupStartButton() {
        // The title view serves as the start button; setSetupVisibility shows it only on REMOTE
        // pages.
        binding.title.setOnClickListener {
            duration = getTotalSeconds()
            startTimer()
        }
    }

    private fun setupStopButton() {
        // The confirm button serves as the stop button and is visible only in the countdown view.
        binding.confirmButton.setOnClickListener {
            duration = 0
            stopTimer()
        }
    }

    /**
     * Only a successful call switches the UI, through reapplyDuration; with no device id nothing
     * is sent.
     */
    private fun startTimer() {
        val uid = deviceId ?: return
        val stream = callSetDeviceValue(uid, duration)
            .compose(rxUtils.asyncCompletableTransformer)
        disposables.add(
            stream.subscribe(
                { reapplyDuration() },
                { processSetDurationError(it) }
            )
        )
    }

    /**
     * Sends 0 to the device; only on success does the screen return to the set-duration view.
     */
    private fun stopTimer() {
        val uid = deviceId ?: return
        val stream = callSetDeviceValue(uid, 0)
            .compose(rxUtils.asyncCompletableTransformer)
        disposables.add(
            stream.subscribe(
                { applyZeroDuration() },
                { processStopHevError(it) }
            )
        )
    }

    /**
     * Resets duration so a later reapply does not reuse the value that failed; the view is left
     * unchanged.
     */
    private fun processSetDurationError(throwable: Throwable) {
        throwable.message.also { logger.debug("Unable to start LIFX HEV light", it) }
        duration = 0
    }

    private fun reapplyDuration() {
        applyDuration(duration)
    }

    /**
     * setDuration sets the view model mode from the value (0 gives set duration, anything else
     * gives remaining time), and that mode picks the view. For example, 90 shows 00:01:30 and
     * starts a 90-second countdown, while 0 zeroes the pickers.
     */
    private fun applyDuration(duration: Int) {
        viewModel.setDuration(duration.toLong())
        updateTimeText()
        when (viewModel.viewMode) {
            TimerViewModel.TimerMode.MODE_REMAINING_TIME -> showCountdown()
            TimerViewModel.TimerMode.MODE_SET_DURATION -> showSetDuration()
        }
    }

    /**
     * Logs only; the countdown view stays as it was.
     */
    private fun processStopHevError(throwable: Throwable) {
        throwable.message.also { logger.warn("Unable to stop LIFX HEV light", it) }
    }

    private fun applyZeroDuration() {
        applyDuration(0)
    }

    /**
     * The value is in seconds; stopTimer passes 0.
     */
    private fun callSetDeviceValue(deviceId: String, duration: Int): Completable {
        return caller.call("setDeviceValue", buildDeviceValueParams(deviceId, duration))
    }

    fun buildDeviceValueParams(deviceId: String, value: Int): Map<String, Any> {
        return hashMapOf(
            "uid" to deviceId,
            "value" to value
        )
    }

    /**
     * Starts from zeroed pickers in the set-duration view, then loads the stored duration only
     * when the entry is a LIFX_CLEAN device. It calls setDuration rather than applyDuration, so a
     * stored value fills the pickers without starting a countdown.
     */
    private fun restoreState() {
        showSetDuration()

        val lifxDevice = findLifxDevice() ?: return
        if (DeviceType.LIFX_CLEAN != lifxDevice.type) {
            return
        }
        viewModel.setDuration(lifxDevice.duration.toLong())
        updatePickers()
    }

    /**
     * Returns null if the repository is unset, no uuid matches, or the first match is not a
     * LifxCleanDevice.
     */
    private fun findLifxDevice(): LifxCleanDevice? {
        return deviceRepository?.getScenes(isOffSceneDevice)
            ?.firstOrNull { deviceId == it.uuid }
            ?.let { it as? LifxCleanDevice }
    }

    /**
     * The setup group and the countdown group are shown alternately; this one hides the countdown.
     */
    private fun showSetDuration() {
        resetPickers()
        setCountdownVisibility(View.GONE)
        setSetupVisibility(View.VISIBLE)
    }

    private fun resetPickers() {
        with(binding) {
            startPicker.value = 0
            endPicker.value = 0
            repeatPicker.value = 0
        }
    }

    private fun showCountdown() {
        setSetupVisibility(View.GONE)
        setCountdownVisibility(View.VISIBLE)
        startCountdown()
    }

    private fun setSetupVisibility(visibility: Int) {
        with(binding) {
            value.visibility = visibility
            summary.visibility = visibility
            hint.visibility = visibility
            caption.visibility = visibility
            startPicker.visibility = visibility
            endPicker.visibility = visibility
            repeatPicker.visibility = visibility
            divider.visibility = visibility
            // The start button appears only on REMOTE pages, whatever visibility is requested.
            title.visibility = if (pageType == PageType.REMOTE) visibility else View.GONE
        }
    }

    private fun setCountdownVisibility(visibility: Int) {
        with(binding) {
            label.visibility = visibility
            subtitle.visibility = visibility
            confirmButton.visibility = visibility
        }
    }

    /**
     * Splits the view model's seconds across the wheels, e.g. 3725 s sets 1, 2 and 5.
     */
    private fun updatePickers() {
        with(binding) {
            startPicker.value = viewModel.getHours().toInt()
            endPicker.value = viewModel.getMinutes().toInt()
            repeatPicker.value = viewModel.getSeconds().toInt()
        }
    }

    private fun updateTimeText() {
        binding.label.text = viewModel.formatTime()
    }

    /**
     * Removes every other entry in the same list that has parentUid, and keeps the entry for
     * deviceId. toList gives a snapshot, so the loop walks a copy while removeScene changes the
     * repository.
     */
    private fun turnOffChildDevices(parentUid: String) {
        val repository = deviceRepository ?: return
        val devices = repository.getScenes(isOffSceneDevice)
            ?.toList() ?: return
        devices.forEach {
            if (parentUid == it.parentUuid && deviceId != it.uuid) {
                repository.removeScene(it.uuid, isOffSceneDevice)
            }
        }
    }

    companion object Factory {
        /**
         * Puts the values under the keys that onCreate reads back; switchDeviceUid may be null.
         */
        fun newInstance(
            deviceId: String,
            type: PageType,
            isOffSceneDevice: Boolean,
            duration: Int,
            switchDeviceUid: String?
        ): LifxCleanFragment {
            return LifxCleanFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_duration_key", duration)
                    putString("extra_device_id_key", deviceId)
                    putSerializable("extra_page_type_key", type)
                    putBoolean("extra_is_off_cene_key", isOffSceneDevice)
                    putString("switchDeviceUid", switchDeviceUid)
                }
            }
        }
    }
}
