/*
 * Builds named feature-flag profiles from JSON when it is constructed. The bundled asset file is
 * read first, and its failure is fatal. Then any ".ff" files in the app's external downloads
 * directory are read, and failures there are only logged. Each profile becomes an
 * InMemoryFeatureFlags, stored by name together with its parent's name. getFeatureFlags resolves
 * the parent chain only when it is asked for a profile.
 */
package de.meldalio.smarthomeb2c.commons.featureflags.registry;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;

import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class JsonFileFeatureFlagRepository {

    /**
     * Only files whose names end with this suffix are read from the external directory.
     */
    private static final String FEATURE_FLAGS_SUFFIX = ".ff";
    /**
     * Asset path, opened through the Context's AssetManager.
     */
    private static final String DEFAULT_PROFILES_JSON = "featureflags/defaultProfiles.ff";
    private static final Logger LOGGER = LoggerFactory.getLogger(JsonFileFeatureFlagRepository.class);
    /**
     * Keyed by profile name. A later profile with the same name replaces an earlier one because
     * HashMap.put overwrites.
     */
    private final Map<String, FeatureFlagsWithParent> featureFlagsMap = new HashMap<>();

    /**
     * Defaults load first so that an external profile with the same name overwrites the bundled
     * one.
     */
    JsonFileFeatureFlagRepository(Context context) {
        loadDefaultProfiles(context);
        loadExternalProfiles(context);
    }

    private void loadDefaultProfiles(Context context) {
        try {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<FeatureFlagProfile>>() {
            }.getType();
            LOGGER.info("Loading default profiles from assets");
            // try-with-resources closes the asset stream even when parsing throws.
            try (Reader profileReader = new InputStreamReader(context.getAssets().open(DEFAULT_PROFILES_JSON))) {
                loadProfileFrom(profileReader, gson, listType);
            }
        } catch (Exception e) {
            LOGGER.error("cannot load default profiles", e);
            // Rethrown unchecked, so construction fails when the bundled profiles cannot be read.
            throw new RuntimeException("cannot load default profiles", e);
        }
    }

    /**
     * Every exception here is logged and swallowed, so external files never stop construction.
     * Only the bundled profiles are then present.
     */
    private void loadExternalProfiles(Context context) {
        try {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<FeatureFlagProfile>>() {
            }.getType();

            File featureFlagFolder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (featureFlagFolder == null) {
                LOGGER.error("cannot determine directory for downloads");
                return;
            } else if (featureFlagFolder.mkdirs()) {
                LOGGER.info("created directory for downloads {}", featureFlagFolder.getAbsolutePath());
            } else {
                LOGGER.info("Loading profiles from {}", featureFlagFolder.getAbsolutePath());
                // Returns as soon as at least one file from the folder has loaded.
                if (loadProfilesFrom(featureFlagFolder, gson, listType)) return;
                LOGGER.info("no profiles files loaded from {}", featureFlagFolder.getAbsolutePath());
            }
            // Reached after a new directory was created or no file loaded. It tries again with the
            // directory that the same getExternalFilesDir call returns.
            File downloadsFolder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            LOGGER.info("Loading profiles from {}", downloadsFolder.getAbsolutePath());
            if (loadProfilesFrom(downloadsFolder, gson, listType)) return;
            LOGGER.info("no profiles files loaded from {}", downloadsFolder.getAbsolutePath());

        } catch (Exception e) {
            LOGGER.error("cannot load feature flags files", e);
        }
    }

    private void loadProfileFrom(Reader profileReader, Gson gson, Type listType) {
        // Gson reads a JSON array of profile objects.
        List<FeatureFlagProfile> profiles = gson.fromJson(profileReader, listType);
        for (FeatureFlagProfile profile : profiles) {
            parseJsonProfile(profile);
        }
    }

    /**
     * Returns true if at least one file parsed. A file that fails is logged and skipped, so the
     * other files still load.
     */
    private boolean loadProfilesFrom(File folder, Gson gson, Type listType) {
        if (!folder.isDirectory()) {
            return false;
        }
        // listFiles returns null on an I/O error, which is handled just below.
        File[] files = folder.listFiles((dir, name) -> name.endsWith(FEATURE_FLAGS_SUFFIX));
        if (files == null || files.length == 0) {
            return false;
        }
        boolean loaded = false;
        for (File file : files) {
            try (Reader profileReader = new FileReader(file)) {
                LOGGER.info("reading {} file", file);
                loadProfileFrom(profileReader, gson, listType);
                loaded = true;
            } catch (Exception e) {
                LOGGER.error("cannot load feature flag profile " + file.getAbsolutePath(), e);
            }
        }
        return loaded;
    }

    private void parseJsonProfile(FeatureFlagProfile featureFlagProfile) {
        WriteableFeatureFlags featureFlags = new InMemoryFeatureFlags();

        Map<String, String> values = FeatureFlagProfile.getValues(featureFlagProfile);
        // A profile with no "values" object yields a profile with no flags.
        for (Map.Entry<String, String> entry : (values == null ? new HashMap<String, String>() : values).entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Only the exact lowercase strings "true" and "false" become booleans. Every other
            // value, such as "TRUE" or "0.5", is stored as a string, so no profile from JSON ever
            // holds a double.
            switch (value) {
                case "true":
                    featureFlags.put(key, true);
                    break;
                case "false":
                    featureFlags.put(key, false);
                    break;
                default:
                    featureFlags.put(key, value);
                    break;
            }
        }
        // The parent is kept only as a name and resolved at lookup time, so a child may be loaded
        // before its parent, or from another file.
        this.featureFlagsMap.put(FeatureFlagProfile.getName(featureFlagProfile), new FeatureFlagsWithParent(featureFlags, FeatureFlagProfile.getParent(featureFlagProfile)));
        LOGGER.info("Profile {} loaded", FeatureFlagProfile.getName(featureFlagProfile));

    }

    /**
     * Follows the parent chain recursively. A profile with parent "b" whose parent is null becomes
     * a CombinedFeatureFlags of its own flags and b's flags. A parent that no loaded profile
     * defines is treated as none.
     */
    FeatureFlags getFeatureFlags(String name) {

        // Each level of the chain adds one layer of nesting. For a→b→c with c having no parent,
        // the result is CombinedFeatureFlags(a, CombinedFeatureFlags(b, c)).
        FeatureFlagsWithParent withParent = this.featureFlagsMap.get(name);
        if (FeatureFlagsWithParent.getParent(withParent) == null
                || !this.featureFlagsMap.containsKey(FeatureFlagsWithParent.getParent(withParent))) {
            return FeatureFlagsWithParent.getFeatureFlags2(withParent);
        } else {
            FeatureFlags parent = getFeatureFlags(FeatureFlagsWithParent.getParent(withParent));
            return new CombinedFeatureFlags(FeatureFlagsWithParent.getFeatureFlags2(withParent), parent);
        }

    }

    List<String> getProfileNames() {
        // A copy of the keys, in HashMap order, which is unspecified.
        return new ArrayList<>(featureFlagsMap.keySet());
    }

    /**
     * Pairs a profile's own flags with the name of its parent, which may be null.
     */
    private static class FeatureFlagsWithParent {
        private final FeatureFlags featureFlags;
        private final String parent;

        private FeatureFlagsWithParent(FeatureFlags featureFlags, String parent) {
            this.featureFlags = featureFlags;
            this.parent = parent;
        }

        static FeatureFlags getFeatureFlags2(FeatureFlagsWithParent featureFlagsWithParent) {
            return featureFlagsWithParent.featureFlags;
        }

        static String getParent(FeatureFlagsWithParent featureFlagsWithParent) {
            return featureFlagsWithParent.parent;
        }
    }

    /**
     * Gson fills these fields by reflection from the JSON keys "name", "parent" and "values".
     */
    private static class FeatureFlagProfile {
        private String name;
        private String parent;
        private Map<String, String> values;

        static String getName(FeatureFlagProfile featureFlagProfile) {
            return featureFlagProfile.name;
        }

        static String getParent(FeatureFlagProfile featureFlagProfile) {
            return featureFlagProfile.parent;
        }

        static Map<String, String> getValues(FeatureFlagProfile featureFlagProfile) {
            return featureFlagProfile.values;
        }
    }
}
