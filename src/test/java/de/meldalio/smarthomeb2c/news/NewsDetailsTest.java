package de.meldalio.smarthomeb2c.news;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.resources.ResourceIds;
import com.squareup.picasso.PicassoProvider;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.news.details.NewsDetails;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class NewsDetailsTest {

    // A news push opens the main menu with its article (as MoEngagePushListener builds it): headline, text, image through
    // Picasso, and the link button opening the article's page.
    @Test
    public void aNewsPushOpensItsArticleAndItsLinkOpensThePage() throws Exception {
        try {
            MainMenuActivity main = articleOfANewsPush();
            Fragment article = main.getSupportFragmentManager().findFragmentByTag("news_details_fragment");
            assertTrue(KnownUserApp.texts(article.getView()).contains("Head"));
            assertEquals("News", ((TextView) article.getView().findViewById(ResourceIds.toolbarTitle)).getText().toString());
            article.getView().findViewById(ResourceIds.externalLinkButton).performClick();
            assertTrue(KnownUserApp.waitFor(() -> {
                Intent started = Shadows.shadowOf(main).getNextStartedActivity();
                return started != null && "https://www.example.com/a".equals(String.valueOf(started.getData()));
            }));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // The article that a news push opens, and then the news under it, each show their toolbar's back button, and a tap on it closes
    // the screen: the article back to the news, the news back to the main menu.
    @Test
    public void theArticleAndTheNewsCloseFromTheirBackButtons() throws Exception {
        try {
            MainMenuActivity main = articleOfANewsPush();
            Fragment article = main.getSupportFragmentManager().findFragmentByTag("news_details_fragment");
            KnownUserApp.tapBackButton(article.getView().findViewById(ResourceIds.toolbar), "the article shows no back button");
            assertTrue(KnownUserApp.waitFor(() -> !article.isAdded()));
            Fragment news = main.getSupportFragmentManager().findFragmentByTag("news_overview_fragment");
            assertTrue("the news do not show under the article", news != null && news.getView().isShown());
            assertEquals("News", ((TextView) news.getView().findViewById(ResourceIds.toolbarTitle)).getText().toString());
            Thread.sleep(250); // AppScreenNavigator's and the main menu's guards drop a second tap within 200 ms
            KnownUserApp.tapBackButton(news.getView().findViewById(ResourceIds.contentToolbar), "the news show no back button");
            assertTrue(KnownUserApp.waitFor(() -> !news.isAdded()));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    /** A news push opening the main menu with its article (as MoEngagePushListener builds it): the main menu, showing the article. */
    private static MainMenuActivity articleOfANewsPush() throws Exception {
        // Android creates the manifest's content providers when the app's process starts; Robolectric does not.
        android.content.pm.ProviderInfo picasso = java.util.Arrays.stream(RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers)
                .filter(p -> p.name.equals(PicassoProvider.class.getName())).findFirst().orElseThrow();
        Robolectric.setupContentProvider(PicassoProvider.class, picasso.authority);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class).putExtra("moEngageCardInfo",
                new NewsDetails("Head", "Detail text", null, null, "https://www.example.com/a", "Read more"));
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class, push).setup().get();
        KnownUserApp.openClickDebouncer();
        assertTrue(KnownUserApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("news_details_fragment") != null));
        return main;
    }
}
