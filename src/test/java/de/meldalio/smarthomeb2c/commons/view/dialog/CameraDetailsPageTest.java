package de.meldalio.smarthomeb2c.commons.view.dialog;

import static org.junit.Assert.*;

import android.app.Dialog; import android.view.*; import android.widget.ImageButton; import android.widget.ImageView;
import androidx.fragment.app.*;
import de.meldalio.networking.beans.*;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView;
import de.meldalio.smarthomeb2c.cameras.view.dialog.DownloadRecordDialog;
import de.meldalio.smarthomeb2c.cameras.view.CameraOverviewTest;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.fragment.CameraDetailsFragmentRemote;
import java.util.*; import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import com.google.android.exoplayer2.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.commons.CloudStorageApp;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class CameraDetailsPageTest {

    // A tap on a camera's card opens its details page (DevicePagerAdapter), which shows the camera's timeline view, and the page's
    // menu button and its entries in words.
    @Test
    public void aCamerasDetailsPageOpensWithItsTimeline() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog(); // the shared dialog container, which an earlier test may have left open
        try {
            View page = detailsPage().getView();
            ViewGroup container = page.findViewById(app.resources.ResourceIds.camera_timeline_container);
            assertTrue(container.getChildCount() == 1 && container.getChildAt(0) instanceof CameraTimelineCustomView);
            String words = KnownUserApp.texts(de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(page.getRootView()));
            assertTrue(words, words.contains("|Device|Info on Hall cam|") && words.contains("|Hall cam|More|Close|"));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    // The camera's details page shows the snapshot that the gateway hands over for the camera (getCameraProperties).
    @Test
    public void aCamerasDetailsPageShowsItsSnapshotFromTheGateway() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog();
        KnownUserApp.answers.put("getCameraProperties", "\"result\": {\"state\": \"ok\", \"result\": {\"c1\": {\"image\": \"" + CameraOverviewTest.PNG + "\"}}}");
        try {
            ImageView snapshot = detailsPage().getView().findViewById(de.meldalio.smarthomeb2c.R.id.camera_image);
            assertTrue(KnownUserApp.commands.toString(), KnownUserApp.waitFor(() -> { // a frame (16 ms) passes each round, as on the phone
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                return snapshot.getDrawable() != null; }));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear();
        }
    }

    // On the camera's details page (on a screen tall enough for the timeline's player) the player's fullscreen button shows
    // beside its loading spinner, and a tap on it shows the player in the fullscreen window; Back puts the player into the page
    // again, and the fullscreen button, where it shows there, takes a second tap, which shows the player fullscreen again.
    @Test @Config(qualifiers = "h1200dp")
    public void theFullscreenButtonShowsThePlayerFullscreenAgainAfterBack() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog();
        try {
            View page = detailsPage().getView();
            ImageButton fullscreen = page.findViewById(app.resources.ResourceIds.fullscreen_enter_button);
            assertNotNull("the fullscreen button shows no image", fullscreen.getDrawable());
            assertTrue("the loading spinner lies over the fullscreen button", KnownUserApp.startsAfter(page.findViewById(app.resources.ResourceIds.loading_progress), fullscreen));
            KnownUserApp.tapWhereShown(fullscreen);
            Dialog window = fullscreenWindow();
            assertNotNull("the tap opened no fullscreen window", window);
            assertTrue("the fullscreen window holds no player", window.findViewById(de.meldalio.smarthomeb2c.R.id.player_view) instanceof PlayerView);
            window.onBackPressed();
            assertTrue("Back left the fullscreen window showing", KnownUserApp.waitFor(() -> !window.isShowing()));
            KnownUserApp.tapWhereShown(fullscreen);
            assertTrue("the fullscreen button took no second tap", KnownUserApp.waitFor(window::isShowing));
            assertTrue("the fullscreen window holds no player after the second tap", window.findViewById(de.meldalio.smarthomeb2c.R.id.player_view) instanceof PlayerView);
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    // On the camera's details page (on a screen tall enough for the timeline's player) the fullscreen button shows the player in the
    // fullscreen window, where the player's exit button shows; a tap on it there closes the window and puts the player into the page again.
    @Test @Config(qualifiers = "h1200dp")
    public void theFullscreenWindowsExitButtonPutsThePlayerBackIntoThePage() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog();
        try {
            View page = detailsPage().getView();
            KnownUserApp.tapWhereShown(page.findViewById(app.resources.ResourceIds.fullscreen_enter_button));
            Dialog window = fullscreenWindow();
            assertNotNull("the fullscreen button opened no fullscreen window", window);
            View exit = window.findViewById(app.resources.ResourceIds.fullscreen_exit_button);
            assertTrue("the fullscreen window shows no exit button", KnownUserApp.waitFor(() -> exit != null && exit.isShown() && exit.getWidth() > 0));
            KnownUserApp.tapWhereShown(exit);
            assertTrue("the exit button left the fullscreen window showing", KnownUserApp.waitFor(() -> !window.isShowing()));
            assertTrue("the player is not in the page again", page.findViewById(de.meldalio.smarthomeb2c.R.id.player_view) instanceof PlayerView);
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    // On the details page of a camera whose stream the gateway records (RTSP; a D-Link camera, on and streaming), a tap on the
    // recording button beside the live video asks the gateway to start recording the camera.
    @Test @Config(qualifiers = "h1200dp")
    public void theRecordingButtonStartsARecording() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog();
        KnownUserApp.online();
        try {
            ImageView record = detailsPage(c -> { c.setUuid("dlink_c1"); c.setSmartCamera(true); c.setSupportsRtspStreaming(true); c.setCameraOn(true); c.setSupportsStreaming(true); c.setRecordingSupported(true); })
                    .getView().findViewById(de.meldalio.smarthomeb2c.R.id.recordingButton);
            assertNotNull("the recording button shows no image", record.getDrawable());
            KnownUserApp.tapWhereShown(record);
            assertTrue(KnownUserApp.commands.toString(), KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("startCameraRecording")));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    // On a tablet (as tall) the fullscreen window shows the player's exit button too.
    @Test @Config(qualifiers = "sw600dp-h1200dp")
    public void theFullscreenWindowsExitButtonOnATabletPutsThePlayerBackIntoThePage() throws Exception {
        theFullscreenWindowsExitButtonPutsThePlayerBackIntoThePage();
    }

    // On the details page of a camera that streams over RTSP (on and streaming), Play shows the RTSP player, with a height, under the
    // camera's snapshot.
    @Test @Config(qualifiers = "h1200dp")
    public void playShowsTheCamerasStreamInItsPlayer() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog();
        KnownUserApp.online();
        try {
            View page = detailsPage(c -> { c.setSupportsRtspStreaming(true); c.setCameraOn(true); c.setSupportsStreaming(true); }).getView();
            KnownUserApp.tapWhereShown(page, "Play");
            View player = page.findViewById(de.meldalio.smarthomeb2c.R.id.live_streaming_view);
            assertTrue("Play shows no RTSP player", KnownUserApp.waitFor(player::isShown));
            assertTrue("the RTSP player has no height", KnownUserApp.waitFor(() -> { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); return player.getHeight() > 0; }));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    // On the details page of a camera that the gateway records into the user's cloud storage (RTSP), a recording tapped in the page's
    // list is chosen (the snapshot gives way to the recording's picture), and Play, tapped where it shows, plays that recording: the
    // storage is asked for the recording's stream, and the recording's time bar shows, with a width.
    @Test @Config(application = CloudStorageApp.class, qualifiers = "h1200dp")
    public void aRecordingChosenInTheListIsPlayedByPlay() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog();
        KnownUserApp.online();
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        try (MockWebServer cloud = CloudStorageApp.cloud) {
            View page = recordingListed(asked, request -> new MockResponse().setBody("{\"url\": \"\"}")); // no stream link, so the timeline starts
                    // no libVLC player: its native libraries are not in the test JVM, and LibVLC.loadLibraries then ends the JVM (System.exit)
            RecyclerView recordings = page.findViewById(de.meldalio.smarthomeb2c.R.id.timelineRecords);
            Thread.sleep(300); // as the user reads (the app's click throttle)
            for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); // what came in meanwhile (a list refreshed), drawn
            KnownUserApp.tapWhereShown(recordings.getChildAt(0));
            View snapshot = page.findViewById(de.meldalio.smarthomeb2c.R.id.snapshotContainer);
            assertTrue("the recording tapped in the list was not chosen", KnownUserApp.waitFor(() -> !snapshot.isShown()));
            Thread.sleep(300);
            KnownUserApp.tapWhereShown(page, "Play");
            assertTrue(asked.toString(), KnownUserApp.waitFor(() -> asked.stream().anyMatch(a -> a.contains("evening.mp4"))));
            View bar = page.findViewById(de.meldalio.smarthomeb2c.R.id.progress_bar);
            assertTrue("the recording's time bar does not show", KnownUserApp.waitFor(bar::isShown));
            assertTrue("the recording's time bar has no width", KnownUserApp.waitFor(() -> { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); return bar.getWidth() > 0; }));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear();
        }
    }

    // On a tablet (as tall) too, Play shows once a recording is chosen and plays it, with its time bar.
    @Test @Config(application = CloudStorageApp.class, qualifiers = "sw600dp-h1200dp")
    public void aRecordingChosenInTheListOnATabletIsPlayedByPlay() throws Exception {
        aRecordingChosenInTheListIsPlayedByPlay();
    }

    // On the details page of a camera that the gateway records into the user's cloud storage, the recording's row, swiped aside as a
    // finger does, shows its Delete (a function overlay button with no words, 0 wide); tapped where it shows and confirmed, the storage
    // is asked to delete the file in the camera's folder, and the row leaves the page's list.
    @Test @Config(application = CloudStorageApp.class, qualifiers = "h1200dp")
    public void aRecordingSwipedAsideAndDeletedIsDeletedInTheStorageAndLeavesTheList() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog();
        KnownUserApp.online();
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        try (MockWebServer cloud = CloudStorageApp.cloud) {
            View page = recordingListed(asked, request -> new MockResponse().setResponseCode(204)); // the file deleted
            RecyclerView recordings = page.findViewById(de.meldalio.smarthomeb2c.R.id.timelineRecords);
            View row = swipedAside(recordings);
            Thread.sleep(300); // as the user reads (the app's click throttle)
            KnownUserApp.tapWhereShown(row, "Delete");
            FragmentManager screens = ((androidx.fragment.app.FragmentActivity) page.getContext()).getSupportFragmentManager();
            assertTrue("Delete asks nothing", KnownUserApp.waitFor(() -> screens.findFragmentByTag("generic2") != null && ((DialogFragment) screens.findFragmentByTag("generic2")).getDialog() != null));
            DialogFragment ask = (DialogFragment) screens.findFragmentByTag("generic2");
            ((android.app.AlertDialog) ask.getDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick(); // delete
            assertTrue(asked.toString(), KnownUserApp.waitFor(() -> asked.stream().anyMatch(a -> a.startsWith("DELETE ") && a.contains("evening.mp4"))));
            assertTrue("the deleted recording stays listed", KnownUserApp.waitFor(() -> !recordings.isShown() || recordings.getAdapter().getItemCount() == 0));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear();
        }
    }

    // On the details page of a camera that the gateway records into the user's cloud storage, with the phone's storage permission
    // granted, the recording's row swiped aside shows Download; tapped where it shows, the storage is asked for the file in the camera's
    // folder, the recording is written to the phone's Movies folder, and the download's dialog tells its end in words, with Done.
    @Test @Config(application = CloudStorageApp.class, qualifiers = "h1200dp")
    public void aRecordingSwipedAsideAndDownloadedIsWrittenToThePhonesMovies() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog();
        KnownUserApp.online();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        java.io.File movies = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MOVIES);
        try (MockWebServer cloud = CloudStorageApp.cloud) {
            // the file comes once the download's dialog shows: its events, sent before it listens, would be lost (a loaded machine's
            // pace, not a phone's)
            java.util.concurrent.CountDownLatch dialogShown = new java.util.concurrent.CountDownLatch(1);
            View page = recordingListed(asked, request -> {
                if (request.getPath().startsWith("/2.1/file?")) try { dialogShown.await(30, TimeUnit.SECONDS); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                return new MockResponse().setBody("evening video"); });
            View row = swipedAside(page.findViewById(de.meldalio.smarthomeb2c.R.id.timelineRecords));
            Thread.sleep(300); // as the user reads (the app's click throttle)
            KnownUserApp.tapWhereShown(row, "Download");
            assertTrue(asked.toString(), KnownUserApp.waitFor(() -> asked.stream().anyMatch(a -> a.startsWith("GET /2.1/file?") && a.contains("evening.mp4"))));
            FragmentManager screens = ((androidx.fragment.app.FragmentActivity) page.getContext()).getSupportFragmentManager();
            assertTrue("the download shows no dialog", KnownUserApp.waitFor(() -> find(screens, DownloadRecordDialog.class) != null && find(screens, DownloadRecordDialog.class).getView() != null));
            View told = find(screens, DownloadRecordDialog.class).getView();
            dialogShown.countDown();
            assertTrue("no recording written to " + movies, KnownUserApp.waitFor(() -> { java.io.File[] files = movies.listFiles((d, n) -> n.endsWith("_evening.mp4"));
                try { return files != null && files.length == 1 && "evening video".equals(new String(java.nio.file.Files.readAllBytes(files[0].toPath()))); }
                catch (java.io.IOException e) { return false; } }));
            // its end, once the task is through: complete, or failed where the media store refuses the file's path that the app
            // registers (Robolectric's, as Android's since 10)
            assertTrue(KnownUserApp.texts(told), KnownUserApp.waitFor(() -> KnownUserApp.texts(told).matches("✓\\|.*\\|Download complete\\|The recording is saved "
                    + "in your phone's Movies folder.\\|Done\\||!\\|.*\\|Download failed\\|The recording could not be downloaded. Please try again.\\|Done\\|")));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear();
        }
    }

    // On the details page of a camera that records into a cloud storage (an RTSP camera, not the gateway's own), Cloud storage account
    // picked in the page's menu opens the cloud storage's preview (not logged in), which lists the camera.
    @Test
    public void cloudStorageAccountInThePagesMenuOpensTheCloudStoragesPreview() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog();
        try {
            View page = detailsPage(c -> c.setSupportsRtspStreaming(true)).getView();
            FragmentManager screens = ((FragmentActivity) page.getContext()).getSupportFragmentManager();
            android.widget.ListView menu = page.getRootView().findViewById(app.resources.ResourceIds.device_list);
            int entry = menu.getPositionForView(KnownUserApp.shownWithText(menu, "Cloud storage account"));
            assertTrue("no preview opened", KnownUserApp.waitFor(() -> { // the screens open at most one in 200 ms
                menu.performItemClick(menu.getChildAt(entry), entry, menu.getAdapter().getItemId(entry));
                return find(screens, de.meldalio.smarthomeb2c.cameras.view.CloudStorageLoginPreviewFragment.class) != null; }));
            View preview = de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(find(screens, de.meldalio.smarthomeb2c.cameras.view.CloudStorageLoginPreviewFragment.class).getView());
            assertTrue(KnownUserApp.texts(preview), KnownUserApp.texts(preview).contains("Hall cam"));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    // On the details page of a camera that the gateway records into the user's cloud storage, Select recordings picked in the page's
    // menu puts a check box on the recording; checked, a header shows the selection's count, and its Delete, confirmed, deletes the
    // recording in the storage.
    @Test @Config(application = CloudStorageApp.class, qualifiers = "h1200dp")
    public void selectRecordingsInThePagesMenuLetsTheUserDeleteTheCheckedRecording() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog();
        KnownUserApp.online();
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        try (MockWebServer cloud = CloudStorageApp.cloud) {
            View page = recordingListed(asked, request -> new MockResponse().setResponseCode(204)); // the file deleted
            Thread.sleep(300); // as the user reads (the app's click throttle)
            android.widget.ListView menu = page.getRootView().findViewById(app.resources.ResourceIds.device_list);
            int entry = menu.getPositionForView(KnownUserApp.shownWithText(menu, "Select recordings")); // the entry, picked in the menu
            menu.performItemClick(menu.getChildAt(entry), entry, menu.getAdapter().getItemId(entry));
            RecyclerView recordings = page.findViewById(de.meldalio.smarthomeb2c.R.id.timelineRecords);
            View[] box = {null}; // the row as laid out now (the list may lay its rows out anew)
            assertTrue("the recording's row shows no check box", KnownUserApp.waitFor(() -> { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                box[0] = recordings.getChildCount() == 1 ? recordings.getChildAt(0).findViewById(de.meldalio.smarthomeb2c.R.id.selectionCheckBox) : null; return box[0] != null && box[0].isShown(); }));
            KnownUserApp.press(box[0]);
            View[] header = {null};
            assertTrue("no header shows the selection: " + KnownUserApp.texts(page.getRootView()), KnownUserApp.waitFor(() -> { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                header[0] = page.getRootView().findViewById(app.resources.ResourceIds.header_container); return header[0] != null && header[0].isShown() && KnownUserApp.texts(header[0]).startsWith("1 selected|"); }));
            KnownUserApp.press(KnownUserApp.shownWithText(header[0], "Delete"));
            FragmentManager screens = ((androidx.fragment.app.FragmentActivity) page.getContext()).getSupportFragmentManager();
            assertTrue("Delete asks nothing", KnownUserApp.waitFor(() -> screens.findFragmentByTag("generic2") != null && ((DialogFragment) screens.findFragmentByTag("generic2")).getDialog() != null));
            ((android.app.AlertDialog) ((DialogFragment) screens.findFragmentByTag("generic2")).getDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            assertTrue(asked.toString(), KnownUserApp.waitFor(() -> asked.stream().anyMatch(a -> a.startsWith("DELETE ") && a.contains("evening.mp4"))));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear();
        }
    }

    // On the details page of a camera that the gateway records into the user's cloud storage (RTSP), the recordings list, like the
    // page's snapshot and players, spans the page (the timeline was as wide as its widest view of a fixed size, the Play button).
    @Test @Config(application = CloudStorageApp.class, qualifiers = "h1200dp")
    public void aRecordedCamerasRecordingsListSpansItsDetailsPage() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog();
        KnownUserApp.online();
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        try (MockWebServer cloud = CloudStorageApp.cloud) {
            View page = recordingListed(asked, request -> new MockResponse().setResponseCode(404));
            KnownUserApp.waitFor(() -> { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); return page.getWidth() == page.findViewById(de.meldalio.smarthomeb2c.R.id.timelineRecords).getWidth(); });
            assertEquals("the recordings list does not span the page", page.getWidth(), page.findViewById(de.meldalio.smarthomeb2c.R.id.timelineRecords).getWidth());
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear();
        }
    }

    /** The list's first row swiped aside until it stays open: a late post (the list again, the row's thumbnail) lays the row out anew,
     *  and SwipeLayout lays itself out closed, so it is swiped again, as the user does, while it shows closed. */
    private static View swipedAside(RecyclerView recordings) throws InterruptedException {
        assertTrue("the row did not swipe aside", KnownUserApp.waitForItToStay(() -> ((com.daimajia.swipe.SwipeLayout) recordings.getChildAt(0)
                .findViewById(de.meldalio.smarthomeb2c.R.id.swipeLayout)).getOpenStatus() == com.daimajia.swipe.SwipeLayout.Status.Open,
                () -> KnownUserApp.swipeAside(recordings, recordings.getChildAt(0))));
        return recordings.getChildAt(0).findViewById(de.meldalio.smarthomeb2c.R.id.swipeLayout);
    }

    /** The details page of Hall cam, which the gateway records (RTSP) into the user's signed-in storage (its requests recorded in asked),
     *  once its list shows the one recording in the camera's folder, evening.mp4, laid out; the storage answers any other request so. */
    private static View recordingListed(List<String> asked, java.util.function.Function<okhttp3.mockwebserver.RecordedRequest, MockResponse> otherwise) throws Exception {
        CloudStorageApp.signedInStorage(asked, request -> request.getPath().startsWith("/2.1/dir") ? new MockResponse().setBody("{\"path\": \"/hall\", \"members\": [{\"type\": \"file\", "
                + "\"name\": \"evening.mp4\", \"path\": \"/hall/evening.mp4\", \"mime_type\": \"video/mp4\", \"size\": 2048, \"ctime\": 1765800000}]}")
                : otherwise.apply(request));
        View page = detailsPage(c -> { c.setSupportsRtspStreaming(true); c.setCameraOn(true); c.setSupportsStreaming(true); c.setFolderName("hall"); }).getView();
        ((CloudStorageSession) KnownUserApp.provided("cloudStorageSessionProvider")).checkSession(); // signs in to the storage
        ((CameraManager) KnownUserApp.provided("cameraManagerProvider")).authenticateCloudStorage(); // lists the camera's folder
        RecyclerView recordings = page.findViewById(de.meldalio.smarthomeb2c.R.id.timelineRecords);
        assertTrue(asked.toString(), KnownUserApp.waitFor(() -> { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); return recordings.isShown() && recordings.getChildCount() == 1; }));
        for (int i = 0; i < 40; i++) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); // the list's rows laid out, a frame at a time
        return page;
    }

    private static CameraDetailsFragmentRemote detailsPage() throws Exception {
        return detailsPage(camera -> { });
    }

    /** The details page that a tap on the camera Hall cam's card opens, the camera as the gateway's room list brings it (with these flags). */
    private static CameraDetailsFragmentRemote detailsPage(java.util.function.Consumer<Device> flags) throws Exception {
        FragmentManager fm = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
        MultiDeviceDetailsDialog probe = new MultiDeviceDetailsDialog();
        BraderoApplication.getInstance().getDeviceComponent().inject(probe);
        Room living = new Room(); living.setUuid("r1"); living.setName("Living");
        Device camera = new Device(); camera.setUuid("c1"); camera.setDeviceName("Hall cam"); camera.setRoomUuid("r1"); camera.setParentUuid("p1");
        camera.setType(DeviceType.CAMERA); camera.setStatus(true); flags.accept(camera);
        probe.deviceManager.syncRoomInfo(new RoomInfo(new ArrayList<>(List.of(camera)), new ArrayList<>(), new ArrayList<>(List.of(living))), null);

        probe.utils.getAppDialogController().showMultiDeviceDialog(fm, "p1", 0);
        ShadowLooper.idleMainLooper();

        CameraDetailsFragmentRemote details = find(fm, CameraDetailsFragmentRemote.class);
        assertNotNull(details);
        return details;
    }

    /** The fullscreen player's own window (FullscreenPlayerView's dialog, an inner class of it), once it shows, or null: not another
     *  dialog the app may show meanwhile. */
    private static Dialog fullscreenWindow() throws InterruptedException {
        Dialog[] shown = {null};
        KnownUserApp.waitFor(() -> (shown[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.getClass().getName().startsWith("de.meldalio.smarthomeb2c.cameras.exoplayer.FullscreenPlayerView$"))
                .findFirst().orElse(null)) != null);
        return shown[0];
    }

    /** The first fragment of this type in the manager or its fragments' child managers, or null. */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
