package de.meldalio.smarthomeb2c.news;

import static org.junit.Assert.*;

import android.content.Intent;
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
            Fragment article = main.getSupportFragmentManager().findFragmentByTag("news_details_fragment");
            assertTrue(KnownUserApp.texts(article.getView()).contains("Head"));
            article.getView().findViewById(ResourceIds.externalLinkButton).performClick();
            assertTrue(KnownUserApp.waitFor(() -> {
                Intent started = Shadows.shadowOf(main).getNextStartedActivity();
                return started != null && "https://www.example.com/a".equals(String.valueOf(started.getData()));
            }));
        } finally { KnownUserApp.gateway.shutdown(); }
    }
}
