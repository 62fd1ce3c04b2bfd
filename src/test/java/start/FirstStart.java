package start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.wizard.wizardActivity.WizardActivity;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.Sandbox;

/** The app's first start as a new user: the launcher activity, then wherever it routes; prints and draws the screen. */
@RunWith(FirstStart.WithStandIns.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstStart {

    /** Starts the back-end stand-in before Robolectric creates the application (which fetches the flags), stops it after. */
    public static class WithStandIns extends KnownUserApp.WithKeyStore {
        /**
         * A server is started for each test method in beforeTest and closed in afterTest.
         */
        private BackendServer backend;

        public WithStandIns(Class<?> testClass) throws InitializationError { super(testClass); }

        @Override protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrapped) throws Throwable {
            backend = BackendServer.start(8080, Paths.get("stubs/backend/data")); // the port featureflags.json names
            super.beforeTest(sandbox, method, bootstrapped);
        }

        @Override protected void afterTest(FrameworkMethod method, Method bootstrapped) {
            // The finally stops the server even when the superclass's teardown throws, so port
            // 8080 is free again for the next test.
            try { super.afterTest(method, bootstrapped); } finally { backend.close(); }
        }
    }

    @Test
    public void theAppStartsAndReachesItsFirstScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication(); // BraderoApplication, from the manifest
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // The loop stops when the current activity started no other (getNextStartedActivity gives
        // null) or after five hops. screen keeps the last activity created.
        for (int hop = 0; intent != null && hop < 5; hop++, intent = Shadows.shadowOf(screen).getNextStartedActivity()) {
            String reached = intent.getComponent().getClassName();
            System.out.println("start: " + reached);
            try {
                // setup() drives create, start, resume and visible, so the window's views are laid
                // out and have a size before they are measured and drawn below.
                screen = Robolectric.buildActivity(Class.forName(reached).asSubclass(Activity.class), intent).setup().get();
            } catch (RuntimeException e) {
                // Every nested cause is printed, not only the outermost exception.
                for (Throwable t = e; t != null; t = t.getCause()) System.out.println("  cannot create it: " + t);
                throw new AssertionError(reached + " was reached but could not be created", e);
            }
        }
        View decor = screen.getWindow().getDecorView();
        System.out.println("landed on: " + screen.getClass().getName());
        printTexts(decor);
        // The bitmap takes the decor's laid-out size. Under the NATIVE graphics mode, draw renders
        // real pixels into it.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        try (FileOutputStream png = new FileOutputStream("target/first-start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("picture: target/first-start.png (" + picture.getWidth() + "x" + picture.getHeight() + ")");
        // This is checked last, so the texts and the picture are written even when another screen
        // is reached.
        assertEquals(WizardActivity.class, screen.getClass());
    }

    private static void printTexts(View view) {
        // getGlobalVisibleRect is false for a view with no part on screen, so that view and all of
        // its children are skipped.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return; // on screen only
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        // Recurses depth first into the children in order, so the texts print in view-tree order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
