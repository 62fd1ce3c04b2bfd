package de.meldalio.smarthomeb2c.cameras.view;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static de.meldalio.smarthomeb2c.commons.KnownUserApp.texts;
import static org.junit.Assert.*;

import android.content.*; import android.net.*; import android.view.*; import android.widget.ImageView;
import androidx.fragment.app.*; import androidx.recyclerview.widget.RecyclerView;
import app.resources.ResourceIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.meldalio.networking.enums.DeviceType; import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession; import de.meldalio.smarthomeb2c.commons.CloudStorageApp;
import de.meldalio.smarthomeb2c.commons.BraderoApplication; import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.RemoteControlTab; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory; import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx; import java.util.concurrent.TimeUnit; import java.util.function.BooleanSupplier; import okhttp3.mockwebserver.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class CameraOverviewTest {

    // The gateway's two cameras in one room
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"c1\": {\"type\": \"camera_device\", \"uuid\": \"c1\", \"name\": \"Hall cam\", \"status\": \"online\"},"
            + "\"c2\": {\"type\": \"camera_device\", \"uuid\": \"c2\", \"name\": \"Yard cam\", \"status\": \"online\"}}}}}, {\"result\": []}]";

    // More -> Cameras lists the gateway's cameras; a tap on a camera tile's button opens its timeline, whose snapshot shows its
    // description below its Play button, whose title bar shows the camera's name and room, and whose no-recordings view says to log in
    // to the cloud storage above its Log in; on a phone's screen the other camera, tapped in the timeline's list of the cameras, is the
    // one shown.
    @Test
    public void theCamerasEntryListsTheGatewaysCamerasAndACameraOpensItsTimelineWithItsSnapshotsDescription() throws Exception {
        try {
            Fragment overview = overview();
            MainMenuActivity main = (MainMenuActivity) overview.requireActivity();
            RecyclerView rows = overview.getView().findViewById(ResourceIds.camerasRecyclerView);
            for (int i = 0; i < rows.getChildCount(); i++) if (texts(rows.getChildAt(i)).contains("Yard cam")) {
                ImageView open = rows.getChildAt(i).findViewById(ResourceIds.moreButton);
                assertNotNull("the tile's button shows no image", open.getDrawable());
                KnownUserApp.tapWhereShown(open);
            }
            Fragment timeline = main.getSupportFragmentManager().findFragmentByTag("tag_camera_timeline_fragment");
            assertTrue(String.valueOf(timeline), timeline instanceof CameraTimelineFragment && timeline.getView() != null);
            assertEquals("c2", timeline.getArguments().getString("camera_id"));
            android.widget.TextView logIn = timeline.getView().findViewById(ResourceIds.camera_no_records_overlay).findViewById(ResourceIds.description); // above its Log in
            assertEquals("the no-recordings view's words to log in", "Log in to your cloud storage to record this camera and to see its recordings.", logIn.getText().toString());
            assertTrue("the Play button lies over the snapshot's description", KnownUserApp.below(KnownUserApp.shownWithText(timeline.getView(), "Play"),
                    KnownUserApp.shownWithText(timeline.getView(), "Latest snapshot")));
            View name = KnownUserApp.shownWithText(timeline.getView(), "Yard cam"), room = KnownUserApp.shownWithText(timeline.getView(), "Living");
            assertTrue("the camera's name or room shows with no height", name.getHeight() > 0 && room.getHeight() > 0);
            ViewGroup cameras = KnownUserApp.drawn(timeline.getView()).findViewById(ResourceIds.cameraList); // the list of the cameras: name, dash, room
            View listed = cameras.getChildAt(0).findViewById(ResourceIds.nameText);
            assertTrue("the camera list's room does not stand beside the dash after its name: " + texts(cameras.getChildAt(0)),
                    KnownUserApp.startsAfter(listed, cameras.getChildAt(0).findViewById(ResourceIds.roomText)));
            // on a phone's screen the other camera, tapped where it shows in that list, is the one shown
            KnownUserApp.tapWhereShown(KnownUserApp.shownWithText(RemoteControlTab.laidOut(timeline.getView().getRootView()).findViewById(ResourceIds.cameraList), "Hall cam  -"));
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // a list takes a tap as a click once its row has shown pressed
            assertEquals("Hall cam", ((android.widget.TextView) timeline.getView().findViewById(ResourceIds.toolbarTitle)).getText().toString());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // On a tablet the timeline's snapshot shows its description below its Play button too.
    @Test
    @Config(qualifiers = "sw600dp")
    public void theCamerasEntryOnATabletOpensACamerasTimelineWithItsSnapshotsDescription() throws Exception {
        theCamerasEntryListsTheGatewaysCamerasAndACameraOpensItsTimelineWithItsSnapshotsDescription();
    }

    // Under More -> Cameras, Hall cam's timeline opened and its camera pager turned on to Yard cam (which the gateway records over RTSP),
    // the timeline's menu shows Yard cam's entries; when the app then signs in to the user's cloud storage, the menu still shows Yard
    // cam's entries (it was built again for the camera opened first, which has none).
    @Test @Config(application = CloudStorageApp.class)
    public void aSignInAfterSwipingToAnotherCameraKeepsThatCamerasMenu() throws Exception {
        try (MockWebServer cloud = CloudStorageApp.cloud) {
            CloudStorageApp.signedInStorage(new java.util.ArrayList<>(), request -> new MockResponse().setResponseCode(404));
            Fragment overview = opened(ROOMS.replace("\"name\": \"Yard cam\",", "\"name\": \"Yard cam\", \"supportsRtspStreaming\": true,"), 2);
            assertTrue(waitFor(() -> texts(overview.getView()).contains("Hall cam")));
            RecyclerView rows = overview.getView().findViewById(ResourceIds.camerasRecyclerView);
            for (int i = 0; i < rows.getChildCount(); i++) if (texts(rows.getChildAt(i)).contains("Hall cam")) KnownUserApp.tapWhereShown(rows.getChildAt(i).findViewById(ResourceIds.moreButton));
            Fragment timeline = ((MainMenuActivity) overview.requireActivity()).getSupportFragmentManager().findFragmentByTag("tag_camera_timeline_fragment");
            View screen = KnownUserApp.drawn(timeline.getView()), pager = screen.findViewById(ResourceIds.timelinePager), menu = screen.findViewById(ResourceIds.timelineList);
            assertEquals("Hall cam's timeline shows a menu", "", texts(menu));
            ((androidx.viewpager.widget.ViewPager) pager).setCurrentItem(1); ShadowLooper.idleMainLooper(); // the next camera, Yard cam, as a swipe turns it
            String yards = texts(KnownUserApp.drawn(screen).findViewById(ResourceIds.timelineList));
            assertFalse("the swipe to Yard cam showed no menu of its entries: " + texts(screen), yards.isEmpty());
            ((CloudStorageSession) KnownUserApp.provided("cloudStorageSessionProvider")).checkSession(); // signs in to the storage
            ShadowLooper.idleMainLooper();
            assertEquals("after the sign-in, the menu is not Yard cam's", yards, texts(KnownUserApp.drawn(screen).findViewById(ResourceIds.timelineList)));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    /** Under More -> Cameras, Yard cam (which the gateway records over RTSP, into the storage's folder yard) tapped: its timeline,
     *  the prompt to sign in to the storage cancelled. */
    private static View yardCamsTimelineOpened() throws Exception {
        Fragment overview = opened(ROOMS.replace("\"name\": \"Yard cam\",", "\"name\": \"Yard cam\", \"supportsRtspStreaming\": true, \"folderName\": \"yard\","), 2);
        assertTrue(waitFor(() -> texts(overview.getView()).contains("Yard cam")));
        RecyclerView rows = overview.getView().findViewById(ResourceIds.camerasRecyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) if (texts(rows.getChildAt(i)).contains("Yard cam")) KnownUserApp.tapWhereShown(rows.getChildAt(i).findViewById(ResourceIds.moreButton));
        View screen = ((MainMenuActivity) overview.requireActivity()).getSupportFragmentManager().findFragmentByTag("tag_camera_timeline_fragment").getView();
        DialogFragment prompt = (DialogFragment) ((MainMenuActivity) overview.requireActivity()).getSupportFragmentManager().findFragmentByTag("generic2");
        if (prompt != null) KnownUserApp.press(prompt.getDialog().findViewById(android.R.id.button2)); // the prompt to sign in to the storage, cancelled
        return screen;
    }

    // Under More -> Cameras, the timeline of Yard cam (which the gateway records over RTSP) offers in its menu the cloud storage's
    // account under words that say so; picked there, it opens the storage's sign-in preview (the user is not signed in).
    @Test
    public void aRecordedCamerasMenuOpensTheCloudStoragesSignInUnderItsName() throws Exception {
        try {
            View screen = yardCamsTimelineOpened();
            Thread.sleep(300); // as the user reads (the app's click throttle)
            android.widget.ListView menu = KnownUserApp.drawn(screen).findViewById(ResourceIds.timelineList);
            assertEquals("the menu's words", "Extended settings|Cloud storage account|", texts(menu.getChildAt(0)));
            int entry = menu.getPositionForView(KnownUserApp.shownWithText(menu, "Cloud storage account")); // the entry, picked in the menu
            menu.performItemClick(menu.getChildAt(entry), entry, menu.getAdapter().getItemId(entry));
            ShadowLooper.idleMainLooper();
            android.app.Dialog window = ShadowDialog.getLatestDialog();
            assertTrue("the entry opened no window", window != null && window.isShowing());
            View login = window.findViewById(ResourceIds.loginButton);
            assertTrue("the window shows no sign-in to the cloud storage: " + texts(window.getWindow().getDecorView()), login != null && login.isShown());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Under More -> Cameras, the timeline of Yard cam (which the gateway records over RTSP into the user's signed-in cloud storage)
    // offers Select recordings in its menu; picked there, the recording in its list shows a check box; checked, a header shows the
    // selection's count, and its Delete, confirmed, deletes the recording in the storage.
    @Test @Config(application = CloudStorageApp.class)
    public void selectRecordingsInTheTimelinesMenuLetsTheUserDeleteTheCheckedRecording() throws Exception {
        try (MockWebServer cloud = CloudStorageApp.cloud) {
            java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
            CloudStorageApp.signedInStorage(asked, request -> !request.getPath().startsWith("/2.1/dir") ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setBody("{\"path\": \"/yard\", \"members\": [{\"type\": \"file\", \"name\": \"evening.mp4\", \"path\": \"/yard/evening.mp4\", "
                    + "\"mime_type\": \"video/mp4\", \"size\": 2048, \"ctime\": 1765800000}]}"));
            View screen = yardCamsTimelineOpened();
            ((CloudStorageSession) KnownUserApp.provided("cloudStorageSessionProvider")).checkSession(); // signs in to the storage
            ((de.meldalio.smarthomeb2c.cameras.CameraManager) KnownUserApp.provided("cameraManagerProvider")).authenticateCloudStorage(); // lists the folder
            ViewGroup pages = screen.findViewById(ResourceIds.timelinePager);
            RecyclerView[] listed = {null};
            assertTrue("Yard cam's timeline lists no recording: " + asked, waitFor(() -> { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); RemoteControlTab.laidOut(screen.getRootView()); // as on a phone's screen
                for (int i = 0; i < pages.getChildCount(); i++) { RecyclerView list = pages.getChildAt(i).findViewById(ResourceIds.timelineRecords);
                    if (list != null && list.isShown() && list.getChildCount() == 1 && !list.isLayoutRequested()) listed[0] = list; }
                return listed[0] != null; }));
            Thread.sleep(300); // as the user reads (the app's click throttle)
            android.widget.ListView menu = screen.findViewById(ResourceIds.timelineList);
            int entry = menu.getPositionForView(KnownUserApp.shownWithText(menu, "Select recordings")); // the entry, picked in the menu
            menu.performItemClick(menu.getChildAt(entry), entry, menu.getAdapter().getItemId(entry));
            android.widget.CheckBox box = listed[0].getChildAt(0).findViewById(ResourceIds.selectionCheckBox);
            assertTrue("the recording's row shows no check box", waitFor(() -> { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); RemoteControlTab.laidOut(screen.getRootView()); return box.isShown() && !listed[0].isLayoutRequested(); }));
            KnownUserApp.press(box); // the recording's check box, checked
            // the selection's header shows its count; its Delete, pressed and confirmed, deletes the recording in the storage
            View[] header = {null};
            assertTrue("no header shows the selection: " + texts(screen), waitFor(() -> { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); RemoteControlTab.laidOut(screen.getRootView());
                header[0] = screen.findViewById(ResourceIds.header_container); return header[0] != null && header[0].isShown() && texts(header[0]).startsWith("1 selected|"); }));
            KnownUserApp.press(KnownUserApp.shownWithText(header[0], "Delete"));
            FragmentManager screens = ((FragmentActivity) screen.getContext()).getSupportFragmentManager();
            assertTrue("Delete asks nothing", waitFor(() -> screens.findFragmentByTag("generic2") != null && ((DialogFragment) screens.findFragmentByTag("generic2")).getDialog() != null));
            ((android.app.AlertDialog) ((DialogFragment) screens.findFragmentByTag("generic2")).getDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            assertTrue(asked.toString(), waitFor(() -> asked.stream().anyMatch(a -> a.startsWith("DELETE ") && a.contains("evening.mp4"))));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // On a tablet the timeline lists the recording too.
    @Test
    @Config(application = CloudStorageApp.class, qualifiers = "sw600dp")
    public void selectRecordingsInTheTimelinesMenuOnATabletLetsTheUserDeleteTheCheckedRecording() throws Exception {
        selectRecordingsInTheTimelinesMenuLetsTheUserDeleteTheCheckedRecording();
    }

    // Under More -> Cameras, the storage entry in Yard cam's timeline's title bar opens the timeline's list of the storage's entries,
    // and tapped again closes it.
    @Test
    public void theTimelinesTitleBarStorageEntryOpensAndClosesTheStorageList() throws Exception {
        try {
            View screen = yardCamsTimelineOpened();
            View list = KnownUserApp.drawn(screen).findViewById(ResourceIds.timelineList);
            for (boolean open : new boolean[]{true, false}) { // the entry tapped, then its 300 ms animation drawn frame by frame
                ((androidx.appcompat.widget.Toolbar) screen.findViewById(ResourceIds.timelineToolbar)).getMenu().performIdentifierAction(ResourceIds.timelineMenuItem, 0);
                for (int f = 0; f < 30; f++) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); KnownUserApp.drawn(screen); }
                assertEquals(texts(list), open, list.isShown() && list.getHeight() > 0);
            }
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Each camera's tile in the overview shows the snapshot that the gateway hands over for it (getCameraProperties), its name below it.
    @Test
    public void eachCamerasTileShowsTheSnapshotFromTheGatewayAndItsNameBelowIt() throws Exception {
        KnownUserApp.answers.put("getCameraProperties", "\"result\": {\"state\": \"ok\", \"result\": {\"c1\": {\"image\": \"" + PNG + "\"}, \"c2\": {\"image\": \"" + PNG + "\"}}}");
        try {
            RecyclerView rows = overview().getView().findViewById(ResourceIds.camerasRecyclerView);
            assertTrue(KnownUserApp.commands.toString(), waitFor(() -> { // a frame (16 ms) passes each round, as on the phone
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                return rows.getChildCount() == 2 && ((ImageView) rows.getChildAt(0).findViewById(ResourceIds.snapshotImage)).getDrawable() != null
                        && ((ImageView) rows.getChildAt(1).findViewById(ResourceIds.snapshotImage)).getDrawable() != null; }));
            assertEquals(View.GONE, rows.getChildAt(0).findViewById(ResourceIds.loadingView).getVisibility());
            View name = KnownUserApp.shownWithText(rows, "Yard cam");
            assertTrue("the snapshot lies over the name", KnownUserApp.below(((View) name.getParent()).findViewById(ResourceIds.snapshotImage), name));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // A home without cameras: More -> Cameras shows, instead of the list, the no-cameras view with its title; its buy button,
    // confirmed, opens the camera webshop in the browser.
    @Test
    public void withoutCamerasTheOverviewShowsTheNoCamerasViewWhoseBuyButtonOpensTheWebshop() throws Exception {
        try {
            Fragment overview = opened("[{\"result\": {}}, {\"result\": []}]", 0);
            View screen = overview.getView();
            assertTrue(waitFor(() -> screen.findViewById(ResourceIds.emptyView).isShown()));
            KnownUserApp.shownWithText(screen, "Camera title");
            KnownUserApp.pageInTheBrowserAfter(() -> KnownUserApp.tapWhereShown(screen.findViewById(ResourceIds.emptyView).findViewById(ResourceIds.secondaryButton)));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    /** A 2 x 2 red PNG, as the gateway hands a camera's snapshot over (base64). */
    public static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==";

    /** More -> Cameras, once the gateway's two cameras are listed in it. */
    private static Fragment overview() throws Exception {
        Fragment overview = opened(ROOMS, 2);
        assertTrue(waitFor(() -> texts(overview.getView()).contains("Hall cam") && texts(overview.getView()).contains("Yard cam")));
        return overview;
    }

    /** More -> Cameras, opened once the dashboard has read the gateway's rooms (these) with this many cameras. */
    private static Fragment opened(String rooms, int cameras) throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(rooms);
        KnownUserApp.openClickDebouncer();
        Robolectric.buildActivity(StartScreenActivityRx.class).setup(); // the start logs in to the gateway
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        DeviceRegistry registry = ((BraderoApplication) RuntimeEnvironment.getApplication()).getAppComponent().getDeviceRegistry();
        assertTrue("cameras " + registry.getDevicesByType(DeviceType.CAMERA).size() + ", commands " + KnownUserApp.commands, waitFor(() -> registry.getDevicesByType(DeviceType.CAMERA).size() == cameras)); // the dashboard has read the gateway's rooms
        ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_more);
        ShadowLooper.idleMainLooper();
        ((MoreScreensFragment) main.getSupportFragmentManager().findFragmentByTag("tag_more_screens_fragment")).binding.camerasMenuItem.performClick();
        ShadowLooper.idleMainLooper();
        Fragment overview = main.getSupportFragmentManager().findFragmentByTag("tag_camera_overview_fragment");
        assertTrue(String.valueOf(overview), overview instanceof CameraOverviewFragment);
        return overview;
    }
}
