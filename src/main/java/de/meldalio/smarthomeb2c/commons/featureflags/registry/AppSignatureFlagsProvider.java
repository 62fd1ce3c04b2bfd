/*
 * Builds the app's feature flags once, in the constructor. It picks a stage from the package
 * signature and the beta-customer check, loads every JSON asset under the featureflags directory
 * into an in-memory store for that stage, sets the logging switch, and then lets server-based
 * flags amend the store. The store becomes the bottom layer of a HierarchicalFeatureFlagSwitcher,
 * and getFeatureFlags returns that switcher's combined view. Builds whose signature digest does
 * not match DEBUG_SIGNER get a switcher that reports and accepts only PRODUCTION, with the
 * hierarchical switcher pinned to PRODUCTION. Matching builds expose the hierarchical switcher
 * itself, so profiles can be changed.
 */
package de.meldalio.smarthomeb2c.commons.featureflags.registry;

import io.StreamUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.util.Base64;

import app.di.storage.BetaCustomerChecker;
import app.logging2.LogConfigurator;
import app.logging2.OnDemandLoggingPreference;
import ch.qos.logback.classic.Level;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlagsSwitcher;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

import logging.LogHelper;
import logger.Logger2;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("java:S3400")
class AppSignatureFlagsProvider {

    /**
     * Base64 text of a SHA-256 digest. haveDebugSignature compares each signing certificate's
     * digest with it, and a match marks the build as debug-signed.
     */
    private static final String DEBUG_SIGNER = "18p37F9TB6yQzMFjpK9oPUUt068yI2PuezTL08ruLJ4=";

    private static final String FEATUREFLAGS_DIRECTORY = "featureflags";
    /**
     * This asset name is held back by setFeatureFlagsFromJsonFiles and parsed after all other JSON
     * files, so its values overwrite theirs.
     */
    private static final String PARTNER_FEATURE_FLAGS = "partner.json";
    private static final Logger LOGGER = LoggerFactory.getLogger(AppSignatureFlagsProvider.class);

    private final LogConfigurator logConfigurator;

    private final FeatureFlagsSwitcher featureFlagsSwitcher;

    private final FeatureFlags featureFlags;

    @SuppressLint("UnsafeOptInUsageError")
    AppSignatureFlagsProvider(Context context, BetaCustomerChecker hasBetaStatus, ServerBasedFeatureFlags serverBasedFeatureFlags,
                              LogConfigurator logConfigurator, OnDemandLoggingPreference onDemandLogging) {
        this.logConfigurator = logConfigurator;

        FeatureFlagParser.Stage stage = null;
        boolean signedDebug = false;

        // A failure while reading the signature is only logged. signedDebug stays false, so the
        // build falls through to the beta or production stage instead of failing.
        try {
            signedDebug = haveDebugSignature(context);
        } catch (Exception e) {
            LOGGER.error("cannot get package signature", e);
        }

        // A debug signature takes precedence over beta status. For example, a debug-signed build
        // run by a beta customer gets DEV or QA, never BETA.
        if (signedDebug) {
            if (isQAStage()) {
                stage = FeatureFlagParser.Stage.QA;
            } else {
                stage = FeatureFlagParser.Stage.DEV;
            }
        } else if (hasBetaStatus.isBetaCustomer()) {
            stage = FeatureFlagParser.Stage.BETA;
        } else {
            stage = FeatureFlagParser.Stage.PRODUCTION;
        }

        WriteableFeatureFlags memoryFlags = new InMemoryFeatureFlags();

        try {
            setFeatureFlagsFromJsonFiles(memoryFlags, context, stage);
            // after default feature flags have been parsed, enable or disable logging
            boolean loggingAllowed = signedDebug || hasBetaStatus.isBetaCustomer();
            // This is written after the JSON files, so any value for this key in an asset is
            // overwritten. On-demand logging turns logging on without setting this flag.
            memoryFlags.put("insights.logging.forced", loggingAllowed);
            setLoggingAllowed(context, loggingAllowed || onDemandLogging.isEnabled());
        } catch (Exception e) {
            LOGGER.error("cannot create feature flags; app will crash now", e);
            // The exception is rethrown unchecked, so construction, and with it every flag binding
            // of the component, fails outright rather than yielding partial flags.
            throw new IllegalArgumentException("cannot create feature flags", e);
        }
        HierarchicalFeatureFlagSwitcher hierarchicalFeatureFlagSwitcher = new HierarchicalFeatureFlagSwitcher(memoryFlags, context);
        // Backend.environment is read through the combined view, so a value from the active
        // profile wins over the store's value when the server flags are applied.
        serverBasedFeatureFlags.applyTo(memoryFlags, stage, hierarchicalFeatureFlagSwitcher.getFeatureFlags().getString("Backend.environment"));

        if (!signedDebug) {
            featureFlagsSwitcher = new FeatureFlagsSwitcher() {

                @Override
                public String getCurrentProfile() {
                    return "PRODUCTION";
                }

                @Override
                public List<String> getProfileNames() {
                    return Collections.singletonList("PRODUCTION");
                }

                @Override
                public void switchTo(String s) {
                    // nothing to do
                }
            };
            // This resets and persists the profile as PRODUCTION, so a profile chosen earlier is
            // dropped on a build without the debug signature.
            hierarchicalFeatureFlagSwitcher.switchTo("PRODUCTION");
        } else {
            featureFlagsSwitcher = hierarchicalFeatureFlagSwitcher;
        }
        this.featureFlags = hierarchicalFeatureFlagSwitcher.getFeatureFlags();

    }

