package app.remotecontrol.actions;

import static org.junit.Assert.assertEquals;

import app.remote.scene.DeviceItemFactory;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import garden.device.ActionState;
import garden.device.IrrigationDevice;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.StartEnds.class)
@Config(application = KnownUserApp.class)
public class IrrigationInScenesTest {

    // The scene editor, device picker and automations list an irrigation valve under the action it takes.
    @Test
    public void anIrrigationValveIsListedUnderItsAction() throws Exception {
        IrrigationDevice valve = new IrrigationDevice(); valve.setUuid("ir-1"); valve.setAction(ActionState.of(IrrigationDevice.ActionType.STOP));
        assertEquals("Action stop", ((DeviceItemFactory) KnownUserApp.provided("deviceItemFactoryProvider2")).create(valve).getLabel());
    }
}
