package de.meldalio.smarthomeb2c.commons.ui;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.InstantWorkManager;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.fragment.WidgetFavouritesTest;
import de.meldalio.smarthomeb2c.commons.receiver.SituationsWidgetBroadcastReceiver;
import de.meldalio.smarthomeb2c.commons.widget.SmallWidget;
import de.meldalio.smarthomeb2c.dashboard.HasBoxDevices;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class SmallWidgetConfigurationTest {

    // A small widget placed on the home screen (a phone, not the tablet) opens its configuration; choosing the presence there
    // makes the widget show the home's presence.
    @Test
    public void presenceChosenInTheConfigurationShowsOnTheNewSmallWidget() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        InstantWorkManager.install(context);
        try {
            startWithDevicesPaired();
            ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(context));
            int id = widgets.createWidget(SmallWidget.class, R.layout.small_widget); // the launcher draws the new widget
            assertTrue(texts(widgets.getViewFor(id)).contains("Invalid widget|")); // nothing chosen yet

            Activity configuration = configurationOf(id);
            ((ViewGroup) configuration.findViewById(R.id.data_container)).getChildAt(0).performClick(); // the presence
            assertEquals(Activity.RESULT_OK, Shadows.shadowOf(configuration).getResultCode());
            new SmallWidget().onUpdate(context, AppWidgetManager.getInstance(context), new int[]{id}); // the update it asked for
            assertTrue(texts(widgets.getViewFor(id)).contains("At home|"));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); InstantWorkManager.remove(context); }
    }

    // A favourite scene chosen in the configuration of a newly placed small widget shows on it, and a tap on the widget runs
    // the scene at the gateway; the widget then says it is done.
    @Test
    public void aFavouriteSceneChosenInTheConfigurationRunsWhenTheSmallWidgetIsTapped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        InstantWorkManager.install(context);
        try {
            startWithDevicesPaired();
            WidgetFavouritesTest.eveningAFavouriteScene();
            ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(context));
            int id = widgets.createWidget(SmallWidget.class, R.layout.small_widget);
            ListView scenes = configurationOf(id).findViewById(R.id.list_view);
            assertTrue(waitFor(() -> scenes.getAdapter() != null && scenes.getAdapter().getCount() == 1));
            scenes.performItemClick(null, 0, 0); // "Evening"
            new SmallWidget().onUpdate(context, AppWidgetManager.getInstance(context), new int[]{id}); // the update it asked for
            View widget = widgets.getViewFor(id);
            assertTrue(texts(widget).contains("Evening|"));

            widget.performClick(); // a tap on the widget broadcasts its scene to the receiver, which runs it
            Intent tap = Shadows.shadowOf((android.app.Application) context).getBroadcastIntents().stream()
                    .filter(i -> SituationsWidgetBroadcastReceiver.class.getName().equals(i.getComponent().getClassName())).findFirst().get();
            new SituationsWidgetBroadcastReceiver().onReceive(context, tap);
            assertTrue(waitFor(() -> KnownUserApp.pluginCommands.toString().contains("{\"sceneId\":\"12\",\"command\":\"triggerOnScene\"}")));
            assertTrue(waitFor(() -> { // the widget, updated, tells how the run went
                new SmallWidget().onUpdate(context, AppWidgetManager.getInstance(context), new int[]{id});
                return texts(widgets.getViewFor(id)).contains("Done|"); }));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); InstantWorkManager.remove(context); }
    }

    // Cancel in the configuration of a newly placed small widget closes it and answers the launcher Cancelled, so the
    // launcher drops the widget.
    @Test
    public void cancelInTheConfigurationDropsTheNewSmallWidget() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        InstantWorkManager.install(context);
        try {
            online();
            KnownUserApp.awaitStart();
            int id = Shadows.shadowOf(AppWidgetManager.getInstance(context)).createWidget(SmallWidget.class, R.layout.small_widget);
            Activity configuration = configurationOf(id);
            configuration.findViewById(R.id.abort_widget_creation).performClick();
            assertTrue(configuration.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(configuration).getResultCode());
        } finally { KnownUserApp.gateway.shutdown(); InstantWorkManager.remove(context); }
    }

    // Signed out, a small widget placed on the home screen is kept: its configuration answers the launcher OK (a cancel
    // would make the launcher drop the widget) and the widget asks for the login.
    @Test
    public void aSmallWidgetPlacedWhileSignedOutIsKeptAndAsksForTheLogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        InstantWorkManager.install(context);
        try {
            online();
            KnownUserApp.awaitStart();
            ((UserLoggedIn) provided("userLoggedInProvider")).clear(); // signed out
            ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(context));
            int id = widgets.createWidget(SmallWidget.class, R.layout.small_widget);
            Activity configuration = configurationOf(id);
            assertEquals(Activity.RESULT_OK, Shadows.shadowOf(configuration).getResultCode());
            new SmallWidget().onUpdate(context, AppWidgetManager.getInstance(context), new int[]{id}); // the update it asked for
            assertTrue(texts(widgets.getViewFor(id)).contains("Please log in|"));
        } finally { KnownUserApp.gateway.shutdown(); InstantWorkManager.remove(context); }
    }

    /** Starts the signed-in app, whose dashboard at the gateway says the home has devices. */
    private static void startWithDevicesPaired() throws Exception {
        HasBoxDevices paired = (HasBoxDevices) provided("hasBoxDevicesProvider");
        online();
        roomsFromGateway("[]"); // (clears the app-wide dashboard caches)
        dashboardFromGateway(null);
        answers.put("getDashboardInfo", answers.get("getDashboardInfo").replace("\"devicesPaired\": false", "\"devicesPaired\": true"));
        Robolectric.buildActivity(StartScreenActivityRx.class).setup(); // the start reads the dashboard: the home has devices
        assertTrue(waitFor(paired::hasDevicesPaired));
    }

    /** The configuration that the launcher opens for the newly placed widget with this id. */
    private static Activity configurationOf(int id) {
        return Robolectric.buildActivity(SmallWidgetConfigurationActivity.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
    }
}
