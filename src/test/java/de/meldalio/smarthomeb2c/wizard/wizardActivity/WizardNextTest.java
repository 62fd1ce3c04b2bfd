/*
 * Checks the first-run wizard's Next button under Robolectric. Each click advances the ViewPager
 * from its current page, not by a count of clicks. A click on the last of three pages starts
 * StartScreenActivityRx and finishes the wizard. ShadowActivity records started intents, which
 * lets the test show that none was started before the last page.
 */
package de.meldalio.smarthomeb2c.wizard.wizardActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import start.FirstStart;

/** The first-run wizard under the app from the manifest (its own graph injects it): Next walks the pages, then hands over. */
@RunWith(FirstStart.WithStandIns.class)
public class WizardNextTest {

    @Test
    public void nextMovesPageByPageFollowsASwipeAndAfterTheLastPageOpensTheStartScreen() {
        WizardActivity wizard = Robolectric.buildActivity(WizardActivity.class).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(wizard);
        ViewPager pager = wizard.findViewById(ResourceIds.wizardPager);
        View next = wizard.findViewById(ResourceIds.wizardNextButton);
        assertEquals(0, pager.getCurrentItem());

        click(next);
        assertEquals(1, pager.getCurrentItem());
        // Page 0 again, so the next click must land on page 1, not on page 2.
        pager.setCurrentItem(0); // a swipe back: Next continues from where the user is
        click(next);
        assertEquals(1, pager.getCurrentItem());
        click(next);
        assertEquals(2, pager.getCurrentItem()); // the last of the three pages
        // getNextStartedActivity returns null while nothing was started and removes the intent it
        // returns, so the call after the final click sees only the start that click caused.
        assertNull(shadow.getNextStartedActivity());
        assertFalse(wizard.isFinishing());

        click(next);
        Intent started = shadow.getNextStartedActivity();
        // The started intent names StartScreenActivityRx as its target component.
        assertEquals(StartScreenActivityRx.class.getName(), started.getComponent().getClassName());
        assertTrue(wizard.isFinishing());
    }

    /**
     * performClick returns true only when a click listener is set, so the assertion fails if Next
     * has none; idling the main looper then runs whatever the listener posted before the page is
     * checked.
     */
    private static void click(View button) {
        assertTrue(button.performClick());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
