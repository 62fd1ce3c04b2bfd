/*
 * Checks how AutomationMapper2 turns a gateway Automation bean into an AutomationRule2. A push
 * action's text becomes the rule's message. A device action becomes an actor: a switched copy of
 * the matching device in the DeviceRegistry. An action the mapper cannot resolve leaves nothing in
 * the rule. Each mapper gets only the collaborators its actions reach, with null for the rest. The
 * helpers at the bottom build every Automation with id "a-1", name "Evening" and enabled set.
 */
package app.automation5;

import static org.junit.Assert.*;

import app.automation.items.AutomationNameGenerator;
import app.automation8.AutomationRule2;
import app.automation9.BooleanOperatorMapper;
import app.automations.AutomationRegistry;
import app.device.DeviceCopierProvider;
import app.devicecontrol.handlers.*;
import app.remotecontrol.mapping.PlayerGroupActionMapper2;
import automation.AutomationValidator;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.Plug;
import de.meldalio.smarthomeb2c.networking.client.beans.*;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AutomationMapper2Test {

    @Test
    public void aPushActionBecomesTheMessageAndADeviceActionACopyOfItsDeviceAndUnmappableActionsAreDropped() {
        // The registry holds only "plug-1", so a device action naming any other id has no device
        // to copy.
        DeviceRegistry registry = new DeviceRegistry();
        Plug plug = new Plug(); plug.setUuid("plug-1");
        registry.addDevice(plug);
        // heating, expression, condition and scene collaborators are not reached by these rules
        AutomationMapper2 mapper = new AutomationMapper2(registry,
                new ActionDispatcher(Set.of(PlugActionHandlerFactory.newInstance(registry, DeviceCopierProvider.create()))),
                new PushActionMapper2(), new SceneActionMapper2(), null,
                new PlayerGroupActionMapper2(DeviceCopierProvider.create(), registry), null, new BooleanOperatorMapper(), null,
                new AutomationValidator(new AutomationNameGenerator(new AutomationRegistry(), RuntimeEnvironment.getApplication()), Set.of()),
                null, null);

        // The second push has null text, yet the message keeps "Door open", so that action does
        // not replace the first message.
        AutomationRule2 push = mapper.map(automation(push("Door open"), push(null)));
        assertEquals("Door open", push.getEntryRule().getMessage().getName());
        assertTrue(push.getEntryRule().getMessage().getFlag());
        // no trigger: the validator disables the rule although the server sent it enabled
        assertFalse(push.isEnabled());

        // "plug-1" is in the registry and "gone" is not; the single actor asserted below shows
        // that the unresolved device action is dropped, not kept as an empty actor.
        AutomationRule2 device = mapper.map(automation(plugAction("plug-1"), plugAction("gone")));
        // A rule built only from device actions carries no message.
        assertNull(device.getEntryRule().getMessage());
        assertEquals(1, device.getEntryRule().getActors().size());
        Plug actor = (Plug) device.getEntryRule().getActors().get(0);
        assertEquals("plug-1", actor.getUuid());
        assertTrue(actor.isOn() && !plug.isOn()); // a switched copy; the cached plug is untouched
    }

    // The gateway lists an automation whose entry comes with "actions": null: it still maps, as a rule with no actions.
    @Test
    public void anEntryWithoutAnActionListMapsAsARuleWithNoActions() {
        // no action is reached, so only the validator is needed
        AutomationMapper2 mapper = new AutomationMapper2(new DeviceRegistry(), null, null, null, null, null, null, null, null,
                new AutomationValidator(new AutomationNameGenerator(new AutomationRegistry(), RuntimeEnvironment.getApplication()), Set.of()), null, null);
        // The helper always sets a list, here an empty one, so the null from the gateway has to be
        // put in afterwards.
        Automation none = automation(); none.getEntry().setActions(null);

        AutomationRule2 rule = mapper.map(none);
        // The rule is named by the automation id "a-1", not by the name "Evening" that the helper
        // also sets.
        assertEquals("a-1", rule.getName());
        assertTrue(rule.getEntryRule().getActors().isEmpty());
        assertNull(rule.getEntryRule().getMessage());
    }

    /**
     * List.of makes an immutable list and rejects null elements, so callers pass real actions;
     * passing none gives an empty list.
     */
    private static Automation automation(Action... actions) {
        AutomationRule entry = new AutomationRule(); entry.setActions(List.of(actions));
        Automation automation = new Automation(); automation.setEntry(entry);
        automation.setAutomationId("a-1"); automation.setName("Evening"); automation.setEnabled(true);
        return automation;
    }

    private static PushAction push(String text) {
        PushAction action = new PushAction();
        action.setActionType("pushAction"); action.setText(text); // the type as the gateway sends it
        return action;
    }

    /**
     * The constant boolean true is the switch value the plug handler applies to its copy, which is
     * why the asserted actor is on.
     */
    private static DeviceAction plugAction(String deviceId) {
        DeviceAction action = new DeviceAction();
        action.setActionType("deviceAction"); action.setDeviceId(deviceId);
        action.setDeviceType(DeviceType.PLUG.getText());
        action.setConstValue(new ConstValue()); action.getConstValue().setBooleanValue(true);
        return action;
    }
}
