package de.meldalio.mvk.ui.presentation.history.delete;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import de.meldalio.mvk.ui.utils.widgets.ConversationDeleteView;
import de.meldalio.mvk.ui.utils.widgets.SelectDayHeaderView;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.*;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import okhttp3.mockwebserver.MockResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = VoiceApp.class)
public class HistoryDeleteSelectedTest {
    static final String HISTORY = "{\"entries\":[{\"id\":\"e1\",\"timestamp\":\"2026-12-14T10:00:00.000Z\",\"request\":{\"text\":\"Licht an\"},"
            + "\"response\":{\"text\":\"Das Licht ist an\"}},{\"id\":\"e2\",\"timestamp\":\"2026-12-14T11:00:00.000Z\",\"request\":{\"text\":\"Licht aus\"},"
            + "\"response\":{\"text\":\"Das Licht ist aus\"}}]}";

    // Online, in the app's light theme: the voice history's delete screen lists the back end's entries; one ticked and deleted
    // (and confirmed, the question in words) goes to the back end's bulk delete.
    @Test
    public void aTickedEntryDeletedOnlineReachesTheBackEndsBulkDelete() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh"); // signed in to the voice assistant before
            HistoryDeleteActivity screen = deleteScreen();
            RecyclerView list = screen.findViewById(R.id.historyRecycler);

            entry(list, "Licht aus").getCbSelectEntry().performClick();
            screen.findViewById(R.id.btnDelete).performClick();
            assertTrue("no confirmation asked", ShadowDialog.getLatestDialog() instanceof AlertDialog);
            String asked = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()); // its words
            assertTrue(asked, asked.contains("Delete from history|") && asked.contains("Do you want to delete this entry?|") && asked.contains("Cancel|") && asked.contains("OK|"));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // confirm
            assertTrue(waitFor(() -> VoiceApp.heard.contains("POST /cvi/user/api/v1/history/bulkDelete {\"entries\":[{\"id\":\"e2\"}]}")));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // On the delete screen, a day's check box ticks every entry of that day and no other; Delete (confirmed) sends that day's entries
    // to the back end's bulk delete.
    @Test
    public void aDaysCheckBoxTicksThatDaysEntriesForTheBulkDelete() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            HistoryDeleteActivity screen = deleteScreen(HISTORY.replace("]}", ",{\"id\":\"e0\",\"timestamp\":\"2026-12-12T10:00:00.000Z\","
                    + "\"request\":{\"text\":\"Rollo runter\"},\"response\":{\"text\":\"Das Rollo ist unten\"}}]}"),
                    shown -> entry(shown.findViewById(R.id.historyRecycler), "Rollo runter") != null);
            RecyclerView list = screen.findViewById(R.id.historyRecycler);
            java.util.stream.IntStream.range(0, list.getChildCount()).mapToObj(list::getChildAt)
                    .filter(v -> v instanceof SelectDayHeaderView && texts(v).contains("12/14/26")).map(v -> (SelectDayHeaderView) v).findFirst().orElseThrow(() -> new AssertionError("the day of Licht an and Licht aus shows no check box"))
                    .getCbSelect().performClick(); // the box of the day of "Licht an" and "Licht aus"
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertFalse("another day's entry is ticked", entry(list, "Rollo runter").getCbSelectEntry().isChecked());
            screen.findViewById(R.id.btnDelete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // confirm
            assertTrue(VoiceApp.heard.toString(), waitFor(() -> VoiceApp.heard.contains("POST /cvi/user/api/v1/history/bulkDelete {\"entries\":[{\"id\":\"e2\"},{\"id\":\"e1\"}]}")
                    || VoiceApp.heard.contains("POST /cvi/user/api/v1/history/bulkDelete {\"entries\":[{\"id\":\"e1\"},{\"id\":\"e2\"}]}")));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // Select all on the delete screen (which then offers Deselect all), then Delete (confirmed): the whole history goes at the back end,
    // and the screen closes.
    @Test
    public void allEntriesSelectedAndDeletedDeleteTheWholeHistoryAtTheBackEnd() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            HistoryDeleteActivity screen = deleteScreen();
            pressShown(screen.getWindow().getDecorView(), "Select all");
            assertTrue(waitFor(() -> texts(screen.getWindow().getDecorView()).contains("All selected|Deselect all|"))); // all selected, it offers the opposite
            screen.findViewById(R.id.btnDelete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // confirm
            assertTrue(VoiceApp.heard.toString(), waitFor(() -> VoiceApp.heard.contains("DELETE /history/app/api/v2/conversations ")));
            assertTrue(waitFor(screen::isFinishing));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // With no history at the back end, the delete screen tells that there is none, not a blank screen.
    @Test
    public void theDeleteScreenTellsWhenThereIsNoHistory() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            HistoryDeleteActivity screen = deleteScreen("{\"entries\":[]}", shown -> shown.findViewById(R.id.emptyHistoryInfoContainer).isShown());
            shownWithText(screen.getWindow().getDecorView(), "There are no voice requests in your history yet.");
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // The delete screen shows each entry's request above its answer, beside the entry's check box, and the day's date beside the
    // day's check box, so the words can be read and each box shows what it ticks.
    @Test
    public void theDeleteScreenShowsTheRequestAboveTheAnswerAndEachCheckBoxBesideItsWords() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            RecyclerView list = deleteScreen().findViewById(R.id.historyRecycler);
            ConversationDeleteView entry = entry(list, "Licht aus");
            View request = shownWithText(entry, "Licht aus");
            assertTrue("the answer shows over the request", below(request, shownWithText(entry, "Das Licht ist aus")));
            assertTrue("the request shows over the entry's check box", startsAfter(entry.getCbSelectEntry(), request));
            SelectDayHeaderView day = (SelectDayHeaderView) java.util.stream.IntStream.range(0, list.getChildCount()).mapToObj(list::getChildAt)
                    .filter(v -> v instanceof SelectDayHeaderView).findFirst().orElseThrow();
            assertTrue("the date shows over the day's check box", startsAfter(day.getCbSelect(), day.findViewById(R.id.SELECT_DAY_HEADER_TEXT)));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    /** Starts the signed-in app with the back end's history, waits for the voice kit and opens the delete screen until it lists the history. */
    private static HistoryDeleteActivity deleteScreen() throws Exception {
        return deleteScreen(HISTORY, screen -> entry(screen.findViewById(R.id.historyRecycler), "Licht aus") != null);
    }

    /** {@link #deleteScreen()} with this history at the back end, waiting until the screen is as asked. */
    private static HistoryDeleteActivity deleteScreen(String history, java.util.function.Predicate<HistoryDeleteActivity> loaded) throws Exception {
        VoiceApp.answers.put("/history/app/api/v2/conversations", new MockResponse().setBody(history));
        Robolectric.buildActivity(StartScreenActivityRx.class).setup();
        assertTrue(waitFor(() -> KnownUserApp.commands.contains("login")));
        assertTrue(waitFor(VoiceApp::voiceKitReady));
        HistoryDeleteActivity screen = Robolectric.buildActivity(HistoryDeleteActivity.class).setup().get();
        assertTrue(waitFor(() -> loaded.test(screen)));
        return screen;
    }

    /** The laid-out list's entry showing this request, or null. */
    private static ConversationDeleteView entry(RecyclerView list, String request) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ConversationDeleteView && texts(list.getChildAt(i)).contains("|" + request + "|")) return (ConversationDeleteView) list.getChildAt(i);
        }
        return null;
    }
}
