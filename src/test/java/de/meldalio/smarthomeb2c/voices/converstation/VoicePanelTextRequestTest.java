package de.meldalio.smarthomeb2c.voices.converstation;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import android.Manifest;
import android.view.*;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import com.google.gson.Gson;
import de.meldalio.mvk.core.source.remote.model.response.conversation.TextInvokeResultDTO;
import de.meldalio.mvk.ui.presentation.panel.MagentaVoiceKitPanelActivity;
import de.meldalio.mvk.ui.utils.widgets.QuickReplyView;
import de.meldalio.smarthomeb2c.commons.*;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import java.util.*;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import ui.conversation.ConversationViewModel;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = VoiceApp.class)
public class VoicePanelTextRequestTest {
    static final String INVOKE = "/cvi/dm/api/v1/invoke/text/json";

    // The voice panel greets the user as it opens; a spoken request's answer offers a quick reply; tapping it sends its text to the
    // back end, whose answer shows under it. A request the back end refuses is taken off the conversation again.
    @Test
    public void aTappedQuickReplyReachesTheBackEndAndItsAnswerShowsARefusedOneLeavesTheList() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh"); // signed in to the voice assistant before
            VoiceApp.answers.put(INVOKE, new MockResponse().setBody("{\"conversationId\":\"c2\",\"text\":\"Das Licht ist an\","
                    + "\"stt\":{\"text\":\"Licht an\"},\"session\":{\"id\":\"s1\",\"finished\":true,\"ttl\":0}}"));
            MagentaVoiceKitPanelActivity panel = openPanel();
            ConversationViewModel conversation = new ViewModelProvider(panel).get(ConversationViewModel.class);
            View list = panel.findViewById(de.meldalio.smarthomeb2c.R.id.conversationList);
            assertTrue(shownTexts(laidOut(list)).contains("|Hello! What can I do for you?|")); // the greeting bubble

            spokenAnswerOffering("Licht an", conversation); // what the microphone's request brought back
            View offered = reply(list, "Licht an");
            list.requestLayout();
            ShadowLooper.idleMainLooper(); // the panel laid out as it shows
            tapWhereShown(offered);
            assertTrue(waitFor(() -> shownTexts(laidOut(list)).contains("|Licht an||Das Licht ist an|")));
            assertTrue(VoiceApp.heard.contains("POST " + INVOKE + "?sessionId=s1 {\"text\":\"Licht an\"}"));