    @SuppressWarnings("java:S1181")
    @SuppressLint("PackageManagerGetSignatures")
    private boolean haveDebugSignature(Context context) throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        // GET_SIGNATURES yields the package's signing certificates. Each is hashed with SHA-256
        // and Base64-encoded without line breaks, so it compares as plain text with DEBUG_SIGNER.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

        for (Signature signature : info.signatures) {
            byte[] signatureBytes = signature.toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] mDigest = md.digest(signatureBytes);
            String s = Base64.encodeToString(mDigest, Base64.NO_WRAP);
            LOGGER.debug("app signed with " + s);
            if (DEBUG_SIGNER.equals(s)) {
                return true;
            }
        }
        return false;
    }

    private boolean isQAStage() {
        return false;
    }

    /**
     * Opens featureflags/fileName from the assets, reads it as UTF-8 and lets FeatureFlagParser
     * write its entries into memoryFlags for the given stage. Any failure, including a missing
     * asset, is wrapped in a RuntimeException that names the asset path.
     */
    private void readFile(WriteableFeatureFlags memoryFlags, FeatureFlagParser.Stage stage, AssetManager assetManager, String fileName) {
        String assetFileName = FEATUREFLAGS_DIRECTORY + '/' + fileName;
        try (InputStream is = assetManager.open(assetFileName)) {
            String fileContent;
            fileContent = StreamUtils.readToString(is, StandardCharsets.UTF_8);
            FeatureFlagParser parser = new FeatureFlagParser();
            parser.parse(memoryFlags, stage, fileContent);
        } catch (Exception e) {
            throw new RuntimeException("Cannot parse file " + assetFileName, e);
        }
    }

    /**
     * Parses each .json entry of the listing in listing order, skipping other names, and then
     * parses partner.json last if it was listed. A null listing throws; an empty listing loads no
     * flags and returns normally.
     */
    private void setFeatureFlagsFromJsonFiles(WriteableFeatureFlags memoryFlags, Context context, FeatureFlagParser.Stage stage) throws IOException {
        //generic flags will be read first
        AssetManager assetManager = context.getAssets();
        String[] result = assetManager.list(FEATUREFLAGS_DIRECTORY);
        if (null == result) {
            throw new RuntimeException("cannot find configuration assets in " + FEATUREFLAGS_DIRECTORY);
        }

        String partnerFeatureFlags = null;
        // partner flags are parsed at the end, so that they act as overrides
        for (String fileName : result) {

            if (fileName.endsWith(".json")) {
                if (PARTNER_FEATURE_FLAGS.equals(fileName)) {
                    partnerFeatureFlags = fileName;
                    continue;
                }

                readFile(memoryFlags, stage, assetManager, fileName);
            }
        }
        if (partnerFeatureFlags != null) {
            readFile(memoryFlags, stage, assetManager, partnerFeatureFlags);
        }
    }

    /**
     * When allowed, the logback root logger goes to ALL, Logger2.level to 0, and the log
     * configurator runs. Otherwise the root logger is set to OFF and Logger2.level to
     * Integer.MAX_VALUE. The cast needs logback as the slf4j binding, or it throws
     * ClassCastException.
     */
    private void setLoggingAllowed(Context context, boolean allowed) {
        ch.qos.logback.classic.Logger rootLogger = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);

        if (allowed) {
            LogHelper.disableNop();
            Logger2.level = 0;
            rootLogger.setLevel(Level.ALL);
            logConfigurator.configure(context);
        } else {
            Logger2.level = Integer.MAX_VALUE;
            rootLogger.setLevel(Level.OFF);
        }
    }

    FeatureFlags getFeatureFlags() {
        return featureFlags;
    }

    FeatureFlagsSwitcher getFeatureFlagsSwitcher() {
        return featureFlagsSwitcher;
    }
}
