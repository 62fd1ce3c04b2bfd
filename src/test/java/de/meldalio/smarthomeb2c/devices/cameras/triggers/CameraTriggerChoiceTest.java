package de.meldalio.smarthomeb2c.devices.cameras.triggers;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import analytics.HomeStateManager;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import app.remote2.PageResolver;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.*;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class CameraTriggerChoiceTest {
    private final List<State> handedBack = new ArrayList<>();
    private final values.StateSelectionListener automationEditor = new values.StateSelectionListener() { // held here: the picker keeps it
        @Override public void onStateSelected(String deviceId, State state) { if ("cs-1".equals(deviceId)) handedBack.add(state); }
        @Override public void onActionOptionSelected(String deviceId, app.devicemodel.action.ActionOption option) { }
    };

    // An automation's camera-sensor trigger opens the picker (the trigger pages' resolver), which lists the sensor's events with
    // their labels from the trigger definitions; the events chosen with Select all go back on Save to the automation as the
    // trigger's value and summary.
    @Test
    public void thePickerListsTheSensorsEventsAndHandsBackTheChosenOnesWithTheirSummary() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog();
        try {
            HomeStateManager definitions = (HomeStateManager) provided("homeStateManagerProvider");
            assertTrue(waitFor(() -> definitions.getConfig() != null)); // read from res/raw at the app's start
            CameraSensorState sensor = new CameraSensorState(); sensor.setUuid("cs-1"); sensor.setName("Hall cam sensor");
            sensor.setTriggerTypeList(List.of("motion", "sound"));
            ((DeviceRegistry) provided("deviceRegistryProvider")).addDevice(sensor);
            State trigger = new app.devices.values.DeviceResolver().createSensorState(sensor, definitions.findEntity("camera_sensor"));

            Fragment picker = null;
            for (PageResolver pages : (Set<PageResolver>) provided("setOfPageResolverProvider")) {
                if (pages.resolve(sensor, trigger, false, "cs-1") != null) picker = pages.resolve(sensor, trigger, false, "cs-1").getFragment();
            }
            ((app.triggers.ResultCallback) picker).onResult(automationEditor);
            FragmentManager fm = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            fm.beginTransaction().add(android.R.id.content, picker, "camera_triggers").commitNow(); // on screen
            RecyclerView list = picker.getView().findViewById(app.resources.ResourceIds.trigger_list);
            assertEquals("Hall cam sensor|", texts(picker.getView().findViewById(app.resources.ResourceIds.title_text)));
            StringBuilder rows = new StringBuilder(); // the list's rows, as its adapter binds them
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0); list.getAdapter().bindViewHolder(row, i); rows.append(texts(row.itemView));
            }
            assertEquals("motion|sound|", rows.toString().replaceAll("\\|+", "|")); // no label of their own: the default one

            pressShown(picker.getView(), "Select all");
            pressShown(picker.getView(), "Save");
            assertEquals(1, handedBack.size());
            assertEquals("motion|sound", handedBack.get(0).getValue()); // what the automation sends as the sensor's value
            assertEquals("Multiple events", app.resources.StringResources.getStringByResourceName(handedBack.get(0).getEventToken()));
            assertEquals("camera_sensor", handedBack.get(0).getDevice());
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }
}
