/*
 * Checks that AutomationMapper reads the gateway's automation JSON into client beans and writes a
 * bean back into nested maps of the same shape. The first three tests start from one JSON fixture,
 * read it with toAutomations, and, for writing, pass the result to fromAutomation. The trigger is
 * read as a tree of expression beans whose subclass follows each node's expressionType. The last
 * test is separate and shows that a copied MultiState keeps its own value list.
 */
package de.meldalio.networking.mappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.meldalio.networking.beans.CameraExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.Automation;
import de.meldalio.smarthomeb2c.networking.client.beans.AutomationRule;
import de.meldalio.smarthomeb2c.networking.client.beans.BooleanExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.HomeStateExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.SceneAction;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class AutomationMapperTest {

    private static final String AUTOMATIONS = "{\"automations\": [{\"automationId\": \"a1\", \"name\": \"Leaving\", \"enabled\": true,"
            + " \"automationVersion\": 3, \"entry\": {\"triggerExpression\": {\"expressionType\": \"booleanExpression\","
            + " \"booleanOperator\": \"OR\", \"operands\": [{\"expressionType\": \"homeStateExpression\", \"homeState\": \"AWAY\"}]},"
            + " \"actions\": [{\"actionType\": \"sceneAction\", \"sceneId\": \"s1\", \"action\": \"TRIGGERON\"}, {\"actionType\": \"teleport\"}],"
            + " \"delay\": 2.7}}]}";

    private final AutomationMapper mapper = new AutomationMapper();

    @Test
    public void anAutomationIsReadWithItsTriggerTreeAndActions() throws Exception {
        Automation automation = mapper.toAutomations(new JSONObject(AUTOMATIONS)).getAutomations().get(0);
        assertEquals("a1", automation.getAutomationId());
        assertEquals(Integer.valueOf(3), automation.getAutomationVersion());
        AutomationRule entry = automation.getEntry();
        // These casts hold only because the mapper chooses the bean subclass from each node's
        // expressionType, here booleanExpression and homeStateExpression.
        BooleanExpression trigger = (BooleanExpression) entry.getTriggerExpression();
        assertEquals(BooleanExpression.BooleanOperatorEnum.OR, trigger.getBooleanOperator());
        assertEquals(HomeStateExpression.HomeStateEnum.AWAY, ((HomeStateExpression) trigger.getOperands().get(0)).getHomeState());
        SceneAction scene = (SceneAction) entry.getActions().get(0);
        assertEquals("s1", scene.getSceneId());
        assertEquals(SceneAction.ActionEnum.TRIGGERON, scene.getAction());
        // An action with an unknown actionType is not dropped. It stays in the list as a null at
        // its own position, so the list still has two entries.
        assertNull(entry.getActions().get(1));
        // The fraction of the delay is cut off, not rounded: 2.7 reads as 2.0, not 3.0.
        assertEquals(Double.valueOf(2.0), entry.getDelay());
        // The fixture has no exit key, so getExit is null.
        assertNull(automation.getExit());
    }

    // A camera trigger the gateway lists with isCameraRecording false is read by its isCameraOn, not as recording.
    @Test
    public void aCameraThatIsNotRecordingIsReadByWhetherItIsOn() throws Exception {
        String listed = AUTOMATIONS.replace("{\"expressionType\": \"homeStateExpression\", \"homeState\": \"AWAY\"}",
                "{\"expressionType\": \"cameraExpression\", \"deviceId\": \"cam-1\", \"isCameraRecording\": false, \"isCameraOn\": true}");
        BooleanExpression trigger = (BooleanExpression) mapper.toAutomations(new JSONObject(listed)).getAutomations().get(0).getEntry().getTriggerExpression();
        // With isCameraRecording false and isCameraOn true, the state is taken from isCameraOn and
        // reads as ON.
        assertEquals(ConstValue.CameraValueEnum.ON, ((CameraExpression) trigger.getOperands().get(0)).getCameraState());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAutomationIsWrittenBackInTheGatewaysShape() throws Exception {
        Automation automation = mapper.toAutomations(new JSONObject(AUTOMATIONS)).getAutomations().get(0);
        Map<String, Object> written = mapper.fromAutomation(automation);
        assertEquals("a1", written.get("automationId"));
        // The version is written as an Integer. The literal 3 boxes to Integer, so a Long value
        // here would fail the assertion.
        assertEquals(3, written.get("automationVersion"));
        // A null exit is not left out. It is written as an empty map, so reading and writing back
        // are not symmetric for exit.
        assertTrue(((Map<String, Object>) written.get("exit")).isEmpty());
        Map<String, Object> entry = (Map<String, Object>) written.get("entry");
        Map<String, Object> trigger = (Map<String, Object>) entry.get("triggerExpression");
        assertEquals("booleanExpression", trigger.get("expressionType"));
        Map<String, Object> operand = (Map<String, Object>) ((List<Object>) trigger.get("operands")).get(0);
        assertEquals("homeStateExpression", operand.get("expressionType"));
        // The home state is kept as the enum constant in the map, not turned into its name.
        assertEquals(HomeStateExpression.HomeStateEnum.AWAY, operand.get("homeState"));
        Map<String, Object> action = (Map<String, Object>) ((List<Object>) entry.get("actions")).get(0);
        assertEquals("sceneAction", action.get("actionType"));
        assertEquals("s1", action.get("sceneId"));
        // The delay is written as the Double that was read, the cut-off 2.0, not the 2.7 from the
        // source JSON.
        assertEquals(2.0, entry.get("delay"));
    }

    // An automation copied for editing: a value added to the copy's multi-value state leaves the original's values as they were.
    @Test
    public void aValueAddedToACopiedMultiStateLeavesTheOriginal() {
        // The original holds the one value "a" for device "d1". The other four constructor
        // arguments are null.
        de.meldalio.smarthome.android.data.automations.triggers.MultiState original = new de.meldalio.smarthome.android.data.automations.triggers.MultiState(List.of("a"), "d1", null, null, null, null);
        // The copy made by the copy constructor gets "b" and is then thrown away.
        new de.meldalio.smarthome.android.data.automations.triggers.MultiState(original).addValue("b");
        original.addValue("c");
        // "b" does not appear in the original's list, so the copy's value list is separate from
        // it.
        assertEquals(List.of("a", "c"), original.flatten());
    }
}
