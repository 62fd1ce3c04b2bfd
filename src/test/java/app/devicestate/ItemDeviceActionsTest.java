/*
 * Checks that the ActionValues provided as "actionValuesProvider" offers "Switch on" and then
 * "Switch off" as the actions for a coffee-machine item. The machine's only child is a power item
 * tagged as an on/off control.
 */
package app.devicestate;

import static org.junit.Assert.assertEquals;

import app.actions.ActionValues;
import app.chart.scale.ScaleConfig;
import app.command.Item;
import app.device.item.ItemDevice;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.StartEnds.class)
@Config(application = KnownUserApp.class)
public class ItemDeviceActionsTest {

    // A gateway item that can be switched on and off (here a coffee machine) offers both as its actions in a scene or automation.
    @Test
    public void anItemDeviceOffersItsCommandsAsActions() throws Exception {
        // The child power item carries the onOff, control, powerState and action tags; the parent
        // item has no tags of its own and state OFF.
        Item power = new Item("thing:coffee:1:power", null, "Switch", "Power", null, List.of("type:onOff", "capability:control", "property:powerState", "purpose:action"), List.of(), "OFF", null, null, Item.ItemStatus.ONLINE, null, List.of(), false);
        Item coffee = new Item("thing:coffee:1", null, "CoffeeMachine", "Coffee", null, List.of(), List.of(), "OFF", null, null, Item.ItemStatus.ONLINE, null, List.of(power), false);
        List<String> shown = new ArrayList<>();
        // The ItemDevice wraps the parent with room ids "r1" and the room name "Kitchen". Each
        // action's type is its shown label, and the labels are collected in order.
        for (ScaleConfig action : ((ActionValues) KnownUserApp.provided("actionValuesProvider")).getActions(new ItemDevice(coffee, "r1", "r1", "Kitchen"))) shown.add(action.getType());
        // The expected order is on first, then off.
        assertEquals(List.of("Switch on", "Switch off"), shown);
    }
}
