/*
 * Turns a mower trigger expression into a DeviceItem. convert looks up the device by id in the
 * DeviceRegistry, copies it with its room through AutomationCopier, and pairs the copy with a
 * State built from the expression. That State takes its lowercased value from the expression, and
 * its icon and tokens from the garden mower entity that HomeStateManager returns.
 */
package app.automation7

import android.annotation.SuppressLint
import app.automation.items.AutomationCopier
import analytics.HomeStateManager
import automation.rules.DeviceItem
import app.devicemodel.action.SimpleAction
import de.meldalio.networking.beans.MowerExpression
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.automations.triggers.State
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import java.util.Locale

class MowerExpressionConverter(
    private val remoteControlCache: DeviceRegistry,
    private val automationsManager: HomeStateManager,
    private val automationCloner: AutomationCopier
) : ExpressionConverter<DeviceItem, MowerExpression>() {

    @SuppressLint("DefaultLocale")
    private fun createState(expression: MowerExpression): State {
        val state = State(null, null)
        val sensor = automationsManager.findEntity(DeviceType.GARDEN_MOWER.getText())
        // Lowercasing uses Locale.ROOT, so the value does not vary with the device language.
        // applySensorOptions still compares against the unmodified string.
        state.setValue(expression.state.stringValue.lowercase(Locale.ROOT))
        state.setIcon(sensor.getIcon())
        applySensorOptions(expression.state.stringValue, state, sensor)
        return state
    }

    private fun applySensorOptions(
        option: String,
        state: State,
        simpleSensor: SimpleAction
    ) {
        // Every option whose name equals the expression value, ignoring case, overwrites all four
        // tokens, so with duplicate matches the last one wins. With no match, this method leaves
        // the tokens untouched.
        for (sensorOption in simpleSensor.options) {
            if (sensorOption.option.equals(option, ignoreCase = true)) {
                state.setBasicToken(sensorOption.getBasicToken())
                state.setEventToken(sensorOption.getEventToken())
                state.setOptionToken(sensorOption.optionToken)
                state.setStateToken(sensorOption.getStateToken())
            }
        }
    }

    override fun supportsType(expressionType: String): Boolean {
        return "mowerExpression" == expressionType
    }

    override fun convert(expression: MowerExpression): DeviceItem {
        val device = remoteControlCache.getDevice(expression.deviceId)
        val deviceModel = automationCloner.copyDeviceWithRoom(device)
        val state = createState(expression)
        return DeviceItem(deviceModel, state)
    }
}
