/*
 * Checks where DataPrivacyZip finds the privacy policy. With nothing stored, openPolicyZip gives
 * null. Once a zip named after the localised policy file name is written to files/privacyPolicy,
 * that zip is opened, its html entry is found and getPolicyUrl names that entry.
 */
package privacypolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.resources.ResourceIds2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class DataPrivacyZipTest {

    @Test
    public void aDownloadedPolicyForTheLocaleIsOpenedAndWithoutOneAndNoBundledCopyThereIsNone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DataPrivacyZip policy = new DataPrivacyZip(context, new PrivacyPolicyStorage(context));
        String name = context.getString(ResourceIds2.privacyPolicyFileName);
        // This runs before any file is written, so the null means that neither a stored download
        // nor a bundled copy was found.
        assertNull(policy.openPolicyZip());

        // where PrivacyPolicyDownloadReceiver stores a verified download
        File dir = new File(context.getFilesDir(), "privacyPolicy");
        dir.mkdirs();
        // The zip holds one entry, name + ".html", which is the entry looked up through
        // openPolicyZip below.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(dir, name + ".zip")))) {
            out.putNextEntry(new ZipEntry(name + ".html"));
            out.write("<html/>".getBytes());
        }
        try (ZipFile zip = policy.openPolicyZip()) {
            assertNotNull(zip.getEntry(name + ".html"));
        }
        assertEquals("file:///" + name + ".html", policy.getPolicyUrl());
    }
}
