package de.meldalio.mvk.ui.presentation.history.delete;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import de.meldalio.mvk.ui.utils.widgets.ConversationDeleteView;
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
    // (and confirmed) goes to the back end's bulk delete.
    @Test
    public void aTickedEntryDeletedOnlineReachesTheBackEndsBulkDelete() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh"); // signed in to the voice assistant before
            VoiceApp.answers.put("/history/app/api/v2/conversations", new MockResponse().setBody(HISTORY));
            Robolectric.buildActivity(StartScreenActivityRx.class).setup();
            assertTrue(waitFor(() -> KnownUserApp.commands.contains("login")));
            assertTrue(waitFor(VoiceApp::voiceKitReady));
            HistoryDeleteActivity screen = Robolectric.buildActivity(HistoryDeleteActivity.class).setup().get();
            RecyclerView list = screen.findViewById(R.id.historyRecycler);
            assertTrue(waitFor(() -> entry(list, "Licht aus") != null));

            entry(list, "Licht aus").getCbSelectEntry().performClick();
            screen.findViewById(R.id.btnDelete).performClick();
            assertTrue("no confirmation asked", ShadowDialog.getLatestDialog() instanceof AlertDialog);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // confirm
            assertTrue(waitFor(() -> VoiceApp.heard.contains("POST /cvi/user/api/v1/history/bulkDelete {\"entries\":[{\"id\":\"e2\"}]}")));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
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
