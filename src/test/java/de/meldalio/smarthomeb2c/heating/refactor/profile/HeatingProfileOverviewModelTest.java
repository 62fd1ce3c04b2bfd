package de.meldalio.smarthomeb2c.heating.refactor.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import start.FirstStart;

/**
 * The heating profiles overview's model as the app's graph builds it for the overview screen (the screen's layout cannot
 * inflate: see the report). A new home has no thermostats and no profiles; the startup sync is recorded.
 */
@RunWith(FirstStart.WithStandIns.class)
public class HeatingProfileOverviewModelTest {

    @Test
    public void afterTheStartupSyncAHomeWithoutThermostatsNeedsNoSetupAndShowsNoHeatingOff() {
        BraderoApplication app = (BraderoApplication) RuntimeEnvironment.getApplication();
        app.getAppComponent().getPreferencesProvider().putBoolean("pref_retrieved_detail_info_startup", true);
        app.getAppComponent().getPreferencesProvider().putBoolean("pref_heating_enabled", false);
        HeatingProfilesOverviewFragment overview = new HeatingProfilesOverviewFragment();
        app.androidInjector().inject(overview);
        HeatingProfileViewModel model = overview.getViewModelFactory().create(HeatingProfileViewModel.class);

        assertEquals(Boolean.FALSE, model.getNeedsSetupLiveData().getValue()); // setup only where thermostats lack profiles
        assertEquals(Boolean.TRUE, model.getNoThermostatsLiveData().getValue());
        assertEquals(Boolean.FALSE, model.getHeatingOffLiveData().getValue()); // "heating off" needs thermostats
        assertFalse(model.getStateLiveData().getValue().getHasThermostats());
        assertTrue(model.getStateLiveData().getValue().getProfiles().isEmpty());
        model.handleUpdateHeatingControlStatusSuccessEvent(null); // a heating-control update keeps "no thermostats"
        assertFalse(model.getStateLiveData().getValue().getHasThermostats());
    }
}
