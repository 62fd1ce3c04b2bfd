/*
 * Turns a range trigger state and its device into a ScaleConfig entry whose id is the state value
 * and whose label is the device uuid. The int for setDecimals comes first from the injected
 * StateResolver plugins and, if none answers, from the state's icon or the device-type mapping.
 * The display text is a token string chosen by index and formatted with the current value, plus an
 * upper value when RuleEditor reports the state value as a range, each followed by its unit.
 */
package trigger.mapping;

import analytics.RuleEditor;
import app.automation2.DrawableResolver;
import app.chart.scale.ScaleConfig;
import app.devices.values.DeviceValueMapper;
import app.resources.StringResources;
import app.selectionlist.IntHolder;
import app.selectionlist.StateResolver;
import de.meldalio.smarthome.android.data.automations.triggers.RangeState;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.Locale;
import java.util.Set;

public class RangeTriggerMapper {
    private final DeviceValueMapper resources;
    private final RuleEditor strings;
    private final DrawableResolver colorResolver;
    /**
     * Iterated in the set's own order and the first non-null answer wins, so if several plugins
     * can answer, that iteration order decides which one is used.
     */
    private final Set<StateResolver> plugins;

    public RangeTriggerMapper(DeviceValueMapper value, RuleEditor t_strings, DrawableResolver resolver, Set<StateResolver> resolved) {
        resources = value;
        strings = t_strings;
        colorResolver = resolver;
        plugins = resolved;
    }

    private void applyText(DeviceModel device, ScaleConfig item, RangeState x_state, float target, float current, int index) {

        // The basic token is the fallback for indexes outside 0 to 3; case 0 only repeats it.
        String text = StringResources.getStringByResourceName(x_state.getBasicToken());

        switch (index) {

            case 0:
                text = StringResources.getStringByResourceName(x_state.getBasicToken());
                break;

            case 1:
                text = StringResources.getStringByResourceName(x_state.getEventToken());
                break;

            case 2:
                text = StringResources.getStringByResourceName(x_state.getStateToken());

                break;

            case 3:
                text = StringResources.getStringByResourceName(x_state.getOptionToken());
                break;

        }
        String unit = StringResources.getStringByResourceName(x_state.getUnit());
        String typeName = device.getType().toString();

        // Each number is formatted with a pattern RuleEditor picks for the device type and value,
        // then a space and the unit string are appended.
        String currentValue = formatValue(typeName, x_state.getScaledCurrentValue()).concat(" ").concat(unit);
        // Range values get a second argument, the scaled current value plus the scaled target
        // value; example: scaled current 20 and scaled target 5 give a second value of 25 with the
        // same unit.
        if (strings.isRangeState(x_state.getValue())) {
            item.setType(String.format(text, currentValue,
                    formatValue(typeName, x_state.getScaledCurrentValue() + x_state.getScaledTargetValue()).concat(" ").concat(unit)));
        } else {
            item.setType(String.format(text, currentValue));
        }
    }

    public ScaleConfig createItem(RangeState rangeState) {
        String stateId = rangeState.getValue();
        return new ScaleConfig(stateId);
    }

    public ScaleConfig createRangeItem(RangeState state, DeviceModel device) {
        ScaleConfig item = buildItem(state, device, 3);
        // Replaces the text buildItem formatted at index 3 with the unformatted option string,
        // dropping the filled-in values.
        item.setType(StringResources.getStringByResourceName(state.getOptionToken()));
        return item;
    }

    private String formatValue(String type, float value) {
        Locale locale = Locale.getDefault();
        // The pattern is chosen for this type and value and then applied to the same value, using
        // the default locale for decimal separators.
        return String.format(locale, strings.getFormatFor(type, value), value);
    }

    private int resolveTint(State state, String type) {
        if (state.getIcon() != null) {
            return colorResolver.resolveDrawableId(state.getIcon());
        }
        return resources.mapDeviceType(type, state.getStateToken());
    }

    private IntHolder resolvePlugin(RangeState state, DeviceModel device) {
        // Stays null when the plugin set is empty or every plugin returns null.
        IntHolder decimals = null;

        for (StateResolver resolver : plugins) {
            decimals = resolver.resolve(state, device);

            if (decimals != null) {
                break;
            }
        }
        return decimals;
    }

    public ScaleConfig buildItem(RangeState rangeState, DeviceModel device, int index) {
        ScaleConfig scaleConfig = createItem(rangeState);
        scaleConfig.setLabel(device.getUuid());

        IntHolder decimals = resolvePlugin(rangeState, device);

        if (null != decimals) {
            scaleConfig.setDecimals(decimals.getValue());
        } else {
            // Used only when no plugin answered: the state's icon, else the device type text
            // together with the state token.
            scaleConfig.setDecimals(resolveTint(rangeState, device.getType().getText()));
        }
        float currentValue = rangeState.getCurrentValue();

        applyText(device, scaleConfig, rangeState, rangeState.getTargetValue(), currentValue, index);
        return scaleConfig;
    }

    public ScaleConfig buildSelectedItem(RangeState rangeState, DeviceModel device, String stateId) {
        ScaleConfig stateItem = createRangeItem(rangeState, device);

        // stateId must not be null, as equals is called on it; a mismatch leaves the enabled flag
        // untouched.
        if (stateId.equals(rangeState.getValue())) {
            stateItem.setEnabled(true);
        }
        return stateItem;
    }
}
