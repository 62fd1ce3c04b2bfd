package de.meldalio.smarthomeb2c;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class AppResourcesTest {

    @Test
    public void appAndLibraryResourcesLoadFromTheBuiltPackage() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Smart Home", context.getString(R.string.app_name));
        // a library layout, read through the R of its own package
        View view = LayoutInflater.from(new android.view.ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat))
                .inflate(androidx.appcompat.R.layout.abc_action_menu_item_layout, null);
        assertEquals(androidx.appcompat.view.menu.ActionMenuItemView.class, view.getClass());
    }
}
