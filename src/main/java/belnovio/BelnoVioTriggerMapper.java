/*
 * Converts automation trigger states for one device type to and from lists of string choice items.
 * toKeyValuePairs turns a State into one item per value. fromKeyValuePairs builds a MultiState
 * whose icon and tokens come from the action definition that the HomeStateManager returns for the
 * device type's text. For any other device type both methods return null.
 */
package belnovio;

import analytics.HomeStateManager;

import app.automation4.StateConverter;
import app.devicemodel.action.ActionDefinition;
import app.devicemodel.action.ActionOption;

import automation.rules.PipedList;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.MultiState;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import choice.ChoiceItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BelnoVioTriggerMapper implements StateConverter {

    /**
     * Values that mergeEvents pulls out of their place; matching here is exact and case-sensitive,
     * unlike the option lookup in buildState.
     */
    private static final List<String> ignoredEvents = Arrays.asList("finished");

    private final HomeStateManager repository;

    public BelnoVioTriggerMapper(HomeStateManager repository) {

        this.repository = repository;
    }

    private State buildState(DeviceModel deviceModel, List<ChoiceItem<String>> pairs) {
        MultiState multiState = new MultiState();
        ActionDefinition entity = repository.findEntity(deviceModel.getType().getText());
        multiState.setIcon(entity.getIcon());
        List<String> result = mergeEvents(pairs);
        multiState.addValues(result);
        // A combined state gets the same shared token for all four token kinds; otherwise the
        // tokens are copied from the option that matches the first pair's value.
        if (multiState.isCombined()) {
            multiState.setBasicToken("multiple_events");
            multiState.setEventToken("multiple_events");
            multiState.setOptionToken("multiple_events");
            multiState.setStateToken("multiple_events");
        } else {
            // Reads the first item of the original pairs, not of the merged list, so an ignored
            // value in first place is still the one looked up.
            final String eventValue = pairs.get(0).getValue();
            // Option matching ignores case. If several options match, the last match's tokens win;
            // if none matches, no token setter is called.
            for (ActionOption option : entity.getOptions()) {
                if (option.getOption().equalsIgnoreCase(eventValue)) {
                    multiState.setBasicToken(option.getBasicToken());
                    multiState.setEventToken(option.getEventToken());
                    multiState.setOptionToken(option.getOptionToken());
                    multiState.setStateToken(option.getStateToken());
                }
            }
        }
        return multiState;
    }

    // Ignored events are collected into a single piped entry appended after the others.
    private List<String> mergeEvents(List<ChoiceItem<String>> pairs) {
        List<String> result = new ArrayList<>(pairs.size());
        PipedList ignored = new PipedList();

        for (ChoiceItem<String> pair : pairs) {
            final String value = pair.getValue();
            if (ignoredEvents.contains(value)) {
                ignored.add(value);
                continue;
            }
            result.add(value);
        }

        // The piped entry is added only when something was ignored. For example, a, finished, b
        // yields a, b and then one entry built from finished, while input with no ignored value
        // comes back in its original order.
        if (!ignored.isEmpty()) {
            result.add(ignored.toString());
        }

        return result;
    }

    @Override
    public List<ChoiceItem<String>> toKeyValuePairs(DeviceModel deviceModel, State state) {
        // The constant is on the left of ==, so a null device type just fails the test and the
        // method returns null.
        if (DeviceType.ROXXTER_BELNOVIO == deviceModel.getType()) {
            List<ChoiceItem<String>> pairs = new ArrayList<>();

            // A MultiState contributes each flattened value as its own item; any other State
            // contributes its single value.
            if (state instanceof MultiState) {
                List<String> flatten = ((MultiState) state).flatten();
                for (String flat : flatten) {
                    pairs.add(new ChoiceItem(flat));
                }
            } else {
                pairs.add(new ChoiceItem<>(state.getValue()));
            }
            return pairs;
        }
        return null;
    }

    @Override
    public State fromKeyValuePairs(DeviceModel deviceModel, List<ChoiceItem<String>> pairs) {
        if (DeviceType.ROXXTER_BELNOVIO == deviceModel.getType()) {
            return buildState(deviceModel, pairs);
        }

        return null;
    }
}
