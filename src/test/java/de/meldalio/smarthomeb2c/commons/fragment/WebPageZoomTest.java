package de.meldalio.smarthomeb2c.commons.fragment;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.InstantWorkManager;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.WebviewActivity;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.Shadows; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.StartEnds.class) // the app from the manifest, whose start ends with the test
public class WebPageZoomTest {

    // The sign-in screen's help page opens with the load-token flag and is shown whole, zoomed out (a wide view port);
    // the imprint, a PDF and a page opened without the flag keep the normal scale.
    @Test
    public void aPageOpenedWithTheLoadTokenFlagIsShownZoomedOutAndTheOthersAreNot() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InstantWorkManager.install(host); // the page stops the widgets' update work once it is online
        try {
            assertTrue(wideViewPort(host, "http://localhost:8080/help", true));
            assertFalse(wideViewPort(host, host.getString(R.string.IMPRINT_URL), true));
            assertFalse(wideViewPort(host, "http://localhost:8080/terms.pdf", true));
            assertFalse(wideViewPort(host, "http://localhost:8080/help", false));
        } finally { InstantWorkManager.remove(host); }
    }

    private static boolean wideViewPort(Activity host, String url, boolean loadToken) {
        WebviewActivity.startWithLoadToken(host, "Help", url, loadToken);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        CustomWebViewFragment shown = (CustomWebViewFragment) page.getSupportFragmentManager().findFragmentByTag("tag_demo_fragment");
        return shown.webView.getSettings().getUseWideViewPort();
    }
}
