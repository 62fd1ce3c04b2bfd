/*
 * Checks which plugin applications are installed on a gateway and whether their ids match this
 * app's client id. checkInstallation fetches the install statuses from GatewayActivationApi and
 * flatMaps them into checkStatuses. checkStatuses uses isInstalled to decide which entries count
 * and resolveAppName to name an offending app, then wraps a PluginCheckResult in a Single. The
 * client id string is read from the string resources on every id comparison.
 */
package de.meldalio.smarthomeb2c.commons.util;

import com.bradero.client.utils.StringUtils;

import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.ApplicationStatus;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GatewayActivationApi;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.resources.StringResources;

public class CheckPluginApplication {
    private static final Logger log = LoggerFactory.getLogger(CheckPluginApplication.class);

    private final GatewayActivationApi api;
    private final StringResources resourceProvider;

    /**
     * Maps a known application id to an app name; any id missing here resolves to the fallback
     * name in resolveAppName.
     */
    private static final Map<String, String> packageMappings = new HashMap<String, String>() {{
        put("de.meldalio.smarthomeb2c.core", "de.meldalio.smarthomeb2c");
    }};

    public CheckPluginApplication(GatewayActivationApi api, StringResources resourceProvider) {
        this.api = api;
        this.resourceProvider = resourceProvider;
    }

    private List<ApplicationStatus> filterInstalled(List<ApplicationStatus> applications) {
        List<ApplicationStatus> installedApplications = new ArrayList<>();
        for (ApplicationStatus applicationStatus : applications) {
            if (isInstalled(applicationStatus)) {
                installedApplications.add(applicationStatus);
            }
        }
        return installedApplications;
    }

    private String resolveAppName(String applicationId) {
        String appName = packageMappings.get(applicationId);

        // An id with no mapping, or one mapped to an empty string, yields the fixed name
        // NoAppInstalled; for example, every id other than the core one does.
        if (StringUtils.isEmpty(appName)) {
            return "NoAppInstalled";
        } else {
            return appName;
        }
    }

    /**
     * A null or empty list, or only uninstalled apps, counts as correct. With one installed app,
     * only whether its id contains the client id string is checked.
     */
    private Single<PluginCheckResult> checkStatuses(List<ApplicationStatus> applications) {
        if (applications == null || applications.isEmpty()) {
            log.debug("No plugin applications available");
            return Single.just(new PluginCheckResult(true));
        } else if (applications.size() == 1) {
            // Unlike the multi-app branch, this result carries the resolved name and software name
            // even when the check passes.
            final ApplicationStatus app = applications.get(0);
            log.debug("One plugin application available: " + app.getApplicationId());
            return Single.just(
                    new PluginCheckResult(
                            resolveAppName(app.getApplicationId()),
                            app.getSoftware().getName(),
                            !isInstalled(app) || app.getApplicationId().contains(resourceProvider.getString(R.string.client_id))
                    )
            );
        } else {
            log.debug("Multiple plugin applications available");
            // Uninstalled entries are dropped first, so they can never fail the check.
            List<ApplicationStatus> installedApplications = filterInstalled(applications);
            if (installedApplications.isEmpty()) {
                log.debug("No plugin applications installed");
                return Single.just(new PluginCheckResult(true));
            }
            // Stops at the first installed app whose id lacks the client id, so the result names
            // only that app. For example, installed ids [one containing the client id, then B
            // without it] give B with correct set to false.
            for (ApplicationStatus application : installedApplications) {
                if (!application.getApplicationId().contains(resourceProvider.getString(R.string.client_id))) {
                    log.debug("Wrong plugin application installed: " + application.getApplicationId());
                    return Single.just(
                            new PluginCheckResult(
                                    resolveAppName(application.getApplicationId()),
                                    application.getSoftware().getName(),
                                    false
                            )
                    );
                }
            }
            log.debug("NO wrong plugin application installed");
            return Single.just(new PluginCheckResult(true));
        }
    }

    private boolean isInstalled(ApplicationStatus applicationStatus) {
        // The comparison ignores case, so "installed" counts too; any other status, null included,
        // counts as not installed.
        return "Installed".equalsIgnoreCase(applicationStatus.getInstallStatus()) ||
                "InstalledAndUpdateAvailable".equalsIgnoreCase(applicationStatus.getInstallStatus());
    }

    public Single<PluginCheckResult> checkInstallation(final String gatewayId) {
        // Each status list from the API becomes one result; an error from the API passes through
        // without reaching checkStatuses.
        return api.getAppInstallationStatus(gatewayId)
                .flatMap(this::checkStatuses);
    }


    public static class PluginCheckResult {
        PluginCheckResult(String appName, String appSytemName, boolean correct) {
        }

        PluginCheckResult(boolean correct) {
        }
    }
}