            VoiceApp.answers.put(INVOKE, new MockResponse().setResponseCode(500));
            spokenAnswerOffering("Heizung an", conversation);
            reply(list, "Heizung an").performClick();
            assertTrue(shownTexts(laidOut(list)).contains("|Heizung an|")); // sent
            assertTrue(waitFor(() -> !shownTexts(laidOut(list)).contains("Heizung an")));
            assertTrue(VoiceApp.heard.contains("POST " + INVOKE + "?sessionId=s1 {\"text\":\"Heizung an\"}"));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // The voice panel listens as it opens: the spoken request goes to the back end over the speech socket (connect, then the audio
    // begins in the format the back end names, then the wav header and just what the microphone read: nothing for a failed read, no
    // more than a short read brought), the back end's transcript and answer show in the panel, and the assistant speaks the
    // answer (its text to the back end's text to speech, the speech that comes back played).
    @Test
    public void aSpokenRequestGoesOverTheSpeechSocketAndItsAnswerShowsAndIsSpoken() throws Exception {
        online();
        List<String> socket = Collections.synchronizedList(new ArrayList<>());
        List<byte[]> audio = Collections.synchronizedList(new ArrayList<>());
        byte[] spoken = new byte[100];
        Arrays.fill(spoken, (byte) 7);
        int[] reads = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() { // the microphone: a failed read, a short one, then silence
            @Override public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                if (reads[0]++ == 0) return android.media.AudioRecord.ERROR_INVALID_OPERATION;
                if (reads[0] > 2) return 0;
                System.arraycopy(spoken, 0, data, offset, spoken.length);
                return spoken.length;
            }
        });
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            VoiceApp.answers.put("/cvi/dm/api/v1/invoke/format/stt", new MockResponse().setBody("{\"defaultFormat\":\"wav\",\"formats\":[\"wav\"]}"));
            VoiceApp.answers.put("/cvi/dm/api/v2/invoke", new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override public void onMessage(WebSocket ws, String message) {
                    com.google.gson.JsonObject m = new Gson().fromJson(message, com.google.gson.JsonObject.class);
                    socket.add(m.get("type").getAsString() + (m.has("audioCodec") ? " " + m.get("audioCodec").getAsString() : ""));
                }
                @Override public void onMessage(WebSocket ws, okio.ByteString bytes) {
                    audio.add(bytes.toByteArray());
                    if (audio.size() == 2) { // the wav header, then the first recorded audio
                        ws.send("{\"type\":\"invoke_result\",\"result\":{\"conversationId\":\"c3\",\"text\":\"Das Licht ist aus\","
                                + "\"stt\":{\"text\":\"Licht aus\"},\"session\":{\"id\":\"s9\",\"finished\":true,\"ttl\":0}}}");
                        ws.close(1000, "answered");
                    }
                }
            }));
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
            VoiceApp.answers.put("/cvi/voice/api/v1/tts", new MockResponse().setBody(new okio.Buffer().write(new byte[6000])));
            org.robolectric.shadows.util.DataSource speech = org.robolectric.shadows.util.DataSource.toDataSource(RuntimeEnvironment.getApplication().getFilesDir() + "/mvk_tts}");
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(0, 0)); // the start chime ends at once, then it listens
            List<ShadowMediaPlayer> players = Collections.synchronizedList(new ArrayList<>());
            ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
            View list = openPanel().findViewById(de.meldalio.smarthomeb2c.R.id.conversationList);
            assertTrue(waitFor(() -> shownTexts(laidOut(list)).contains("|Licht aus||Das Licht ist aus|")));
            assertEquals(Arrays.asList("connect", "audio_begin wav"), socket.subList(0, 2));
            assertArrayEquals(spoken, audio.get(1));
            assertTrue("the answer is not spoken", waitFor(() -> players.stream().anyMatch(p -> speech.equals(p.getDataSource())
                    && EnumSet.of(ShadowMediaPlayer.State.STARTED, ShadowMediaPlayer.State.PLAYBACK_COMPLETED).contains(p.getState()))));
            assertTrue(VoiceApp.heard.contains("POST /cvi/voice/api/v1/tts {\"text\":\"Das Licht ist aus\"}"));
        } finally {
            ShadowAudioRecord.clearSource();
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    /** Starts the signed-in app, waits for the voice kit and opens the voice panel. */
    static MagentaVoiceKitPanelActivity openPanel() throws Exception {
        Robolectric.buildActivity(StartScreenActivityRx.class).setup();
        assertTrue(waitFor(() -> KnownUserApp.commands.contains("login")));
        assertTrue(waitFor(VoiceApp::voiceKitReady));
        return Robolectric.buildActivity(MagentaVoiceKitPanelActivity.class).setup().get();
    }

    static void spokenAnswerOffering(String reply, ConversationViewModel conversation) {
        conversation.getAudioStateListener().onResultSuccess(new Gson().fromJson("{\"text\":\"Was soll ich tun?\",\"rawJson\":\"\","
                + "\"session\":{\"id\":\"s1\",\"finished\":false,\"ttl\":0},\"quickRepliesDTO\":{\"replies\":[{\"title\":\"" + reply
                + "\",\"action\":{\"type\":\"publishText\",\"value\":\"" + reply + "\"}}]}}", TextInvokeResultDTO.class));
        ShadowLooper.idleMainLooper();
    }

    /** The shown quick reply with this title. */
    static View reply(View list, String title) {
        View reply = find(laidOut(list), v -> v instanceof QuickReplyView && title.contentEquals(((QuickReplyView) v).getTvMessage().getText()));
        assertNotNull(title + " is not offered", reply);
        return reply;
    }

    /** The texts of the shown views, each followed by "|", in layout order. */
    static String shownTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(shownTexts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static View laidOut(View view) { view.measure(0, 0); view.layout(0, 0, 1000, 3000); return view; }

    static View find(View v, java.util.function.Predicate<View> wanted) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (wanted.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), wanted);
            if (found != null) return found;
        }
        return null;
    }
}
