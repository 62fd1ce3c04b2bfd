/*
 * Holds the device chosen for a state rule and turns its stored state into choice items and back
 * into a State. loadDevice must run first, since it sets the lateinit device and fills options and
 * selectedOption, which loadOptions, buildAvailableOptions and buildState then read. The name,
 * hint, option presence and alpha reach observers through LiveData, and setting options updates
 * presence and alpha together.
 */
package app.deviceoption

import analytics.HomeStateManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.automation4.StateConverter
import choice.ChoiceItem
import app.command.DeviceKeys
import app.command.RuleOptions
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.automations.triggers.State
import app.device.item.ItemDevice
import app.devicemenu.getLocalizedString
import app.devices.SceneStore
import app.chart.scale.ScaleConfig

class DeviceStateViewModel(
    private val repository: SceneStore,
    private val manager: HomeStateManager,
    private val stateFactories: Set<StateConverter>
) : ViewModel() {


    /**
     * Reading this before loadDevice has set it throws UninitializedPropertyAccessException.
     */
    lateinit var device: ItemDevice
    private val nameLive = MutableLiveData<String>()

    private val hasOptionsLive = MutableLiveData<Boolean>()
    val hasOptions = hasOptionsLive as LiveData<Boolean>

    private val alphaLive = MutableLiveData(1.0f)
    val alpha: LiveData<Float> = alphaLive

    private val hintLive = MutableLiveData<String>()
    val hint = hintLive as LiveData<String>

    var options: List<ChoiceItem<String>> = emptyList<ChoiceItem<String>>()
        set(value) {
            field = value
            hasOptionsLive.postValue(value.isNotEmpty())
            // A non-empty list gives full opacity (1f) and an empty one dims the view to 0.25f;
            // postValue delivers both later on the main thread.
            alphaLive.postValue(if (value.isNotEmpty()) 1f else 0.25f)
        }

    var selectedOption: String = ""


    val name2: LiveData<String> = nameLive

    fun loadOptions(): List<ChoiceItem<String>> {
        var list = listOf<ChoiceItem<String>>()


        // The type check is case-sensitive here but ignores case for trackers. A lock gets a
        // leading ".*" entry followed by one entry per user-list pair, with the pair's value as
        // text and its key as option.
        if (device.device.type == "doorLock") {
            val regex = ".*"
            val all = ChoiceItem("anyone".getLocalizedString(), regex)
            list = listOf(all) + device.device.getValue(DeviceKeys.genericUserListKey).map {
                ChoiceItem(it.value, it.key)
            }
        } else if (device.device.type.equals("gpsTracker", ignoreCase = true)) {
            list = device.device.getValue(DeviceKeys.zoneListKey).map {
                ChoiceItem(it.name, it.id)
            }
        }
        return list
    }

    /**
     *
     * builds the full State object from options given by the user
     */
    fun buildState(): State {

        val stateOptions = stateFactories.mapNotNull {
            it.fromKeyValuePairs(device, options)
        }
        // first() throws NoSuchElementException when every converter returns null; when several
        // match, the set's iteration order picks one.
        val res = stateOptions.first()

        // The value is the selected option followed by the state's description, separated by ", ".
        res.value = selectedOption + ", " + res.description
        // All four tokens come from the same entity, keyed by the selectedOption that loadDevice
        // derived.
        val entity = manager.findEntity(DeviceType.ITEM_DEVICE.text)
        res.stateToken = entity.getStateTokenFor(selectedOption)
        res.eventToken = entity.getEventTokenFor(selectedOption)
        res.optionToken = entity.getOptionTokenFor(selectedOption)
        res.basicToken = entity.getBasicTokenFor(selectedOption)

        return res
    }


    /**
     *
     * builds a list of options the user can choose to build a complete state
     */
    fun buildAvailableOptions(): List<ScaleConfig> {
        var availableOptions: List<ScaleConfig> = listOf()

        if (device.device.type == "doorLock") {
            availableOptions = RuleOptions.smartLockOptions.map { ScaleConfig(it.value.getLocalizedString(), it.key) }
            availableOptions = availableOptions.map {
                when {
                    // Only the entry whose key equals selectedOption is marked; with an empty
                    // selectedOption, no entry is marked unless a key is also empty.
                    it.key == selectedOption -> it.withFields(isSelected = true)
                    else -> it
                }
            }
        } else if (device.device.type.equals("gpsTracker", ignoreCase = true)) {
            availableOptions = RuleOptions.trackerOptions.map { ScaleConfig(it.value.getLocalizedString(), it.key) }
            availableOptions = availableOptions.map {
                when {
                    it.key == selectedOption -> it.withFields(isSelected = true)
                    else -> it
                }
            }
        }

        return availableOptions
    }

    fun loadDevice(
        deviceId: String,
        initialState: State,
        isOffSceneDevice: Boolean,
        hintText: String?
    ) {

        device = repository.getScene(deviceId, isOffSceneDevice) as ItemDevice
        // Converters are tried lazily in set order until one returns a non-null list; if none
        // does, first throws NoSuchElementException.
        options = stateFactories.asSequence().map {
            it.toKeyValuePairs(device, initialState)
        }.first {
            it != null
        }!!.let {
            // selectedOption becomes the part before the comma of the first comma-containing
            // entry, reordered as below.
            if (it.find { it.containsComma() } != null) {
                // For example, "12, Home" reorders to "Home, 12", so selectedOption becomes
                // "Home".
                selectedOption = it.find { selectedOption -> selectedOption.containsComma() }!!.let { c -> c.copyWith(option = reorder(c.option)) }.extractValue()
            }
            it.map {
                if (it.containsComma()) {
                    // For "12, Home", the reordered "Home, 12" yields the label "12". That label
                    // replaces both the text and the option, and the entry is marked selected.
                    val tempOption = it.copyWith(option = reorder(it.option))
                    val tempText = tempOption.extractLabel()
                    it.copyWith(text = tempText, option = tempText, isSelected = true)
                } else {
                    it
                }
            }
        }

        nameLive.postValue(device.name)

        // A null hint posts nothing, so observers keep whatever hint was last set.
        if (hintText != null) {
            hintLive.postValue(hintText)
        }
    }
}
