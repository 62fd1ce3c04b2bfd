/*
 * Checks how ProfileNameValidator judges the name of a new heating profile against the profiles in
 * the repository. An empty name is EMPTY. A name equal to an existing one after trimming is
 * DUPLICATE, and so is the localized label of the auto profile. The stored text AUTO passes, so
 * the auto profile is matched by the label it shows, not by its stored name.
 */
package app.heating.profile2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.heating.data.HeatingProfile2;
import app.heating.data.HeatingRepository;
import app.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class ProfileNameValidatorTest {

    private static HeatingProfile2 profile(String id, String name) {
        HeatingProfile2 profile = new HeatingProfile2();
        profile.setId(id);
        profile.setName(name);
        return profile;
    }

    @Test
    public void aNewHeatingProfileNeedsANameNoOtherProfileShowsEvenAsTheAutoLabel() {
        Context context = RuntimeEnvironment.getApplication();
        HeatingRepository heating = new HeatingRepository();
        // The auto profile is stored with both id and name AUTO. The asserts below show that its
        // stored name is not what duplicates are matched against.
        heating.addProfile(profile("AUTO", "AUTO"));
        heating.addProfile(profile("p1", "Weekend"));
        ProfileNameValidator validator = new ProfileNameValidator(heating, context);

        assertEquals(ProfileNameValidationResult.EMPTY, validator.validateName(""));
        // Surrounding spaces are trimmed before comparing, so " Weekend " matches p1.
        assertEquals(ProfileNameValidationResult.DUPLICATE, validator.validateName(" Weekend "));
        assertEquals(ProfileNameValidationResult.DUPLICATE, validator.validateName(context.getString(ResourceIds.heatingProfileNameAuto)));
        assertEquals(ProfileNameValidationResult.VALID, validator.validateName("AUTO"));
        assertEquals(ProfileNameValidationResult.VALID, validator.validateName("Holiday"));
    }
}
