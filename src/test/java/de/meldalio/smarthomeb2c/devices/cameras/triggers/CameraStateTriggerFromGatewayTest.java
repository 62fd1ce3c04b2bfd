/*
 * Checks that an automation in the gateway's client beans, whose entry condition is a camera
 * expression in the RECORD state, maps into the app's rule model as a camera trigger. The trigger
 * carries the camera's id and a state taken from the trigger definitions. The camera is registered
 * before the mapping runs, and the gateway is shut down whatever the outcome.
 */
package de.meldalio.smarthomeb2c.devices.cameras.triggers;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import analytics.HomeStateManager;
import app.automation8.AutomationRule2;
import automation.rules.DeviceItem;
import de.meldalio.networking.beans.CameraExpression;
import de.meldalio.smarthome.android.data.remotecontrol.*;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.networking.client.beans.*;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class CameraStateTriggerFromGatewayTest {

    // An automation the gateway lists with "when the camera records" becomes a camera trigger of the app's automation, its state
    // built from the trigger definitions' entry for that kind of camera.
    @Test
    public void aCameraExpressionFromTheGatewayBecomesACameraTriggerWithItsState() throws Exception {
        try {
            // The definitions must be loaded before mapping, because the trigger state strings
            // checked at the end come from them.
            HomeStateManager definitions = (HomeStateManager) provided("homeStateManagerProvider");
            assertTrue(waitFor(() -> definitions.getConfig() != null)); // read from res/raw at the app's start
            // The registry must hold cam-1 so the expression's device id resolves;
            // setProxied(false) is the property the final definition check ties to.
            Camera camera = new Camera(); camera.setUuid("cam-1"); camera.setName("Hall cam"); camera.setProxied(false);
            ((DeviceRegistry) provided("deviceRegistryProvider")).addDevice(camera);
            // The device id set next has to equal the camera's uuid above, or the expression names
            // no known device.
            CameraExpression recording = new CameraExpression(); recording.expressionType("cameraExpression");
            recording.setDeviceId("cam-1"); recording.setCameraState(ConstValue.CameraValueEnum.RECORD);
            // An empty action list leaves the rule with only its condition.
            AutomationRule entry = new AutomationRule(); entry.setConditionExpression(recording); entry.setActions(List.of());
            Automation listed = new Automation(); listed.setAutomationId("a-1"); listed.setName("Recording"); listed.setEnabled(true); listed.setEntry(entry);

            AutomationRule2 rule = ((app.automation5.AutomationMapper2) provided("automationMapper2Provider2")).map(listed);
            // Only the first trigger is read, since the condition holds a single camera
            // expression.
            DeviceItem trigger = rule.getEntryRule().getTriggers().get(0);
            assertEquals("cam-1", trigger.getUuid());
            // RECORD comes back as the value recording, with its event token from the definitions'
            // camera entry.
            assertEquals("recording", trigger.getState().getValue());
            assertEquals("automation_trigger_camera_recording_event", trigger.getState().getEventToken());
            assertEquals("camera_device_normal", trigger.getState().getDevice()); // the definition of a camera the app reaches itself
        } finally {
            // In finally, so the gateway stops even when an assertion fails.
            KnownUserApp.gateway.shutdown();
        }
    }
}
