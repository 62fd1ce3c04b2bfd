/*
 * Drives the scene editor's and device picker's presenters directly, without their screens,
 * through proxy views that record every call made on them, and checks the JSON commands that
 * KnownUserApp records in pluginCommands. A plug is confirmed in the picker, the new scene is
 * saved, reopened by the id the gateway returned, renamed and deleted. The plug chosen in the
 * picker turns up in the editor's save, so both presenters, injected from the app's graph, reach
 * the same scene being built. Each step waits through await and reads commands through sent.
 */
package de.meldalio.smarthomeb2c.scenes.details;

import static org.junit.Assert.*;

import app.items.ListItem;
import app.scenes.editor.SceneEditorView;
import com.google.gson.JsonObject;
import de.meldalio.smarthome.android.data.remotecontrol.*;
import de.meldalio.smarthomeb2c.commons.*;
import de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragment;
import de.meldalio.smarthomeb2c.scenes.deviceselection.SceneDeviceSelectionFragment;
import devicepicker.DevicePickerView;
import java.lang.reflect.Proxy; import java.util.*; import java.util.function.BooleanSupplier;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class SceneEditorSavesAtGatewayTest {

    // The editor and device picker that the app's graph injects into SceneDetailsFragment and SceneDeviceSelectionFragment.
    @Test
    public void aNewSceneWithAPlugIsCreatedAtTheGatewayThenRenamedAndDeleted() throws Exception {
        BraderoApplication app = BraderoApplication.getInstance();
        HouseSitterFragment anyScreen = new HouseSitterFragment(); app.androidInjector().inject(anyScreen); // for the app's device registry: a hall with a plug that is on
        RoomModel hall = new RoomModel(); hall.setUuid("r1"); hall.setName("Hall"); anyScreen.remoteControls.addScene(hall);
        Plug plug = new Plug(); plug.setUuid("plug-1"); plug.setName("Lamp"); plug.setRoomId("r1"); plug.setOn(true); anyScreen.remoteControls.addDevice(plug);
        List<String> shown = Collections.synchronizedList(new ArrayList<>()); List<ListItem> offered = new ArrayList<>();
        try {
            SceneDetailsFragment editor = new SceneDetailsFragment(); app.getVoiceComponent().injectSceneDetailsFragment(editor);
            // The editor's proxy appends each method name it receives to shown, which the later
            // checks search for "closeScreen".
            editor.presenter.bindView(view(SceneEditorView.class, shown, new ArrayList<>()));
            editor.presenter.loadScene(null); // the + of the scene list
            SceneDeviceSelectionFragment picker = new SceneDeviceSelectionFragment(); app.getVoiceComponent().injectSceneDeviceSelectionFragment(picker);
            picker.presenter.bindView(view(DevicePickerView.class, new ArrayList<>(), offered));
            picker.presenter.init(false, true); picker.presenter.devicesLoaded(); // onViewCreated, for the devices of a new scene
            // offered holds what the picker passed to showDevices; the plug's item is found by
            // getName equal to its uuid, and a one-item set is confirmed.
            picker.presenter.confirmDevices(new HashSet<>(List.of(offered.stream().filter(i -> "plug-1".equals(i.getName())).findFirst().get())));

            // Registered before saveScene, because the save first sends addNewScene and the
            // follow-up setSceneProperties carries the id sc-9 from this answer.
            KnownUserApp.answers.put("addNewScene", "\"result\": {\"state\": \"ok\", \"result\": {\"id\": \"sc-9\"}}");
            // The padded name arrives as "Evening" in addNewScene, so the spaces are trimmed
            // before sending.
            editor.presenter.saveScene(" Evening ");
            // If await times out, the message lists the view calls and commands; if it succeeds
            // the message is just "".
            assertTrue(await(() -> shown.contains("closeScreen")) ? "" : shown + " " + KnownUserApp.commands, shown.contains("closeScreen")); // once saved
            JsonObject added = sent("addNewScene").get(0), saved = sent("setSceneProperties").get(0); String icon = added.get("sceneIcon").getAsString();
            assertEquals("Evening", added.get("sceneName").getAsString());
            // Gson's get returns null for an absent key, so "null" here means setSceneProperties
            // carried no sceneName after addNewScene had named the scene.
            assertEquals("{sc-9, " + icon + ", null}", "{" + saved.get("sceneId").getAsString() + ", " + saved.get("sceneIcon").getAsString()
                    + ", " + saved.get("sceneName") + "}"); // named by addNewScene
            assertEquals("[{\"uids\":[\"plug-1\"],\"command\":\"turnSwitchOn\"}]", saved.get("commandsTriggeredByOn").toString());

            editor.presenter.onDestroy(); // opened again from the list:
            // A fresh fragment and presenter load the saved scene by its gateway id, sc-9.
            editor = new SceneDetailsFragment(); app.getVoiceComponent().injectSceneDetailsFragment(editor);
            editor.presenter.bindView(view(SceneEditorView.class, shown, new ArrayList<>())); editor.presenter.loadScene("sc-9");
            editor.presenter.onNameChanged("Night"); editor.presenter.saveScene("Night");
            // Index 1 is the rename's setSceneProperties; index 0 is the first save's.
            assertTrue(await(() -> sent("setSceneProperties").size() == 2));
            JsonObject renamed = sent("setSceneProperties").get(1);
            assertEquals(List.of("Night", icon), List.of(renamed.get("sceneName").getAsString(), renamed.get("sceneIcon").getAsString()));
            // A rename sends the same commandsTriggeredByOn as the first save.
            assertEquals(saved.get("commandsTriggeredByOn"), renamed.get("commandsTriggeredByOn"));

            editor.presenter.deleteScene();
            assertTrue(await(() -> sent("removeScenes").size() == 1) && sent("removeScenes").get(0).get("sceneId").getAsString().equals("sc-9"));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    /**
     * Each proxy made by view is kept here, so none is collected while the test runs.
     */
    private final List<Object> views = new ArrayList<>(); // the presenters hold their views weakly: a collected view goes quiet

    @SuppressWarnings("unchecked") // records the calls, and the devices the picker shows
    private <V> V view(Class<V> type, List<String> shown, List<ListItem> offered) {
        // Boolean methods get false and every other method null, so the presenters see a view that
        // reports no state.
        V view = (V) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            shown.add(m.getName()); if (m.getName().equals("showDevices")) offered.addAll((List<ListItem>) a[0]);
            return m.getReturnType() == boolean.class ? false : null; });
        views.add(view);
        return view;
    }

    public static List<JsonObject> sent(String command) {
        // Copies pluginCommands before streaming, so filtering runs over a snapshot; the result
        // keeps the order in which the commands were sent.
        return new ArrayList<>(KnownUserApp.pluginCommands).stream().filter(c -> command.equals(c.get("command").getAsString())).toList();
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException { // on the app's own results
        // Polls at most 400 times 50 ms, about 20 s, running pending main-looper tasks each round
        // so results delivered to the main thread get handled; the last check decides.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        return done.getAsBoolean();
    }
}
