package de.meldalio.smarthomeb2c.commons.licenses;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class LicenseRepositoryTest {

    @Test
    public void theLicenceListAndEachTextLoadFromTheAppsAssets() throws Exception {
        // A plain Application's assets are used, so the check covers the packaged asset files
        // themselves.
        LicenseRepository repository = new LicenseRepository(RuntimeEnvironment.getApplication().getAssets());
        assertFalse(repository.getLibraries().isEmpty());
        for (LicenseEntry entry : repository.getLibraries()) {
            String text = repository.getLicenseText(entry.getType(), entry.getCopyright());
            assertTrue(text.startsWith(entry.getCopyright()));
            assertFalse(text.contains("#!#COPYRIGHT#!#"));
        }
    }
}
