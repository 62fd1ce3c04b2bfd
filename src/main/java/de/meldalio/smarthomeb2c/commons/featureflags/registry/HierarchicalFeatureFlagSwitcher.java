/*
 * Lays a selectable profile of flags over a fixed upstream set. Lookups go through one
 * CombinedFeatureFlags whose sources are the current profile's flags first and upstream second, so
 * a profile value overrides the upstream value for the same key. Profile names and their flags
 * come from JsonFileFeatureFlagRepository. The chosen name is stored in the default shared
 * preferences, so it survives restarts. getFeatureFlags always returns the same combined object,
 * so holders see profile switches without fetching it again.
 */
package de.meldalio.smarthomeb2c.commons.featureflags.registry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlagsSwitcher;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HierarchicalFeatureFlagSwitcher implements FeatureFlagsSwitcher {

    private static final String PREFS_KEY_PROFILE = "HierarchicalFeatureFlagSwitcher.profile";

    private static final Logger LOGGER = LoggerFactory.getLogger(HierarchicalFeatureFlagSwitcher.class);

    private final FeatureFlags upstream;
    private final JsonFileFeatureFlagRepository jsonFileFeatureFlagRepository;
    private final CombinedFeatureFlags combinedFeatureFlags;
    private final SharedPreferences prefs;

    HierarchicalFeatureFlagSwitcher(FeatureFlags upstream, Context context) {
        this.upstream = upstream;
        this.jsonFileFeatureFlagRepository = new JsonFileFeatureFlagRepository(context);
        // Until a profile is applied, lookups see upstream alone. This stays so when neither the
        // saved profile nor PRODUCTION is among the repository's profiles.
        this.combinedFeatureFlags = new CombinedFeatureFlags(new FeatureFlags[] { upstream });
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String profileName = getCurrentProfile();
        if (getProfileNames().contains(profileName)) {
            switchTo(profileName);
        } else {
            if (getProfileNames().contains("PRODUCTION")) {
                switchTo("PRODUCTION");
            }
        }
    }

    @Override
    public String getCurrentProfile() {
        // With no saved choice the profile reads as PRODUCTION, even when the repository has no
        // such profile.
        return prefs.getString(PREFS_KEY_PROFILE, "PRODUCTION");
    }

    FeatureFlags getFeatureFlags() {
        return this.combinedFeatureFlags;
    }

    @Override
    public List<String> getProfileNames() {
        return jsonFileFeatureFlagRepository.getProfileNames();
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void switchTo(String name) {
        LOGGER.info("Switching to profile {}", name);
        FeatureFlags upstreamFeatureFlags = jsonFileFeatureFlagRepository.getFeatureFlags(name);
        // Swapping the whole array in one step means a concurrent lookup sees either the old or
        // the new order, never a mix.
        this.combinedFeatureFlags.setFeatureFlags(new FeatureFlags[]{upstreamFeatureFlags, upstream});
        // commit() writes synchronously, so the choice is persisted by the time switchTo returns.
        prefs.edit().putString(PREFS_KEY_PROFILE, name).commit();
    }
}
