package de.meldalio.smarthomeb2c.scenes.deviceselection;

import static org.junit.Assert.*;

import app.presentation.SpeakerView;
import de.meldalio.smarthome.android.data.remotecontrol.*;
import de.meldalio.smarthomeb2c.commons.*;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.scenes.fragment.*;
import java.lang.reflect.*; import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class SpeakerGroupRefreshTest {

    // A speaker ticked in a scene's speaker action (its group list) makes the scene's device picker, injected by the app's graph
    // beside it, redraw its devices.
    @Test
    public void aSpeakerTickedInTheSpeakerActionRedrawsTheScenesDevicePicker() throws Exception {
        BraderoApplication app = BraderoApplication.getInstance();
        try {
            Syladex speaker = new Syladex(); speaker.setUuid("sp-1"); speaker.setControl(Syladex.PlaybackControl.PLAY);
            ((DeviceRegistry) KnownUserApp.provided("deviceRegistryProvider")).addDevice(speaker);
            SceneDeviceSelectionFragment picker = new SceneDeviceSelectionFragment(); app.getVoiceComponent().injectSceneDeviceSelectionFragment(picker);
            List<Boolean> redraws = new ArrayList<>(); picker.refreshEvent.observeForever(redraws::add);
            EditSyladexFragment action = new EditSyladexFragment(); app.getVoiceComponent().injectEditSyladexFragment(action);
            SpeakerView view = (SpeakerView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SpeakerView.class}, (p, m, a) -> null);
            action.presenter.bindView(view); action.presenter.loadDevice("sp-1", false); // as onViewCreated does

            Method tick = EditSyladexFragment.class.getDeclaredMethod("onGroupSpeakerToggled", Syladex.class, boolean.class); // the group list's tick
            tick.setAccessible(true); tick.invoke(action, speaker, true);
            ShadowLooper.idleMainLooper();
            assertEquals(List.of(true), redraws);
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // A scene's speaker action that plays a sound names it (the bell, until one is picked), and a tap on it opens the list of the
    // gateway's sounds, each under its name.
    @Test
    public void theSpeakerActionNamesItsSoundAndItsSoundListNamesTheGatewaysSounds() throws Exception {
        KnownUserApp.answers.put("listAvailableSoundFiles", "\"result\": {\"state\": \"ok\", \"result\": {\"sounds\": [{\"Id\": \"TK_SH_29_horn\", \"Label\": \"h\"}]}}");
        try {
            androidx.fragment.app.FragmentManager fm = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            Syladex speaker = new Syladex(); speaker.setUuid("sp-1"); speaker.setControl(Syladex.PlaybackControl.SOUND);
            android.view.View action = speakerAction(fm, speaker).getView();
            assertTrue(KnownUserApp.texts(action), KnownUserApp.texts(action).contains("Sound: Bell|"));

            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(action, "Sound: Bell")); // where the sound's name shows, later than DialogPresenter's 200 ms between two screens
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.texts(RemoteControlTab.laidOut(RemoteControlTab.shown(SyladexSoundListFragment.class, fm).getView())).contains("Sounds|") && KnownUserApp.texts(RemoteControlTab.shown(SyladexSoundListFragment.class, fm).getView()).contains("Horn|"))); // its title, the sound
        } finally { de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // With the speaker playlists switched on (as the server's flags do), a scene's speaker action that plays a playlist names it,
    // and a tap where its name shows opens the choice of the speaker's playlists.
    @Test @Config(application = de.meldalio.smarthomeb2c.commons.LocalServicesApp.class)
    public void thePlaylistsNameTappedInTheSpeakerActionOpensThePlaylistChoice() throws Exception {
        de.meldalio.smarthomeb2c.commons.LocalServicesApp.switchedOn.add("Speaker.playlists.enabled");
        try {
            androidx.fragment.app.FragmentManager fm = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            Syladex speaker = new Syladex(); speaker.setUuid("sp-1"); speaker.setControl(Syladex.PlaybackControl.SELECT_PLAYLIST);
            speaker.setPlaylist(eveningJazz());
            speaker.setSelectedPlaylistId("pl-1");
            android.view.View action = speakerAction(fm, speaker).getView();

            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(action, "Evening jazz")); // where the playlist's name shows, later than DialogPresenter's 200 ms between two screens
            RemoteControlTab.shown(de.meldalio.smarthomeb2c.levelb.speaker.SpeakerPlaylistFragment.class, fm); // the playlist choice
        } finally {
            de.meldalio.smarthomeb2c.commons.LocalServicesApp.switchedOn.clear();
            de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.gateway.shutdown(); de.meldalio.smarthomeb2c.commons.LocalServicesApp.backend.shutdown(); de.meldalio.smarthomeb2c.commons.LocalServicesApp.events.shutdown();
        }
    }

    // On a tablet the playlist choice opens in the speaker's page.
    @Test @Config(application = de.meldalio.smarthomeb2c.commons.LocalServicesApp.class, qualifiers = "sw600dp")
    public void thePlaylistsNameTappedInTheSpeakerActionOnATabletOpensThePlaylistChoice() throws Exception {
        thePlaylistsNameTappedInTheSpeakerActionOpensThePlaylistChoice();
    }

    // With the speaker playlists switched on, a scene's speaker action that plays, Select playlist ticked where it shows: its playlist row,
    // no playlist chosen yet, says what a tap on it does, and a playlist chosen there is named in the row.
    @Test @Config(application = de.meldalio.smarthomeb2c.commons.LocalServicesApp.class, qualifiers = "h800dp") // a phone's height
    public void theSpeakerActionsPlaylistRowAsksForAPlaylistUntilOneIsChosen() throws Exception {
        de.meldalio.smarthomeb2c.commons.LocalServicesApp.switchedOn.add("Speaker.playlists.enabled");
        try {
            androidx.fragment.app.FragmentManager fm = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            Syladex speaker = new Syladex(); speaker.setUuid("sp-1"); speaker.setControl(Syladex.PlaybackControl.PLAY);
            speaker.setPlaylist(eveningJazz());
            android.view.View action = speakerAction(fm, speaker).getView();
            KnownUserApp.tapOnPhone(action.findViewById(de.meldalio.smarthomeb2c.R.id.checkbox_playlist));
            android.view.View row = action.findViewById(de.meldalio.smarthomeb2c.R.id.layout_playlist_select);
            android.view.View hint = KnownUserApp.shownWithText(row, "Select playlist"); // fails if the row has no words

            KnownUserApp.tapOnPhone(hint);
            android.view.View choice = RemoteControlTab.shown(de.meldalio.smarthomeb2c.levelb.speaker.SpeakerPlaylistFragment.class, fm).getView();
            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(RemoteControlTab.laidOut(choice), "Evening jazz"));
            assertTrue(KnownUserApp.texts(row), KnownUserApp.texts(row).contains("Evening jazz|"));
        } finally {
            de.meldalio.smarthomeb2c.commons.LocalServicesApp.switchedOn.clear();
            de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.gateway.shutdown(); de.meldalio.smarthomeb2c.commons.LocalServicesApp.backend.shutdown(); de.meldalio.smarthomeb2c.commons.LocalServicesApp.events.shutdown();
        }
    }

    // A scene's speaker action that plays: its check boxes name their choices (no playlist, the speaker's playlists being switched
    // off, as they are unless the server switches them on), and Pause ticked where it shows is, after Done, what the scene has the speaker do.
    @Test @Config(qualifiers = "h800dp") // a phone's height
    public void pauseTickedWhereItShowsInTheSpeakerActionIsTheScenesActionAfterDone() throws Exception {
        try {
            androidx.fragment.app.FragmentManager fm = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            Syladex speaker = new Syladex(); speaker.setUuid("sp-1"); speaker.setControl(Syladex.PlaybackControl.PLAY);
            speaker.setPlaylist(eveningJazz());
            de.meldalio.smarthomeb2c.scenes.ScenesManager scenes = (de.meldalio.smarthomeb2c.scenes.ScenesManager) KnownUserApp.provided("scenesManagerProvider");
            scenes.createNewScene(); // a new scene being put together
            android.view.View action = speakerAction(fm, speaker).getView();
            assertFalse("the speaker action offers a playlist with the playlists switched off", action.findViewById(de.meldalio.smarthomeb2c.R.id.checkbox_playlist).isShown());

            KnownUserApp.tapWhereShown(action, "Pause");
            Thread.sleep(250); // Done later than DialogPresenter's 200 ms between two screens
            KnownUserApp.pressShown(RemoteControlTab.shown(SceneDeviceDetailsFragment.class, fm).getView(), "Done");
            Syladex saved = (Syladex) scenes.getCurrentScene().getDevices().stream().filter(d -> "sp-1".equals(d.getUuid())).findFirst().get();
            assertEquals(Syladex.PlaybackControl.PAUSE, saved.getControl());
        } finally { de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // In a scene's action for a speaker group, the group's list shows the home's other speakers under their rooms; a speaker ticked
    // where its row shows joins the group that the action sets.
    @Test @Config(qualifiers = "h800dp") // a phone's height: the list lies under the action's eleven rows
    public void aSpeakerTickedWhereItShowsInASpeakerGroupsActionJoinsTheGroup() throws Exception {
        try {
            RemoteControlTab home = new RemoteControlTab();
            de.meldalio.networking.beans.Device kitchen = RemoteControlTab.device("sp-2", "Kitchen speaker", de.meldalio.networking.enums.DeviceType.SYLADEX_DEVICE, null);
            kitchen.setGroupType("SINGLE");
            home.openTab(kitchen); // the home's speakers, as the room sync hands them on
            ((androidx.lifecycle.MutableLiveData<Boolean>) KnownUserApp.provided("mutableLiveDataOfBooleanProvider")).setValue(true); // as RoomInfoLoader says after it
            Syladex group = new Syladex(); group.setUuid("sp-1"); group.setControl(Syladex.PlaybackControl.PLAY); group.setGroupType(Syladex.SyladexGroupType.ADHOC);
            ((de.meldalio.smarthomeb2c.scenes.ScenesManager) KnownUserApp.provided("scenesManagerProvider")).createNewScene(); // a new scene being put together
            EditSyladexFragment action = speakerAction(home.screens, group);
            boolean listed = KnownUserApp.waitFor(() -> KnownUserApp.texts(action.getView()).contains("Kitchen speaker|"));
            assertTrue("the group's list shows no Kitchen speaker: " + KnownUserApp.texts(action.getView()), listed);

            android.view.View row = (android.view.View) KnownUserApp.shownWithText(action.getView(), "Kitchen speaker").getParent();
            KnownUserApp.tapWhereShown(row.findViewById(app.resources.ViewIds.syladex_candidate_checkbox));
            assertEquals(List.of("sp-2"), action.presenter.getDevice().getItems2());
        } finally { de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    /** The speaker's playlists: pl-1, "Evening jazz". */
    private static de.meldalio.networking.json.SpeakerPlaylist eveningJazz() {
        return new com.google.gson.Gson().fromJson("{\"playlists\": {\"pl-1\": {\"id\": \"pl-1\", \"label\": \"Evening jazz\"}}}", de.meldalio.networking.json.SpeakerPlaylist.class);
    }

    /** This speaker among the home's devices, and its action in a scene as a tap on it opens it. */
    private static EditSyladexFragment speakerAction(androidx.fragment.app.FragmentManager fm, Syladex speaker) throws Exception {
        ((DeviceRegistry) KnownUserApp.provided("deviceRegistryProvider")).addDevice(speaker);
        ((AppDialogController) KnownUserApp.provided("appDialogControllerProvider")).showSceneDeviceDetailsWithState(fm, speaker.getUuid(), "sc-1", () -> { }, () -> { }, false, false);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS); // a tablet shows the page 200 ms late
        return RemoteControlTab.shown(EditSyladexFragment.class, fm);
    }
}
