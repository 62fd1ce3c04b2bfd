/*
 * Checks that sharing the logs writes a zip archive into the app's files directory and starts a
 * chooser that offers it to other apps. Logging is set up on a plain Application, and one line is
 * written so there is log output to pack. The logs are then shared from a bare activity. The test
 * inspects the started intent and opens the zip on disk.
 */
package app.logging2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.slf4j.LoggerFactory;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class LogfileSenderTest {

    @Test
    public void theLogFilesAreZippedAndOfferedToOtherAppsThroughTheFileProvider() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        LogConfigurator configurator = new LogConfigurator();
        // Configuring comes before the log call so the line is written under this configuration,
        // and the same configurator is handed to the sender below.
        configurator.configure(context);
        LoggerFactory.getLogger(LogfileSenderTest.class).info("a line for support");

        // the help screen hands its activity
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new LogfileSender(configurator).shareLogfiles(activity);

        // The sender must have started exactly this chooser, or the next lines fail on a null
        // intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/zip", send.getType());
        Uri zip = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI exposes the file under a logfiles path, while the file itself lies in
        // files/logfile-zip, so both places are checked.
        assertEquals("content://de.meldalio.smarthomeb2c.fileprovider/logfiles/logfiles.zip", zip.toString());
        try (InputStream in = new FileInputStream(new File(activity.getFilesDir(), "logfile-zip/logfiles.zip"));
             ZipInputStream entries = new ZipInputStream(in)) {
            // Only the first entry is checked; on an empty archive getNextEntry returns null and
            // the test fails with a NullPointerException instead of an assertion.
            ZipEntry entry = entries.getNextEntry();
            assertTrue(entry.getName().startsWith("log."));
        }
    }
}
