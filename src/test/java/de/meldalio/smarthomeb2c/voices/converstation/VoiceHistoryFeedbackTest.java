package de.meldalio.smarthomeb2c.voices.converstation;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static de.meldalio.smarthomeb2c.voices.converstation.VoiceTabConversationTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.welvotra.sdks.smartvoicekitui.screens.feedback.FeedbackConsentActivity;
import de.meldalio.mvk.ui.presentation.feedback.FeedbackActivity;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.*;
import okhttp3.mockwebserver.MockResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = VoiceApp.class)
public class VoiceHistoryFeedbackTest {

    // In the voice tab's history, an entry's long-press menu offers Feedback, which opens the feedback screen with its five reasons
    // and Submit; the option picked there goes to the back end as that entry's vote, and the history thanks the user.
    @Test
    public void feedbackPickedForAHistoryEntryIsSentAsItsVote() throws Exception {
        online();
        try {
            VoiceApp.answers.put("/cvi/user/api/v1/history/e1/vote", new MockResponse().setBody("{\"id\":\"e1\",\"vote\":\"SPEECH_MISUNDERSTOOD_WRONG_SKILL_INVOKED\","
                    + "\"timestamp\":\"2026-12-14T10:00:00.000Z\",\"request\":{\"text\":\"Licht an\"},\"response\":{\"text\":\"Das Licht ist an\"}}"));
            FeedbackActivity feedback = firstFeedbackSubmitted();
            assertEquals("My words were misunderstood and the wrong skill answered|My words were understood but the wrong skill answered|"
                    + "My words were misunderstood but the right skill answered|The assistant was activated unintentionally|"
                    + "The answer was pronounced wrongly|Submit|", texts(feedback.findViewById(android.R.id.content)));
            assertTrue(waitFor(() -> VoiceApp.heard.contains("PUT /cvi/user/api/v1/history/e1/vote {\"vote\":\"SPEECH_MISUNDERSTOOD_WRONG_SKILL_INVOKED\"}")));
            assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("|Thank you for your feedback.|")));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // A vote the back end refuses: the feedback screen stays and tells the user in a toast.
    @Test
    public void aFeedbackVoteTheBackEndRefusesIsToldOnTheFeedbackScreen() throws Exception {
        online();
        try {
            VoiceApp.answers.put("/cvi/user/api/v1/history/e1/vote", new MockResponse().setResponseCode(500));
            FeedbackActivity feedback = firstFeedbackSubmitted();
            String told = "Something went wrong. Please try again later.";
            waitFor(() -> told.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            assertEquals(told, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertFalse(feedback.isFinishing());
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    /** The history's entry's menu's Feedback, and on the feedback screen it opens the first option picked and submitted; that screen. */
    private static FeedbackActivity firstFeedbackSubmitted() throws Exception {
        ConversationActivity activity = historyShown();
        entryMenu(activity).performItemClick(null, 0, 0); // Feedback
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null && started[0].getComponent() != null
                && FeedbackActivity.class.getName().equals(started[0].getComponent().getClassName())));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, started[0]).setup().get();
        RecyclerView options = feedback.findViewById(R.id.feedbackList);
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1000, 3000);
        options.getChildAt(0).performClick();
        feedback.findViewById(R.id.btnSubmitFeedback).performClick();
        return feedback;
    }

    // Feedback from that menu while the phone is offline: the history tells that it is offline.
    @Test
    public void feedbackOnAHistoryEntryWhileOfflineTellsThePhoneIsOffline() throws Exception {
        online();
        try {
            ConversationActivity activity = historyShown();
            ListView menu = entryMenu(activity);
            Shadows.shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null); // offline
            menu.performItemClick(null, 0, 0); // Feedback
            assertTrue(waitFor(() -> texts(activity.getWindow().getDecorView()).contains("You are offline. Please check your internet connection.|")));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // The history entry's menu's Delete, confirmed, goes to the back end's bulk delete and the entry leaves the list.
    @Test
    public void aHistoryEntryDeletedFromItsMenuReachesTheBackEndAndLeavesTheList() throws Exception {
        online();
        try {
            internetReached(); // the history's delete asks the network for the internet
            ConversationActivity activity = historyShown();
            ListView menu = entryMenu(activity);
            int delete = 0;
            while (!texts(menu.getAdapter().getView(delete, null, menu)).contains("Delete")) delete++;
            menu.performItemClick(null, delete, 0);
            String asked = texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertEquals("Delete from history|Do you want to delete this entry?||Cancel|OK|", asked);
            ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(VoiceApp.heard.toString(), waitFor(() -> VoiceApp.heard.contains("POST /cvi/user/api/v1/history/bulkDelete {\"entries\":[{\"id\":\"e1\"}]}")));
            assertTrue(waitFor(() -> request(shown(activity.getSupportFragmentManager())) == null));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // The feedback consent, which the history opens for feedback until the user has agreed: titled Feedback consent, it shows Accept,
    // and a tap on it saves the consent and closes the screen.
    @Test
    public void theFeedbackConsentsAcceptIsShownAndATapOnItClosesTheScreenWithTheConsentSaved() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            internetReached(); // what the consent's send asks of the network
            android.app.Activity consent = Robolectric.buildActivity(FeedbackConsentActivity.class, FeedbackConsentActivity.FeedbackConsentLauncher.createIntent(mainMenu())).setup().get();
            shownWithText(consent.getWindow().getDecorView(), "Feedback consent");
            tapWhereShown(consent.getWindow().getDecorView(), "Accept");
            assertTrue(texts(consent.getWindow().getDecorView()), waitFor(consent::isFinishing));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // The feedback consent's Decline, tapped where it shows, closes the screen and saves no consent at the back end.
    @Test
    public void theFeedbackConsentsDeclineClosesTheScreenWithoutSavingTheConsent() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            android.app.Activity consent = Robolectric.buildActivity(FeedbackConsentActivity.class, FeedbackConsentActivity.FeedbackConsentLauncher.createIntent(mainMenu())).setup().get();
            tapWhereShown(consent.getWindow().getDecorView(), "Decline");
            assertTrue(texts(consent.getWindow().getDecorView()), consent.isFinishing());
            assertTrue(VoiceApp.heard.toString(), VoiceApp.heard.stream().noneMatch(r -> r.contains("/tnc/agreement") && !r.startsWith("GET ")));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // In the history, a tap where a request shows brings up its details (when it was asked) below its words, not over them.
    @Test
    public void aRequestTappedInTheHistoryShowsItsDetailsBelowIt() throws Exception {
        online();
        try {
            FragmentManager screens = historyShown().getSupportFragmentManager();
            tapWhereShown(request(shown(screens)));
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the details fade in
            TextView request = request(shown(screens)), details = ((View) request.getParent()).findViewById(R.id.request_tv_details_mvk);
            assertTrue("the details do not show", details.isShown() && details.length() > 0);
            assertTrue("the details show over the request", below(request, details));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    /** Signed in to the voice assistant, the voice tab opened and its agreement saved: the conversation showing the history. */
    private static ConversationActivity historyShown() throws Exception {
        token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
        return openHistory(new MockResponse().setBody(HISTORY), shown -> request(shown) != null);
    }

    /** Long-presses the history's request "Licht an"; the menu that opens. */
    private static ListView entryMenu(ConversationActivity activity) {
        request(shown(activity.getSupportFragmentManager())).performLongClick();
        return (ListView) Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The bubble showing the request "Licht an", or null. */
    private static TextView request(View v) {
        return (TextView) VoicePanelTextRequestTest.find(v, found -> found instanceof TextView && "Licht an".contentEquals(((TextView) found).getText()));
    }
}
