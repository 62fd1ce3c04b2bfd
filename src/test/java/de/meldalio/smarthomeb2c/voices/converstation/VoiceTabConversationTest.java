package de.meldalio.smarthomeb2c.voices.converstation;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.*;
import app.resources.ResourceIds;
import app.ui.binding.DataPrivacyBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welvotra.sdks.smartvoicekitui.screens.deleteall.HistoryDeleteAllActivity;
import de.meldalio.mvk.ui.presentation.history.delete.HistoryDeleteFragment;
import de.meldalio.smarthomeb2c.commons.*;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import okhttp3.mockwebserver.MockResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = VoiceApp.class)
public class VoiceTabConversationTest {
    static final String AGREEMENTS = "{\"agreementsWithTncTextDtos\":[{\"tncId\":\"listenVoice\",\"defaultAgreement\":false,"
            + "\"tncTexts\":[{\"displayName\":\"Listen\",\"text\":\"Allow audio. Kept briefly.\"}]}]}";
    static final String HISTORY = "{\"entries\":[{\"id\":\"e1\",\"timestamp\":\"2026-12-14T10:00:00.000Z\","
            + "\"request\":{\"text\":\"Licht an\"},\"response\":{\"text\":\"Das Licht ist an\"}}]}";

    // The signed-in app with the voice assistant on (and its voice session): the voice tab opens the conversation, which first shows
    // the back end's voice-data agreement; once that is saved, the conversation history shows the back end's request and answer.
    @Test
    public void theVoiceTabShowsTheAgreementThenTheConversationTheBackEndHolds() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh"); // signed in to the voice assistant before
            openHistory();
            assertTrue(VoiceApp.heard.stream().anyMatch(r -> r.startsWith("GET /history/app/api/v2/conversations?")));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // The conversation history's menu offers Delete, which opens the history's delete screen in the conversation.
    @Test
    public void theHistorysMenuOpensItsDeleteScreen() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            ConversationActivity conversation = openHistory();
            assertTrue(Shadows.shadowOf(conversation).getOptionsMenu().findItem(ResourceIds.toolbarBtnDelete).isVisible());
            Shadows.shadowOf(conversation).clickMenuItem(ResourceIds.toolbarBtnDelete); // Delete tapped
            ShadowLooper.idleMainLooper();
            assertTrue(conversation.getSupportFragmentManager().findFragmentById(ResourceIds.container) instanceof HistoryDeleteFragment);
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // The history's menu offers Filter, whose screen lists the history for the time span chosen from its dropdown (tapped where it
    // shows): Yesterday keeps yesterday's request and leaves out one of ten days ago; its submit button shows its image and returns
    // to the history.
    @Test
    public void aTimeSpanChosenOnTheFilterScreenFiltersTheHistory() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            ConversationActivity conversation = openHistory();
            VoiceApp.answers.put("/history/app/api/v2/conversations", new MockResponse().setBody("{\"entries\":[" + entry("e2", 1, "Licht an") + "," + entry("e3", 10, "Rollo runter") + "]}"));
            // a slow phone: work on background threads starts half a second late while the filter screen opens
            io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(r -> () -> { if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) try { Thread.sleep(500); } catch (InterruptedException e) { } r.run(); });
            Shadows.shadowOf(conversation).clickMenuItem(ResourceIds.toolbarBtnFilter); // Filter tapped
            ShadowLooper.idleMainLooper();
            FragmentManager screens = conversation.getSupportFragmentManager();
            assertTrue(waitFor(() -> texts(shown(screens)).contains("Rollo runter")));
            io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(null);
            tapWhereShown(shown(screens), "All time");
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the dropdown opens
            pressShown(shown(screens), "Yesterday");
            assertTrue(texts(shown(screens)), waitFor(() -> texts(shown(screens)).contains("Licht an") && !texts(shown(screens)).contains("Rollo runter")));
            android.widget.ImageView submit = shown(screens).findViewById(de.meldalio.smarthomeb2c.R.id.btnSubmit);
            assertNotNull("the submit button shows no image", submit.getDrawable());
            submit.performClick();
            assertTrue(waitFor(() -> screens.findFragmentById(ResourceIds.container) instanceof ConversationHistoryFragment));
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(null);
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // A request the assistant failed on is folded into the history's collapsed row, with its arrow at the end, and a tap where the row's
    // message shows unfolds it.
    @Test
    public void aFailedRequestFoldedInTheHistoryUnfoldsOnATapOnItsRow() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            FragmentManager screens = openHistory(HISTORY.replace("[{", "[{\"id\":\"e0\",\"timestamp\":\"2026-12-14T09:00:00.000Z\",\"request\":{\"text\":\"Wetter morgen\"},"
                    + "\"response\":{\"text\":\"\",\"errorCode\":\"SKILL_TIMED_OUT\"}},{")).getSupportFragmentManager();
            assertEquals(0, shownWithText(shown(screens), "Wetter morgen").getHeight()); // folded
            android.widget.ImageView arrow = (android.widget.ImageView) ((View) shownWithText(shown(screens), "Requests that could not be answered").getParent()).findViewById(ResourceIds.btn_expand);
            assertTrue("the folded row's arrow shows no picture", pictureShows(arrow.getDrawable()));
            tapWhereShown(shown(screens), "Requests that could not be answered");
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the arrow turns, then the row unfolds
            assertTrue("the failed request stays folded", shownWithText(shown(screens), "Wetter morgen").getHeight() > 0);
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // An answer that carries a card shows the card in the history: its title, its text and its list's item one under another, and no player without media.
    @Test
    public void anAnswersCardShowsItsTitleTextAndListOneUnderAnother() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            FragmentManager screens = openHistory(HISTORY.replace("\"Das Licht ist an\"}", "\"Das Licht ist an\",\"card\":{\"id\":\"k1\",\"type\":\"GENERIC_CARD\","
                    + "\"version\":3,\"data\":{\"layout\":\"GENERIC\",\"titleText\":\"Wetter in Bonn\",\"text\":\"Sonnig, 21 Grad\","
                    + "\"listSections\":[{\"title\":\"Morgen\",\"items\":[{\"itemText\":\"Regen\"}]}]}}}")).getSupportFragmentManager();
            View title = shownWithText(shown(screens), "Wetter in Bonn"), text = shownWithText(shown(screens), "Sonnig, 21 Grad");
            View item = shownWithText(shown(screens), "Regen");
            assertTrue("the card's title, text and list lie over one another", below(title, text) && below(text, item));
            assertFalse("a card without media shows the player's button", title.getRootView().findViewById(com.welvotra.sdks.smartvoicekitwidgets.ViewIds.btn_media).isShown());
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // An answer's card with a link shows it, and a tap where it shows opens the link in the app that views it.
    @Test
    public void aCardsLinkTappedOpensItsPage() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            FragmentManager screens = openHistory(HISTORY.replace("\"Das Licht ist an\"}", "\"Das Licht ist an\",\"card\":{\"id\":\"k3\",\"type\":\"GENERIC_CARD\","
                    + "\"version\":3,\"data\":{\"layout\":\"GENERIC\",\"titleText\":\"Wetter in Bonn\",\"prominentText\":\"Mehr Wetter\","
                    + "\"actionProminentText\":\"http://localhost:8080/wetter\"}}}")).getSupportFragmentManager();
            tapWhereShown(shown(screens), "Mehr Wetter");
            Intent open; // the screens started, the latest first
            do open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); while (open != null && !Intent.ACTION_VIEW.equals(open.getAction()));
            assertNotNull("the card's link opened nothing", open);
            assertEquals("http://localhost:8080/wetter", open.getDataString());
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // An answer's card with media shows its play button; a tap where it shows starts the app's player on the card's media, which the
    // player then fetches.
    @Test
    public void aMediaCardsPlayButtonPlaysItsMedia() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            FragmentManager screens = openHistory(HISTORY.replace("\"Das Licht ist an\"}", "\"Das Licht ist an\",\"card\":{\"id\":\"k2\",\"type\":\"GENERIC_CARD\","
                    + "\"version\":3,\"data\":{\"layout\":\"GENERIC\",\"titleText\":\"Radio Bonn\",\"mediaUrl\":\"" + VoiceApp.voice.url("/media/radio.mp3") + "\"}}}")).getSupportFragmentManager();
            tapWhereShown(shown(screens).findViewById(com.welvotra.sdks.smartvoicekitwidgets.ViewIds.btn_media));
            Intent play = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("the play button started no player", play);
            org.robolectric.android.controller.ServiceController<?> player = Robolectric.buildService(de.meldalio.mvk.ui.utils.media.AudioMediaService.class, play).create().startCommand(0, 1);
            assertTrue(VoiceApp.heard.toString(), waitFor(() -> VoiceApp.heard.stream().anyMatch(r -> r.startsWith("GET /media/radio.mp3 "))));
            player.destroy();
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // A media card played and then paused (the headset unplugged) keeps its player when the history is pulled to refresh, which binds
    // its row again: its seekbar is not set back and shut as on a card whose media stopped.
    @Test
    public void aPausedMediaCardKeepsItsPlayerWhenTheHistoryRefreshes() throws Exception {
        online();
        org.robolectric.android.controller.ServiceController<?> player = null;
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            String history = HISTORY.replace("\"Das Licht ist an\"}", "\"Das Licht ist an\",\"card\":{\"id\":\"k2\",\"type\":\"GENERIC_CARD\","
                    + "\"version\":3,\"data\":{\"layout\":\"GENERIC\",\"titleText\":\"Radio Bonn\",\"mediaUrl\":\"" + VoiceApp.voice.url("/media/radio.mp3") + "\"}}}");
            VoiceApp.answers.put("/media/radio.mp3", new MockResponse().setBody(new okio.Buffer().write(new byte[4096])).throttleBody(16, 1, java.util.concurrent.TimeUnit.SECONDS)); // a slow stream
            FragmentManager screens = openHistory(history).getSupportFragmentManager();
            tapWhereShown(shown(screens).findViewById(com.welvotra.sdks.smartvoicekitwidgets.ViewIds.btn_media));
            player = Robolectric.buildService(de.meldalio.mvk.ui.utils.media.AudioMediaService.class, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
            new de.meldalio.mvk.ui.utils.media.HeadsetPlugReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            player.withIntent(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 2); // paused
            View paused = shown(screens).findViewById(com.welvotra.sdks.smartvoicekitwidgets.ViewIds.seekbar_player);
            assertTrue("the paused card's seekbar is shut", waitFor(paused::isEnabled));
            VoiceApp.answers.put("/history/app/api/v2/conversations", new MockResponse().setBody(history));
            pullUp(screens);
            assertTrue(waitFor(() -> { View seekbar = shown(screens).findViewById(com.welvotra.sdks.smartvoicekitwidgets.ViewIds.seekbar_player); return seekbar != null && seekbar != paused; }));
            assertTrue("the paused card shows stopped: its seekbar is set back and shut", shown(screens).findViewById(com.welvotra.sdks.smartvoicekitwidgets.ViewIds.seekbar_player).isEnabled());
        } finally {
            if (player != null) player.destroy();
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // An answer's card with a picture of the voice back end's picture service shows in the history: the picture is asked for with
    // this touchpoint's id (the client id the voice kit keeps for its calls), without which its load threw.
    @Test
    public void anAnswersCardWithAPictureShowsInTheHistory() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            FragmentManager screens = openHistory(HISTORY.replace("\"Das Licht ist an\"}", "\"Das Licht ist an\",\"card\":{\"id\":\"k4\",\"type\":\"GENERIC_CARD\","
                    + "\"version\":3,\"data\":{\"layout\":\"GENERIC\",\"titleText\":\"Wetter in Bonn\",\"imageUrl\":\"https://picture.service/wetter/sonne.png\"}}}")).getSupportFragmentManager();
            assertNotNull("the card is not shown", shownWithText(shown(screens), "Wetter in Bonn"));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // The history's answer stands in its bubble, which is tinted with the theme's bot bubble colour as the answer's own screen
    // resolves it: an opaque colour (not the see-through 0 of an unset colour), on which the answer's text reads.
    @Test
    public void anAnswerInTheHistoryStandsInABubbleItsTextReadsOn() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            android.widget.TextView answer = (android.widget.TextView) shownWithText(shown(openHistory().getSupportFragmentManager()), "Das Licht ist an");
            assertNotNull("the answer shows no bubble", answer.getBackground());
            android.util.TypedValue bubble = new android.util.TypedValue();
            assertTrue("the answer's bubble is tinted see-through", answer.getContext().getTheme().resolveAttribute(de.meldalio.smarthomeb2c.R.attr.botBubbleBackground, bubble, true)
                    && android.graphics.Color.alpha(bubble.data) == 255);
            assertTrue("the answer does not read on its bubble", readingContrast(answer, bubble.data) >= 4.5);
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // A voice user with no history yet: the history screen tells that there is none, not a blank screen.
    @Test
    public void anEmptyHistoryIsToldOnTheHistoryScreen() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            FragmentManager screens = openHistory(new MockResponse().setBody("{\"entries\":[]}"), shown -> shown.findViewById(de.meldalio.smarthomeb2c.R.id.emptyHistoryInfoContainer) != null
                    && shown.findViewById(de.meldalio.smarthomeb2c.R.id.emptyHistoryInfoContainer).isShown()).getSupportFragmentManager();
            shownWithText(shown(screens), "There are no voice requests in your history yet.");
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // When the back end fails to give the history (and none is shown yet), the history screen tells so, not a blank screen.
    @Test
    public void aHistoryTheBackEndFailsIsToldOnTheHistoryScreen() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            FragmentManager screens = openHistory(new MockResponse().setResponseCode(500), shown -> shown.findViewById(de.meldalio.smarthomeb2c.R.id.errorContainer) != null
                    && shown.findViewById(de.meldalio.smarthomeb2c.R.id.errorContainer).isShown()).getSupportFragmentManager();
            shownWithText(shown(screens), "Your history could not be loaded.");
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // With no history at the back end, the filter screen (the history's menu's Filter) tells so, not a blank screen.
    @Test
    public void anEmptyHistoryIsToldOnTheFilterScreen() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            ConversationActivity conversation = openHistory(new MockResponse().setBody("{\"entries\":[]}"), shown -> shown.findViewById(de.meldalio.smarthomeb2c.R.id.emptyHistoryInfoContainer) != null
                    && shown.findViewById(de.meldalio.smarthomeb2c.R.id.emptyHistoryInfoContainer).isShown());
            FragmentManager screens = conversation.getSupportFragmentManager();
            Shadows.shadowOf(conversation).clickMenuItem(ResourceIds.toolbarBtnFilter); // Filter tapped
            assertTrue(waitFor(() -> screens.findFragmentById(ResourceIds.container) instanceof de.meldalio.mvk.ui.presentation.history.filter.FilterFragment
                    && shown(screens).findViewById(de.meldalio.smarthomeb2c.R.id.emptyHistoryInfoContainer).isShown()));
            shownWithText(shown(screens), "There are no voice requests to filter yet.");
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // When the back end fails to give the history as the filter screen opens, the filter screen tells so, not a blank screen.
    @Test
    public void aHistoryTheBackEndFailsIsToldOnTheFilterScreen() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            shownWithText(failingAsOpenedFromTheMenu(ResourceIds.toolbarBtnFilter, de.meldalio.mvk.ui.presentation.history.filter.FilterFragment.class), "Your history could not be loaded.");
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // When the back end fails to give the history as the delete screen (the history's menu's Delete) opens, the delete screen tells
    // so, not a blank list under its buttons.
    @Test
    public void aHistoryTheBackEndFailsIsToldOnTheDeleteScreen() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            shownWithText(failingAsOpenedFromTheMenu(ResourceIds.toolbarBtnDelete, HistoryDeleteFragment.class), "Your history could not be loaded.");
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    /** The history shown, then the screen of this type that this entry of the history's menu opens, tapped as the back end fails to give
     *  the history; once that screen has asked for it and shows its error view, its spinner gone. */
    private static View failingAsOpenedFromTheMenu(int entry, Class<? extends Fragment> type) throws Exception {
        ConversationActivity conversation = openHistory();
        FragmentManager screens = conversation.getSupportFragmentManager();
        VoiceApp.answers.put("/history/app/api/v2/conversations", new MockResponse().setResponseCode(500));
        VoiceApp.heard.clear();
        Shadows.shadowOf(conversation).clickMenuItem(entry); // the entry tapped
        assertTrue(waitFor(() -> type.isInstance(screens.findFragmentById(ResourceIds.container))
                && VoiceApp.heard.stream().anyMatch(r -> r.startsWith("GET /history/app/api/v2/conversations?"))
                && shown(screens).findViewById(de.meldalio.smarthomeb2c.R.id.errorContainer).isShown()
                && !shown(screens).findViewById(de.meldalio.smarthomeb2c.R.id.loadingIndicator).isShown()));
        return shown(screens);
    }

    // A history longer than the back end's page of 100: scrolled up to its oldest shown entry, the history asks the back end for the
    // entries before that one and shows them above it.
    @Test
    public void theHistoryScrolledUpToItsOldestEntryLoadsAndShowsTheOlderOnes() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            StringBuilder page = new StringBuilder();
            for (int day = 1; day <= 100; day++) page.append(day == 1 ? "" : ",").append(entry("p" + day, day, "Frage " + day));
            FragmentManager screens = openHistory(new MockResponse().setBody("{\"entries\":[" + page + "]}"), shown -> texts(shown).contains("Frage 1|"))
                    .getSupportFragmentManager();
            VoiceApp.answers.put("/history/app/api/v2/conversations", new MockResponse().setBody("{\"entries\":[" + entry("p0", 120, "Alte Frage") + "]}"));
            String oldest = page.toString().replaceAll(".*\"timestamp\":\"([^\"]*)\".*", "$1"); // Frage 100's
            androidx.recyclerview.widget.RecyclerView list = shown(screens).findViewById(de.meldalio.smarthomeb2c.R.id.conversationList);
            assertTrue(waitFor(() -> { list.scrollBy(0, -2000); return texts(shown(screens)).contains("Alte Frage"); })); // swiped up
            assertTrue(VoiceApp.heard.stream().anyMatch(r -> java.net.URLDecoder.decode(r, java.nio.charset.StandardCharsets.UTF_8)
                    .startsWith("GET /history/app/api/v2/conversations?fromDate=" + oldest + "&direction=BEFORE")));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // At the history's newest entry, a finger pulled up from the foot of the list refreshes the history: it asks the back end again
    // and shows the request made since.
    @Test
    public void theHistoryPulledUpAtItsNewestEntryShowsTheRequestsMadeSince() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            FragmentManager screens = openHistory().getSupportFragmentManager();
            VoiceApp.answers.put("/history/app/api/v2/conversations", new MockResponse().setBody("{\"entries\":[" + entry("e9", 0, "Heizung an") + "]}"));
            VoiceApp.heard.clear();
            pullUp(screens);
            assertTrue(waitFor(() -> texts(shown(screens)).contains("|Heizung an|")));
            assertTrue(VoiceApp.heard.stream().anyMatch(r -> r.startsWith("GET /history/app/api/v2/conversations?")));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // Pulled to refresh offline, the history keeps its entry and tells that the phone is offline; pulled online while the back end
    // fails to give the history, it keeps its entry and tells of the server's error.
    @Test
    public void theHistoryPulledOfflineOrWhileTheBackEndFailsTellsSoAndKeepsItsEntries() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            ConversationActivity conversation = openHistory();
            FragmentManager screens = conversation.getSupportFragmentManager();
            android.net.ConnectivityManager network = conversation.getSystemService(android.net.ConnectivityManager.class);
            android.net.NetworkInfo connected = network.getActiveNetworkInfo();
            Shadows.shadowOf(network).setActiveNetworkInfo(null); // offline
            pullUp(screens);
            assertTrue(snackbarShows(conversation, "|You are offline. Please check your internet connection.|"));
            Shadows.shadowOf(network).setActiveNetworkInfo(connected);
            VoiceApp.answers.put("/history/app/api/v2/conversations", new MockResponse().setResponseCode(500));
            pullUp(screens);
            assertTrue(snackbarShows(conversation, "|Something went wrong. Please try again later.|"));
            assertTrue(texts(shown(screens)).contains("Licht an||Das Licht ist an"));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    /** Whether the text shows in the activity's window within waitFor's time, the main looper run one task at a time: a snackbar
     *  shows for 2.75 s, and the clock, which the app's background work moves on, can pass that within one idle of the looper; one
     *  queued behind a snackbar still current (even one that an earlier test left) shows once that one has slid out, so an idle
     *  looper's clock is moved on as the time goes by. */
    private static boolean snackbarShows(android.app.Activity activity, String text) throws InterruptedException {
        ShadowLooper main = Shadows.shadowOf(android.os.Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            if (texts(activity.getWindow().getDecorView()).contains(text)) return true;
            if (!main.isIdle()) main.runOneTask(); else { Thread.sleep(5); main.idleFor(java.time.Duration.ofMillis(5)); }
        }
        return false;
    }

    /** A finger pulled up from the foot of the shown history's list, as at its newest entry. */
    private static void pullUp(FragmentManager screens) {
        View pulled = shown(screens).findViewById(de.meldalio.smarthomeb2c.R.id.refreshListener);
        long down = android.os.SystemClock.uptimeMillis();
        for (int y = 900, action = android.view.MotionEvent.ACTION_DOWN; y >= 0; y -= 100, action = y > 0 ? android.view.MotionEvent.ACTION_MOVE : android.view.MotionEvent.ACTION_UP)
            pulled.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 900 - y, action, 500, y, 0));
    }

    // Scrolled up, away from its newest entry, the history shows its go-to-bottom button with its image; a tap where it shows takes
    // the history back down to the newest entry. The history's delete screen does the same.
    @Test
    public void theHistoryScrolledUpShowsItsGoToBottomButtonWhichTakesItBackToTheNewestEntry() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            StringBuilder page = new StringBuilder();
            for (int day = 1; day <= 30; day++) page.append(day == 1 ? "" : ",").append(entry("p" + day, day, "Frage " + day));
            ConversationActivity conversation = openHistory(new MockResponse().setBody("{\"entries\":[" + page + "]}"), shown -> texts(shown).contains("Frage 1|"));
            FragmentManager screens = conversation.getSupportFragmentManager();
            goToBottomTakesBackToTheNewest(screens, de.meldalio.smarthomeb2c.R.id.conversationList);

            Shadows.shadowOf(conversation).clickMenuItem(ResourceIds.toolbarBtnDelete); // the delete screen, the same
            assertTrue(waitFor(() -> screens.findFragmentById(ResourceIds.container) instanceof HistoryDeleteFragment && texts(shown(screens)).contains("Frage 1|")));
            goToBottomTakesBackToTheNewest(screens, de.meldalio.smarthomeb2c.R.id.historyRecycler);
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    /** The shown screen's list with this id swiped up to its oldest entry: its go-to-bottom button shows with its image, and a tap
     *  where it shows brings the newest entry (Frage 1) back. */
    private static void goToBottomTakesBackToTheNewest(FragmentManager screens, int list) throws Exception {
        ((androidx.recyclerview.widget.RecyclerView) shown(screens).findViewById(list)).scrollBy(0, -100000);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the button grows in
        assertFalse(texts(shown(screens)).contains("Frage 1|"));
        android.widget.ImageButton button = shown(screens).findViewById(de.meldalio.smarthomeb2c.R.id.btnGoToBottom);
        assertTrue(button.isShown());
        assertTrue("the go-to-bottom button shows no image", pictureShows(button.getDrawable()));
        tapOnPhone(button);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the list goes down, the button shrinks away
        assertTrue(waitFor(() -> texts(shown(screens)).contains("Frage 1|")));
    }

    /** A history entry at noon this many days ago with this request. */
    private static String entry(String id, int daysAgo, String request) {
        java.util.Calendar noon = java.util.Calendar.getInstance();
        noon.add(java.util.Calendar.DATE, -daysAgo);
        noon.set(java.util.Calendar.HOUR_OF_DAY, 12);
        java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return "{\"id\":\"" + id + "\",\"timestamp\":\"" + utc.format(noon.getTime()) + "\",\"request\":{\"text\":\"" + request + "\"},\"response\":{\"text\":\"Ok\"}}";
    }

    // The delete-all screen, as the history's round button opens it, offers Cancel, which closes it.
    @Test
    public void theDeleteAllScreensCancelClosesIt() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            android.app.Activity deleteAll = Robolectric.buildActivity(HistoryDeleteAllActivity.class, deleteAllOpened()).setup().get();
            pressShown(deleteAll.getWindow().getDecorView(), "Cancel");
            assertTrue(deleteAll.isFinishing());
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // Offline, the delete-all screen's Delete tells so in the kit's toast, whose message shows beside its icon, not under it.
    @Test
    public void theDeleteAllScreensDeleteOfflineTellsSoBesideTheToastsIcon() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            android.app.Activity deleteAll = Robolectric.buildActivity(HistoryDeleteAllActivity.class, deleteAllOpened()).setup().get();
            Shadows.shadowOf(deleteAll.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null); // offline
            pressShown(deleteAll.findViewById(de.meldalio.smarthomeb2c.R.id.footerButtons), "Delete history");
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the toast shows
            View message = shownWithText(deleteAll.getWindow().getDecorView(),
                    "You are offline. Your history can be deleted only when you are online.");
            View icon = ((View) message.getParent()).findViewById(de.meldalio.smarthomeb2c.R.id.iv_toast_icon);
            assertTrue("the toast's icon shows over its message", icon.getWidth() > 0 && startsAfter(icon, message));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // Online, the delete-all screen's Delete closes it and deletes the whole history at the back end, and the history tells so in the
    // kit's toast.
    @Test
    public void theDeleteAllScreensDeleteDeletesTheWholeHistoryAndTheHistoryTellsSo() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            ConversationActivity conversation = openHistory();
            android.app.Activity deleteAll = Robolectric.buildActivity(HistoryDeleteAllActivity.class, deleteAllOpened(conversation)).setup().get();
            internetReached();
            pressShown(deleteAll.findViewById(de.meldalio.smarthomeb2c.R.id.footerButtons), "Delete history");
            assertTrue(deleteAll.isFinishing());
            // (the toast shows for 2.75 s of the clock: read before the wait for the back end)
            assertTrue(texts(conversation.getWindow().getDecorView()), snackbarShows(conversation, "|Your history has been deleted.|"));
            assertTrue(VoiceApp.heard.toString(), waitFor(() -> VoiceApp.heard.contains("DELETE /history/app/api/v2/conversations ")));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // When the back end fails to give the voice-data agreements, the agreement screen tells so.
    @Test
    public void anAgreementListTheBackEndFailsIsToldOnTheAgreementScreen() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            VoiceApp.answers.put("/user/api/v1/tnc/agreement", new MockResponse().setResponseCode(504));
            Robolectric.buildActivity(ConversationActivity.class, openVoiceTab()).setup();
            assertTrue(waitFor(() -> "The agreements could not be loaded.".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // The voice-data agreement shows its back button, and a tap where it shows leaves the voice tab without agreeing.
    @Test
    public void theAgreementScreensBackButtonLeavesTheVoiceTab() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            VoiceApp.answers.put("/user/api/v1/tnc/agreement", new MockResponse().setBody(AGREEMENTS));
            ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, openVoiceTab()).setup().get();
            assertTrue(waitFor(() -> conversation.getSupportFragmentManager().findFragmentById(ResourceIds.container) != null));
            androidx.appcompat.widget.Toolbar toolbar = DataPrivacyBinding.bind(conversation.getSupportFragmentManager().findFragmentById(ResourceIds.container).getView()).headerSection.toolbar;
            tapBackButton(toolbar, "the agreement screen shows no back button");
            assertTrue(conversation.isFinishing());
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // On the voice tab's voice-data agreement, the agreement's switch tapped saves the agreement at the back end (before Save).
    @Test
    public void theAgreementsSwitchOnTheVoiceTabSavesTheAgreementAtTheBackEnd() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            VoiceApp.answers.put("/user/api/v1/tnc/agreement", new MockResponse().setBody(AGREEMENTS));
            FragmentManager screens = Robolectric.buildActivity(ConversationActivity.class, openVoiceTab()).setup().get().getSupportFragmentManager();
            assertTrue(waitFor(() -> texts(shown(screens)).contains("|Listen|")));
            ((View) shownWithText(shown(screens), "Listen").getParent()).findViewById(de.meldalio.smarthomeb2c.R.id.privacy_toggle).performClick();
            assertTrue(VoiceApp.heard.toString(), waitFor(() -> VoiceApp.heard.stream().anyMatch(r -> r.startsWith("POST ") && r.contains("listenVoice") && r.contains("true"))));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // Not signed in to the voice assistant, the voice tab shows the voice settings (without their own toolbar) with their title and
    // lines, and a tap on their Login starts the voice sign-in: the sign-in page on the address the back end gives; its redirect
    // with a code, exchanged at the back end, moves the tab on to the voice-data agreement.
    @Test
    public void theVoiceTabSignedOutShowsTheVoiceSettingsWhoseLoginOpensTheSignIn() throws Exception {
        online();
        try {
            VoiceApp.answers.put("/user/api/v2/login", new MockResponse().setResponseCode(302).addHeader("Location", "http://localhost:8080/signin"));
            ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, openVoiceTab()).setup().get();
            FragmentManager screens = conversation.getSupportFragmentManager();
            assertTrue(waitFor(() -> screens.findFragmentById(ResourceIds.container) instanceof de.meldalio.smarthomeb2c.voices.settings.VoiceSettingsFragment));
            assertFalse(shown(screens).findViewById(de.meldalio.smarthomeb2c.R.id.privacyToolbar).isShown());
            shownWithText(shown(screens), "Voice assistant"); // its title and its list's rows
            shownWithText(shown(screens), "Control your smart home by voice.");
            pressShown(shown(screens), "Login");
            Intent signIn = Shadows.shadowOf(conversation).getNextStartedActivity(); // the latest started
            String opened = signIn == null || signIn.getComponent() == null ? String.valueOf(signIn) : signIn.getComponent().getClassName();
            assertEquals(de.meldalio.mvk.core.presentation.screen.PlatformLoginActivity.class.getName(), opened);
            assertEquals("http://localhost:8080/signin", signIn.getStringExtra("authURL"));
            VoiceApp.answers.put("/user/api/v2/exchange-auth-code", new MockResponse().setBody("{\"accessToken\":\"v0ice\",\"refreshToken\":\"r3\"}"));
            VoiceApp.answers.put("/user/api/v1/tnc/agreement", new MockResponse().setBody(AGREEMENTS));
            android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) Robolectric.buildActivity(
                    de.meldalio.mvk.core.presentation.screen.PlatformLoginActivity.class, signIn).setup().get().findViewById(android.R.id.content)).getChildAt(0);
            Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                    activation.redeem.BookingRedeemViewModelTest.linkTapped(signIn.getStringExtra("redirectURL") + "?code=c0de"));
            assertTrue(texts(shown(screens)), waitFor(() -> texts(shown(screens)).contains("|Listen|")));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    /** Taps the main menu's voice tab; the intent that it starts. */
    static Intent openVoiceTab() throws Exception {
        MainMenuActivity main = mainMenu();
        ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_voicecontrol);
        ShadowLooper.idleMainLooper();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    /** Opens the history and taps its round button where it shows (its image); the delete-all screen's intent that it starts. */
    static Intent deleteAllOpened() throws Exception {
        return deleteAllOpened(openHistory());
    }

    /** {@link #deleteAllOpened()} on this conversation's history. */
    static Intent deleteAllOpened(ConversationActivity conversation) {
        android.widget.ImageView button = conversation.findViewById(ResourceIds.fab);
        assertNotNull("the history's button shows no image", button.getDrawable());
        tapWhereShown(button);
        Intent open = Shadows.shadowOf(conversation).getNextStartedActivity();
        assertEquals(HistoryDeleteAllActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    /** Starts the signed-in app and waits for the voice kit; its main menu. */
    static MainMenuActivity mainMenu() throws Exception {
        Robolectric.buildActivity(StartScreenActivityRx.class).setup();
        assertTrue(waitFor(() -> KnownUserApp.commands.contains("login")));
        assertTrue(waitFor(VoiceApp::voiceKitReady));
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    /** Opens the voice tab on the back end's voice-data agreement, saves it and waits for the back end's history; the conversation. */
    static ConversationActivity openHistory() throws Exception {
        return openHistory(HISTORY);
    }

    /** {@link #openHistory()} with this history at the back end (which holds HISTORY's entry). */
    static ConversationActivity openHistory(String history) throws Exception {
        return openHistory(new MockResponse().setBody(history), shown -> texts(shown).contains("Licht an||Das Licht ist an"));
    }

    /** {@link #openHistory(String)} with this answer of the back end's history, waiting until the history screen's view is as asked. */
    static ConversationActivity openHistory(MockResponse history, java.util.function.Predicate<View> loaded) throws Exception {
        VoiceApp.answers.put("/user/api/v1/tnc/agreement", new MockResponse().setBody(AGREEMENTS));
        VoiceApp.answers.put("/history/app/api/v2/conversations", history);
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, openVoiceTab()).setup().get();
        FragmentManager screens = conversation.getSupportFragmentManager();
        assertTrue(waitFor(() -> texts(shown(screens)).matches(".*\\|Listen\\|Allow audio\\.\\|+Kept briefly\\.\\|.*")));
        DataPrivacyBinding.bind(shown(screens)).saveButton.performClick();
        assertTrue(waitFor(() -> loaded.test(shown(screens))));
        return conversation;
    }

    /** The view of the screen in the conversation's container, laid out; an empty view while there is none. */
    static View shown(FragmentManager screens) {
        Fragment screen = screens.findFragmentById(ResourceIds.container);
        View view = screen == null || screen.getView() == null ? new View(RuntimeEnvironment.getApplication()) : screen.getView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 3000);
        return view;
    }
}
