/*
 * One definition serves every item, resolved from the ITEM_DEVICE type text rather than from the
 * expression's device. The event name is read from the value with ComplexOption.TaggedOption, and
 * each of the four token getters is asked with that name.
 */
package app.automation7;

import app.automation.items.ItemResolver;
import app.deviceoption.ComplexOption;
import app.devicemodel.action.ActionDefinition;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

/**
 * Fills the state of a gateway item's trigger (a tracker's "1, LEAVE": zone 1 left) with the value as
 * sent and its event's tokens.
 */
public final class ItemStateMapper extends DeviceStateMapper {
    private final ItemResolver localizer;

    public ItemStateMapper(ItemResolver localizer) {
        this.localizer = localizer;
    }

    @Override
    boolean supports(DeviceType deviceType) {
        return DeviceType.ITEM_DEVICE == deviceType;
    }

    @Override
    void apply(State state, ValueExpression temptativeExpression) {
        // Requires a constant value on the expression, or the call throws at once. A null
        // definition from resolve throws only after setValue has already run.
        String value = temptativeExpression.getConstValue().getStringValue();
        String event = new ComplexOption.TaggedOption(value).getName();
        ActionDefinition item = localizer.resolve(DeviceType.ITEM_DEVICE.getText());
        state.setValue(value);
        state.setBasicToken(item.getBasicTokenFor(event));
        state.setEventToken(item.getEventTokenFor(event));
        state.setOptionToken(item.getOptionTokenFor(event));
        state.setStateToken(item.getStateTokenFor(event));
    }
}
