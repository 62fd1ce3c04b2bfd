package app.automation10

import app.devices.items.ItemHeader
import app.devices.items.LabeledAction
import app.devices.items.TitledItem
import app.devices.items.ToggleItem
import kotlinx.serialization.KSerializer

/**
 * Collects one device type's callbacks through the calls and then serves as its
 * DeviceTypeHandler; each build* call throws if the matching setter was never called.
 */
class DeviceDefinitionBuilder2<T : Device2> : DeviceTypeHandler, DeviceDefinitionBuilder<T> {
    /**
     * All builders are lateinit, so reading one before its setter call throws
     * UninitializedPropertyAccessException rather than returning a default.
     */
    private lateinit var typeBuilder: () -> String
    private lateinit var modelBuilder: () -> KSerializer<out Device2>
    private lateinit var actionBuilder: DeviceWithParam<T>.() -> DeviceAction2
    private lateinit var remoteLevelABuilder: DeviceWithState<T>.() -> ToggleItem
    private lateinit var remoteLevelBBuilder: DeviceWithState<T>.() -> TitledItem
    private lateinit var stateMapBuilder: StateMapScope<T>.() -> StateModel
    private lateinit var rulesLevelABuilder: DeviceWithState<T>.() -> ItemHeader
    private lateinit var automationActionsBuilder: DeviceWithEntryList<T>.() -> Unit
    private lateinit var deviceUpdater: DeviceRequest<T>.() -> Device2?


    /**
     * A new StateModel is built on every build* call, so state text always reflects the current
     * device and translator.
     */
    private fun buildStateModel(device: T, translator: Translator): StateModel {
        return stateMapBuilder(StateMapScope(device, translator))
    }

    override fun createToggleItem(device: Device2, translator: Translator): ToggleItem {
        // Unchecked cast: a device of the wrong type is only caught when the builder uses a
        // T-specific member, not here.
        val stateModel = buildStateModel(device as T, translator)
        return remoteLevelABuilder(DeviceWithState(device, stateModel, translator))
    }

    override fun createItem(device: Device2, translator: Translator): TitledItem {
        val stateModel = buildStateModel(device as T, translator)
        return remoteLevelBBuilder(DeviceWithState(device, stateModel, translator))
    }

    /**
     * Sets the function that updates a device from a name / value pair
     */
    override fun updateDevice(fn: DeviceRequest<T>.() -> Device2?) {
        deviceUpdater = fn
    }

    /**
     * Maps model to [ToggleItem] to provide control item for remote level A
     */
    override fun remoteLevelA(fn: DeviceWithState<T>.() -> ToggleItem) {
        this.remoteLevelABuilder = fn
    }

    override fun createHeader(device: Device2, translator: Translator): ItemHeader {
        val stateModel = buildStateModel(device as T, translator)
        return rulesLevelABuilder(DeviceWithState(device, stateModel, translator))
    }

    /**
     * Any T-specific result is widened to Device2 on return; this method never returns null
     * itself, only what the callback yields.
     */
    override fun updateAttribute(device: Device2, name: String, value: String): Device2? {
        return deviceUpdater(DeviceRequest(device as T, name, value))
    }

    /**
     * Provides serializer for [Device2]
     */
    override val serializer get() = modelBuilder()

    override val type get() = typeBuilder()

    /**
     * Sets the builder of the [ItemHeader] item shown at rules level A
     */
    override fun automationLevelA(fn: DeviceWithState<T>.() -> ItemHeader) {
        this.rulesLevelABuilder = fn
    }

    /**
     * Sets the builder of the device's [DeviceAction2]
     */
    override fun action(fn: DeviceWithParam<T>.() -> DeviceAction2) {
        this.actionBuilder = fn
    }

    override fun stateModel(fn: StateMapScope<T>.() -> StateModel) {
        this.stateMapBuilder = fn
    }

    override fun defineType(fn: () -> String) {
        this.typeBuilder = fn
    }

    override fun remoteLevelB(fn: DeviceWithState<T>.() -> TitledItem) {
        this.remoteLevelBBuilder = fn
    }

    override fun automationActions(fn: DeviceWithEntryList<T>.() -> Unit) {
        this.automationActionsBuilder = fn
    }

    override fun defineSerializer(fn: () -> KSerializer<out Device2>) {
        this.modelBuilder = fn
    }

    /**
     * The callback fills params.entries by side effect; an entries callback that adds nothing
     * yields an empty list.
     */
    override fun createItems(device: Device2, translator: Translator): List<LabeledAction> {
        val stateModel = buildStateModel(device as T, translator)
        val params = DeviceWithEntryList(device, stateModel, translator)
        automationActionsBuilder(params)
        return params.getEntries()
    }

    /**
     * A null param is passed through to the action builder unchanged.
     */
    override fun commandFor(device: Device2, param: String?): SetDeviceValueAction {
        val action = actionBuilder(DeviceWithParam(device as T, param))
        return SetDeviceValueAction(device, action)
    }

}
