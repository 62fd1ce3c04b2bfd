package de.meldalio.smarthomeb2c.automations.triggers;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import analytics.HomeStateManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.automation8.AutomationRule2;
import app.items.ListItem;
import app.resources.ResourceIds;
import com.google.gson.JsonObject;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.AirHumiditySensor;
import de.meldalio.smarthome.android.data.remotecontrol.CarbonMonoxideSensorState;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.MotionDetector;
import de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor;
import de.meldalio.smarthome.android.data.remotecontrol.WaterDetectorState;
import de.meldalio.smarthome.android.data.remotecontrol.WindowContactState;
import de.meldalio.smarthomeb2c.automations.sensorDetail.range.RangeSensorStateFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.range.detail.RangeSensorDetailFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.simple.OptionSensorStateFragment;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.view.PageSelectionListener;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import inapp.repository.AutomationRepository;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class TimeTriggerEditorTest {

    private HomeStateManager automations;
    private Fragment timeState;

    @Before public void noDialogOpen() { DialogHelperFactory.newDialogHelper().dismissDialog(); }
    @After public void closeDialogs() throws Exception { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); System.clearProperty("robolectric.useRealSpinnerSelection"); }

    // A new automation's triggers: the time row opens the time editor, its start is set to 07:30 and saved; the
    // automation sent to the gateway starts at 07:30.
    @Test
    public void aStartTimeSavedInTheTimeEditorReachesTheGateway() throws Exception {
        View start = openStartPickers();
        turn(start.findViewById(ResourceIds.first_picker), 7);
        turn(start.findViewById(ResourceIds.second_picker), 30);
        timeState.getView().findViewById(ResourceIds.saveButton).performClick();
        assertTrue(sent().contains("\"from\":{\"timePointType\":\"absoluteTimePoint\",\"time\":\"0730\"}"));
    }

    // The time editor's start turned to 07:30, then left by a tap where its Back shows: the editor closes and the automation
    // sent to the gateway does not start at 07:30.
    @Test
    public void theTimeEditorsBackLeavesItWithoutTheTurnedTime() throws Exception {
        View start = openStartPickers();
        turn(start.findViewById(ResourceIds.first_picker), 7);
        turn(start.findViewById(ResourceIds.second_picker), 30);
        tapWhereShown(RemoteControlTab.laidOut(timeState.getView().getRootView()), "Back");
        assertFalse(timeState.isAdded());
        assertFalse(created().toString().contains("0730"));
    }

    // The start set to sunrise +30 min, then turned to sunset, which shows the offset back at 0: the automation sent
    // to the gateway starts at sunset with the offset 0 shown. The type wheel names Sunrise, Time and Sunset.
    @Test
    public void aStartTurnedToSunsetIsSentWithTheOffsetTheEditorShows() throws Exception {
        View start = openStartPickers();
        NumberPicker type = start.findViewById(ResourceIds.fourth_picker), offset = start.findViewById(ResourceIds.third_picker);
        String[] types = type.getDisplayedValues();
        assertTrue(String.join("|", types), types[0].startsWith("Sunrise (") && types[1].equals("Time") && types[2].startsWith("Sunset ("));
        turn(type, 0);       // sunrise
        turn(offset, 210);   // +30
        turn(type, 2);       // sunset
        assertEquals("0", new de.meldalio.smarthomeb2c.commons.view.timePicker.OffsetNumberFormatter().format(offset.getValue())); // as the wheel shows it
        timeState.getView().findViewById(ResourceIds.saveButton).performClick();
        assertTrue(sent().contains("\"from\":{\"offset\":\"+0000\",\"timePointType\":\"solarTimePoint\",\"time\":\"SUNSET\"}"));
    }

    // The time editor, laid out, of a new automation (every day): a tap where Monday shows in its days, then Save; the
    // automation sent to the gateway runs on Monday alone.
    @Test
    public void aDayTappedInTheTimeEditorReachesTheGateway() throws Exception {
        openStartPickers();
        tapWhereShown(RemoteControlTab.laidOut(timeState.getView().getRootView()), "Monday");
        timeState.getView().findViewById(ResourceIds.saveButton).performClick();
        String sent = sent();
        assertTrue(sent, sent.startsWith("{\"days\":[0],"));
    }

    // The time editor, laid out, of a new automation (every day): a tap where Monday's check box shows, then Save; the
    // automation sent to the gateway runs on Monday alone.
    @Test
    public void aDaysCheckBoxTappedInTheTimeEditorReachesTheGateway() throws Exception {
        openStartPickers();
        View monday = shownWithText(RemoteControlTab.laidOut(timeState.getView().getRootView()), "Monday");
        tapWhereShown(((View) monday.getParent()).findViewById(ResourceIds.checkBox));
        timeState.getView().findViewById(ResourceIds.saveButton).performClick();
        String sent = sent();
        assertTrue(sent, sent.startsWith("{\"days\":[0],"));
    }

    // The time editor, laid out, of a new automation: a tap where Monday shows in its days, then one where Every day shows,
    // then Save; the automation sent to the gateway runs on every day again.
    @Test
    public void everyDayTappedInTheTimeEditorAfterADayReachesTheGateway() throws Exception {
        openStartPickers();
        View editor = RemoteControlTab.laidOut(timeState.getView().getRootView());
        tapWhereShown(editor, "Monday");
        tapWhereShown(RemoteControlTab.laidOut(editor), editor.getContext().getString(de.meldalio.smarthomeb2c.R.string.every_day));
        timeState.getView().findViewById(ResourceIds.saveButton).performClick();
        String sent = sent();
        assertTrue(sent, sent.startsWith("{\"days\":[0,1,2,3,4,5,6],"));
    }

    // A new automation's triggers, laid out: a section's header shows its name above its show/hide text.
    @Test
    public void theTriggersSectionHeaderShowsItsNameAboveItsShowText() throws Exception {
        RecyclerView list = RemoteControlTab.laidOut(openTriggerList());
        View header = list.getChildAt(0);
        assertTrue(KnownUserApp.texts(header), header.findViewById(ResourceIds.twoTextSubtitle).getTop() >= header.findViewById(ResourceIds.twoTextTitle).getBottom());
    }

    // A new automation's triggers: the time row's switch is tapped on; the automation sent to the gateway is triggered
    // by that time alone, not also by the home state row next to it.
    @Test
    public void theTimeRowSwitchedOnTriggersTheAutomationByTimeAlone() throws Exception {
        RecyclerView list = openTriggerList();
        ((trigger.mapping.IndexChangedListener) list.getAdapter()).onIndexStateChanged(timeRow(list), false); // as its row's tap reports it
        String sent = sent();
        assertTrue(sent, sent.startsWith("{\"days\""));
    }

    // With "Automation 1" on the gateway, a new automation is sent to the gateway named "Automation 2" (not the bare
    // name text of the format, which every new automation would get, the second one turned down as a duplicate).
    @Test
    public void aNewAutomationIsSentUnderTheNextFreeNumberedName() throws Exception {
        KnownUserApp.answers.put("listAutomations", "\"result\": {\"state\": \"ok\", \"result\": {\"automations\": [{\"automationId\": \"a1\","
                + " \"name\": \"Automation 1\", \"enabled\": true, \"automationVersion\": 2, \"entry\": {\"actions\": []}}]}}");
        ((AutomationRepository) provided("automationRepositoryProvider2")).fetchAndStoreItems().blockingFirst(); // as the overview loads them
        RecyclerView list = openTriggerList();
        ((trigger.mapping.IndexChangedListener) list.getAdapter()).onIndexStateChanged(timeRow(list), false);
        assertEquals("Automation 2", created().get("name").getAsString());
    }

    // A new automation's triggers, laid out: the time row shows its title, and a tap on the row's card opens the time editor.
    @Test
    public void theTimeRowShowsItsTitleAndItsCardOpensTheTimeEditor() throws Exception {
        RecyclerView list = RemoteControlTab.laidOut(openTriggerList());
        View row = list.getLayoutManager().findViewByPosition(timeRow(list));
        assertTrue(KnownUserApp.texts(row).contains(row.getContext().getString(app.resources.ResourceIds2.prompt_label) + "|"));
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(DialogHelper.getContainerChildManager().findFragmentByTag("automations_time_state_fragment"));
    }

    // On a 7 inch tablet held across, a new automation's triggers opened as the summary opens them: the time row tapped where it
    // shows opens the time editor in the list's pane, beside the list, whose rows still show; Save closes the pane and the automation
    // sent to the gateway is triggered by that time.
    @Test @Config(qualifiers = "sw600dp-w960dp-h600dp-land")
    public void onATabletTheTimeEditorOpensBesideTheTriggersWhichStillShow() throws Exception {
        automations = (HomeStateManager) provided("homeStateManagerProvider");
        FragmentManager fm = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
        ((de.meldalio.smarthomeb2c.commons.util.DialogPresenter) provided("dialogPresenterProvider")).showAutomationsTriggerSelection(fm, null, automations.createState().getName(), false);
        ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS); // the container's 200 ms reveal
        AutomationsTriggerSelectionFragment triggers = RemoteControlTab.shown(AutomationsTriggerSelectionFragment.class, fm);
        RecyclerView list = triggers.getView().findViewById(ResourceIds.recycler_view);
        assertTrue(waitFor(() -> timeRow(list) >= 0 && list.getLayoutManager().findViewByPosition(timeRow(list)) != null));
        tapWhereShown(list.getLayoutManager().findViewByPosition(timeRow(list)));
        timeState = RemoteControlTab.shown(de.meldalio.smarthomeb2c.automations.sensorDetail.time.TimeStateFragment.class, triggers.getChildFragmentManager());
        ShadowLooper.idleMainLooper();
        View row = list.getLayoutManager().findViewByPosition(timeRow(list));
        assertTrue("the triggers do not show beside the time editor", timeState.getView().isShown() && row != null && row.isShown() && row.getHeight() > 0);
        tapWhereShown(timeState.getView().findViewById(ResourceIds.saveButton));
        assertFalse(timeState.isAdded());
        assertTrue(sent().startsWith("{\"days\""));
    }

    // A new automation's triggers with the camera Porch (night vision, so it stays on the home network): the list, laid out, shows the
    // camera's row under its name, and the row tapped opens the camera's trigger page, which names the choices in words.
    @Test
    public void aCamerasRowTappedOpensItsTriggerPageWhichNamesItsOptionsInWords() throws Exception {
        assertEquals("On|Off|Recording|", KnownUserApp.texts(optionsOf(porch())));
    }

    // On the camera Porch's trigger page "recording" is chosen: the automation sent to the gateway is triggered by Porch recording.
    @Test
    public void aCameraStateChosenOnItsTriggerPageReachesTheGateway() throws Exception {
        RecyclerView options = optionsOf(porch());
        options.getChildAt(2).performClick(); // recording
        ShadowLooper.idleMainLooper();
        String sent = sent();
        assertTrue(sent, sent.contains("\"deviceId\":\"cam-1\"") && sent.contains("\"isCameraRecording\":true"));
    }

    // A new automation's triggers with the temperature sensor Hallway: its row opens the threshold page, where the
    // slider is dragged to 25 (the scale runs from 50 at the top to -20 at the bottom) and confirmed by a tap where the
    // header's confirm shows; the automation sent to the gateway is triggered by Hallway above 25.
    @Test
    public void aTemperatureThresholdSetOnTheSensorsPageReachesTheGateway() throws Exception {
        RangeSensorStateFragment page = hallwaysThresholdPage();
        View slider = RemoteControlTab.shown(RangeSensorDetailFragment.class, page.getChildFragmentManager()).getView().findViewById(ResourceIds.range_slider_container);
        float y = slider.getHeight() * 25f / 70;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
        tapWhereShown(page.getView().findViewById(ResourceIds.confirmButton));
        String sent = sent();
        assertTrue(sent, sent.contains("\"deviceId\":\"temp-1\"") && sent.contains("\"constValue\":{\"doubleValue\":25},\"expressionType\":\"valueExpression\",\"relationalOperator\":\"GT\""));
    }

    // A new automation's triggers, laid out: the rows read in words (the header Time and status, the time row's Time and its span),
    // and the home state row shows the automation's home state (away), not the row's id.
    @Test
    public void theHomeStateRowShowsTheAutomationsHomeState() throws Exception {
        String rows = KnownUserApp.texts(RemoteControlTab.laidOut(openTriggerList()));
        assertTrue(rows, rows.matches("Time and status\\|.*\\|Time\\|\\d\\d:\\d\\d – \\d\\d:\\d\\d\\|.*\\|Home state\\|Away\\|.*"));
    }

    // The temperature sensor Hallway's threshold page: its choice of trigger shows 'above' (the default) by its text.
    @Test
    public void theThresholdPageShowsTheChosenOptionsText() throws Exception {
        assertEquals("Above value|", KnownUserApp.texts(hallwaysThresholdPage().getView().findViewById(ResourceIds.spinnerFrameSpinner)));
    }

    // The temperature sensor Hallway's threshold page shows the value's unit above the slider, not the unit's resource name.
    @Test
    public void theThresholdPageShowsTheUnit() throws Exception {
        RangeSensorDetailFragment slider = RemoteControlTab.shown(RangeSensorDetailFragment.class, hallwaysThresholdPage().getChildFragmentManager());
        assertEquals("°C|", KnownUserApp.texts(slider.getView().findViewById(ResourceIds.range_value_text)));
    }

    // The humidity sensor Bathroom's threshold page shows its values' unit, %, above the slider.
    @Test
    public void aHumiditySensorsThresholdPageShowsPercent() throws Exception {
        AirHumiditySensor bathroom = new AirHumiditySensor(); bathroom.setUuid("hum-1"); bathroom.setName("Bathroom"); bathroom.setRoomId("r1"); bathroom.setHumidity("55");
        RangeSensorDetailFragment slider = RemoteControlTab.shown(RangeSensorDetailFragment.class, thresholdPage(bathroom).getChildFragmentManager());
        assertEquals("%|", KnownUserApp.texts(slider.getView().findViewById(ResourceIds.range_value_text)));
    }

    // The lux sensor Terrace's row in a new automation's triggers opens its lux meter screen, whose pages are its own: its indoor and outdoor buttons show
    // their images, a tap on the outdoor one selects it, and its slider's values are in lx.
    @Test
    public void aLuxSensorsRowOpensItsLuxMeterScreen() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // the pages' spinners report a choice after layout, as on a device
        ((DeviceRegistry) provided("deviceRegistryProvider")).addDevice(new app.devices.wrapper.DeviceWrapper(app.automation10.DeviceFactory2.INSTANCE.createDevice(
                "{\"uuid\": \"lx-1\", \"parent_uuid\": \"lx-1\", \"type\": \"lux_sensor\", \"name\": \"Terrace\", \"status\": \"online\", \"value\": 250.5}", "r1", "Living", "lux_sensor")));
        View row = RemoteControlTab.tile(RemoteControlTab.laidOut(openTriggerList()), "Terrace");
        row.performClick();
        View screen = RemoteControlTab.shown(de.meldalio.smarthomeb2c.automations.sensorDetail.range.LuxMeterStateFragment.class, FragmentManager.findFragment(row).getParentFragmentManager()).getView();
        android.widget.ImageView indoor = screen.findViewById(ResourceIds.lux_meter_indoor_button), outdoor = screen.findViewById(ResourceIds.lux_meter_outdoor_button);
        assertNotNull("the indoor button shows no image", indoor.getDrawable());
        assertNotNull("the outdoor button shows no image", outdoor.getDrawable());
        assertTrue("the pages are not the lux meter screen's own", FragmentManager.findFragment(screen).getChildFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof de.meldalio.smarthomeb2c.automations.sensorDetail.range.RangeSensorStateFragment));
        tapWhereShown(outdoor);
        assertTrue(outdoor.isSelected());
        assertEquals("lx|", KnownUserApp.texts(RemoteControlTab.laidOut(screen).findViewById(ResourceIds.range_value_text))); // the unit of the values, above the slider
    }

    // A new automation's triggers with the window contact Kitchen window: its row opens its options, where "Open" is chosen;
    // the automation sent to the gateway is triggered by the Kitchen window opening.
    @Test
    public void aWindowContactChosenOpenReachesTheGateway() throws Exception {
        WindowContactState kitchen = new WindowContactState(); kitchen.setUuid("wc-1"); kitchen.setName("Kitchen window"); kitchen.setRoomId("r1");
        ((DeviceRegistry) provided("deviceRegistryProvider")).addDevice(kitchen);
        pressShown(optionsOf(RemoteControlTab.tile(RemoteControlTab.laidOut(openTriggerList()), "Kitchen window")), "Open");
        String sent = sent();
        assertTrue(sent, sent.contains("\"deviceId\":\"wc-1\"") && sent.contains("\"constValue\":{\"booleanValue\":true}"));
    }

    // A new automation's triggers with the motion detector Hall: its row opens its options, which name the choices in words.
    @Test
    public void aMotionDetectorsTriggerPageNamesItsOptionsInWords() throws Exception {
        MotionDetector hall = new MotionDetector(); hall.setUuid("md-1"); hall.setName("Hall"); hall.setRoomId("r1");
        ((DeviceRegistry) provided("deviceRegistryProvider")).addDevice(hall);
        assertEquals("Motion|No motion|", KnownUserApp.texts(optionsOf(RemoteControlTab.tile(RemoteControlTab.laidOut(openTriggerList()), "Hall"))));
    }

    // A new automation's triggers with the water detector Cellar and the carbon monoxide detector Boiler room: both are
    // listed; the Cellar's row opens its options, where "Wetness" is chosen; the automation sent to the gateway is
    // triggered by the Cellar reporting wetness (the value 2 of dry, wetness, water).
    @Test
    public void aWaterDetectorChosenWetnessReachesTheGateway() throws Exception {
        WaterDetectorState cellar = new WaterDetectorState(); cellar.setUuid("wd-1"); cellar.setName("Cellar"); cellar.setRoomId("r1"); cellar.setRoomName("Basement");
        CarbonMonoxideSensorState boiler = new CarbonMonoxideSensorState(); boiler.setUuid("co-1"); boiler.setName("Boiler room"); boiler.setRoomId("r1"); boiler.setRoomName("Basement");
        ((DeviceRegistry) provided("deviceRegistryProvider")).addDevice(cellar);
        ((DeviceRegistry) provided("deviceRegistryProvider")).addDevice(boiler);
        RecyclerView list = RemoteControlTab.laidOut(openTriggerList());
        RemoteControlTab.tile(list, "Boiler room");
        pressShown(optionsOf(RemoteControlTab.tile(list, "Cellar")), "Wetness");
        String sent = sent();
        assertTrue(sent, sent.contains("\"deviceId\":\"wd-1\"") && sent.contains("\"constValue\":{\"integerValue\":2}"));
    }

    // A new automation's triggers with the robot vacuum Robby (as the gateway's room list gives it): its row opens its trigger
    // list, where "Gets stuck" is chosen and Done tapped; the automation sent to the gateway is triggered by Robby getting stuck.
    @Test
    public void aRobotVacuumsEventChosenOnItsTriggerListReachesTheGateway() throws Exception {
        RemoteControlTab.inLiving(RemoteControlTab.robotVacuum());
        View row = RemoteControlTab.tile(RemoteControlTab.laidOut(openTriggerList()), "Robby");
        row.performClick();
        View page = RemoteControlTab.laidOut(RemoteControlTab.shown(de.meldalio.smarthomeb2c.devices.shared.ui.TriggerListFragment.class,
                FragmentManager.findFragment(row).getParentFragmentManager()).getView().getRootView());
        pressShown(page, "Gets stuck");
        tapWhereShown(page, "Done");
        String sent = sent();
        assertTrue(sent, sent.contains("\"deviceId\":\"bv-1\"") && sent.contains("\"stuck\":true"));
    }

    // The temperature sensor Hallway's threshold page switched to 'in range' and confirmed untouched: the automation sent
    // to the gateway is triggered between the default value 20 and 25, 20 plus the default range length 5.
    @Test
    public void anInRangeThresholdConfirmedUntouchedSpansTheDefaultRangeLength() throws Exception {
        String sent = inRangeSent(null);
        assertTrue(sent, sent.contains("\"upperValue\":{\"doubleValue\":25},\"expressionType\":\"valueExpression\",\"lowerValue\":{\"doubleValue\":20}"));
    }

    // The same page in 'in range' with the range's top dragged from 25 to 30 (10 above its bottom, more than the minimum
    // range length 1): the automation sent to the gateway is triggered between 20 and 30.
    @Test
    public void anInRangeThresholdsTopDraggedTo30ReachesTheGateway() throws Exception {
        String sent = inRangeSent(30f);
        assertTrue(sent, sent.contains("\"upperValue\":{\"doubleValue\":30},\"expressionType\":\"valueExpression\",\"lowerValue\":{\"doubleValue\":20}"));
    }

    private String inRangeSent(Float top) throws Exception { // Hallway's threshold page set to 'in range', its top dragged to top (if any), confirmed
        RangeSensorStateFragment page = hallwaysThresholdPage();
        ((android.widget.Spinner) page.getView().findViewById(ResourceIds.spinnerFrameSpinner)).setSelection(2); // in range
        View slider = RemoteControlTab.shown(RangeSensorDetailFragment.class, page.getChildFragmentManager()).getView().findViewById(ResourceIds.range_slider_container);
        ShadowLooper.idleMainLooper();
        if (top != null) for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, slider.getHeight() * (50 - top) / 70, 0));
        tapWhereShown(page.getView().findViewById(ResourceIds.confirmButton));
        return sent();
    }

    private RangeSensorStateFragment hallwaysThresholdPage() throws Exception { // the temperature sensor Hallway's row tapped in a new automation's triggers
        TemperatureSensor hallway = new TemperatureSensor(); hallway.setUuid("temp-1"); hallway.setName("Hallway"); hallway.setRoomId("r1"); hallway.setValue("21.5");
        return thresholdPage(hallway);
    }

    private RangeSensorStateFragment thresholdPage(DeviceModel sensor) throws Exception { // the sensor's row tapped in a new automation's triggers
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // the page's spinner reports its choice after layout, as on a device
        ((DeviceRegistry) provided("deviceRegistryProvider")).addDevice(sensor);
        View row = RemoteControlTab.tile(RemoteControlTab.laidOut(openTriggerList()), sensor.getName());
        row.performClick();
        return RemoteControlTab.shown(RangeSensorStateFragment.class, FragmentManager.findFragment(row).getParentFragmentManager());
    }

    private static RecyclerView optionsOf(View row) { // the sensor's row tapped: its trigger page's choices, laid out
        row.performClick();
        OptionSensorStateFragment page = RemoteControlTab.shown(OptionSensorStateFragment.class, FragmentManager.findFragment(row).getParentFragmentManager());
        return RemoteControlTab.laidOut(page.getView().findViewById(ResourceIds.listRecycler));
    }

    private View porch() throws Exception { // the camera Porch's row in a new automation's laid-out triggers
        Camera porch = new Camera(); porch.setUuid("cam-1"); porch.setName("Porch"); porch.setRoomId("r1"); porch.setNightVision(true);
        ((DeviceRegistry) provided("deviceRegistryProvider")).addDevice(porch);
        return RemoteControlTab.tile(RemoteControlTab.laidOut(openTriggerList()), "Porch");
    }

    private View openStartPickers() throws Exception { // the time row's card
        RecyclerView list = openTriggerList();
        ((PageSelectionListener) list.getAdapter()).onPageSelected(timeRow(list));
        ShadowLooper.idleMainLooper();
        timeState = DialogHelper.getContainerChildManager().findFragmentByTag("automations_time_state_fragment");
        RecyclerView pickers = timeState.getView().findViewById(ResourceIds.listRecycler);
        RecyclerView.ViewHolder start = pickers.getAdapter().createViewHolder(pickers, pickers.getAdapter().getItemViewType(1));
        pickers.getAdapter().bindViewHolder(start, 1); // below the first header: the start's pickers
        return start.itemView;
    }

    private RecyclerView openTriggerList() throws Exception { // the + of the automations list, its triggers
        automations = (HomeStateManager) provided("homeStateManagerProvider");
        AutomationRule2 rule = automations.createState();
        FragmentManager fm = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
        AutomationsTriggerSelectionFragment triggers = AutomationsTriggerSelectionFragment.newInstance(rule.getName(), null);
        fm.beginTransaction().add(triggers, "triggers").commitNow();
        RecyclerView list = triggers.getView().findViewById(ResourceIds.recycler_view);
        assertTrue(waitFor(() -> timeRow(list) >= 0));
        return list;
    }

    private String sent() throws Exception { // the automation's trigger as the gateway receives it
        return created().getAsJsonObject("entry").getAsJsonObject("triggerExpression").toString();
    }

    private JsonObject created() throws Exception { // the automation as the gateway receives it
        ((AutomationRepository) provided("automationRepositoryProvider2")).addItem(automations.getState()).subscribe(ok -> { }, e -> { });
        assertTrue(waitFor(() -> commands.contains("createAutomation")));
        return pluginCommands.stream().filter(c -> "createAutomation".equals(c.get("command").getAsString())).findFirst().get();
    }

    private static void turn(NumberPicker picker, int value) { // as a swipe of the wheel ends
        int old = picker.getValue();
        picker.setValue(value);
        Shadows.shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    @SuppressWarnings("unchecked")
    private static int timeRow(RecyclerView list) { // the list's row of the automation's time trigger
        List<ListItem> items;
        try {
            Field field = app.selectionlist.SelectionListAdapter.class.getDeclaredField("items");
            field.setAccessible(true);
            items = (List<ListItem>) field.get(list.getAdapter());
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        for (int i = 0; i < items.size(); i++) if (items.get(i).getName().startsWith("time_state_")) return i;
        return -1;
    }
}
