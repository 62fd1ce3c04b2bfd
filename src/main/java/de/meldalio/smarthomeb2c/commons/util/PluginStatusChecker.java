/*
 * Checks which plugin applications a gateway reports for a serial number and turns that list into
 * a PluginStatus telling whether the installed plugin matches the id configured in string
 * resources. getPluginStatus fetches the installation list as a Single and flatMaps it into
 * buildPluginStatus, which relies on isInstalled, filterInstalled and resolveApplicationId to
 * build the result. Errors from the gateway call pass through the Single without reaching
 * buildPluginStatus.
 */
package de.meldalio.smarthomeb2c.commons.util;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.ApplicationStatus;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GatewayActivationApi;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import resources.ResourceIds;
import app.resources.StringResources;

public class PluginStatusChecker {

  private static final Logger LOG =
      LoggerFactory.getLogger(PluginStatusChecker.class);

  /**
   * Double-brace initialisation creates an anonymous HashMap subclass holding one alias, read only
   * by resolveApplicationId.
   */
  private static final Map<String, String> packageAliases = new HashMap<String, String>(){
    {
      put("de.meldalio.smarthomeb2c.core", "de.meldalio.smarthomeb2c");
    }
  };
  
  private final GatewayActivationApi gatewayActivationApi;
  private final StringResources preferences;

  public PluginStatusChecker(GatewayActivationApi gatewayActivationApi, StringResources preferences) {
    this.gatewayActivationApi = gatewayActivationApi;
    this.preferences = preferences;
  }

  public Single<PluginStatus> getPluginStatus(String sn) {
    return gatewayActivationApi
        .getAppInstallationStatus(sn)
        .flatMap(this::buildPluginStatus);
  }

  private List<ApplicationStatus> filterInstalled(List<ApplicationStatus> appList) {
    final List<ApplicationStatus> installedList = new ArrayList<>();

    for (final ApplicationStatus application : appList) {
      if (isInstalled(application))
        installedList.add(application);
    }
    return installedList;
  }

  private boolean isInstalled(ApplicationStatus application) {
    // The comparison ignores case, so "installed" counts too, and an app with an update pending
    // also counts as installed.
    return "Installed".equalsIgnoreCase(application.getInstallStatus()) ||
        "InstalledAndUpdateAvailable".equalsIgnoreCase(application.getInstallStatus());
  }

  /**
   * Maps an id through packageAliases: the one alias turns the id ending in ".core" into the same
   * package without that suffix, and a lookup that gives an empty result is reported as
   * NO_APPLICATION.
   */
  private String resolveApplicationId(String applicationId) {
    String resolvedApplicationId = packageAliases.get(applicationId);
    return com.bradero.client.utils.StringUtils.isEmpty(resolvedApplicationId) ? PluginStatus.NO_APPLICATION : resolvedApplicationId;
  }

  /**
   * An empty or null list counts as correct. A single entry counts as correct when it isn't
   * installed; else its id is matched against the configured plugin id. With several entries, only installed apps are
   * checked, and the first non-matching one is reported as incorrect.
   */
  private Single<PluginStatus> buildPluginStatus(List<ApplicationStatus> appList) {
    if (appList == null || appList.isEmpty()) {
      LOG.debug("No plugin applications available");
      return Single.just(new PluginStatus(true));
    }

    if (appList.size() == 1) {
      final ApplicationStatus application = appList.get(0);
      LOG.debug("One plugin application available: " + application.getApplicationId());
      // The match is a substring test: with configured id "a.b", both "a.b" and "a.b.extra" count
      // as correct. The software name is read even when the app is not installed.
      return Single.just(new PluginStatus(
          resolveApplicationId(application.getApplicationId()),
          application.getSoftware().getName(),
          !isInstalled(application) || application.getApplicationId().contains(preferences.getString(ResourceIds.plugin_application_id))
      ));
    }

    LOG.debug("Multiple plugin applications available");

    final List<ApplicationStatus> installedApps = filterInstalled(appList);

    // Several entries with none installed counts as correct, the same as an empty list.
    if (installedApps.isEmpty()) {
      LOG.debug("No plugin applications installed");
      return Single.just(new PluginStatus(true));
    }

    // Stops at the first installed app whose id lacks the configured id; later apps are not
    // checked.
    for (final ApplicationStatus application : installedApps) {
      if (!application.getApplicationId().contains(preferences.getString(ResourceIds.plugin_application_id))) {
        LOG.debug("Wrong plugin application installed: " + application.getApplicationId());
        return Single.just(new PluginStatus(
            resolveApplicationId(application.getApplicationId()),
            application.getSoftware().getName(),
            false));
      }
    }

    LOG.debug("NO wrong plugin application installed");
    return Single.just(new PluginStatus(true));
  }

  /**
   * Immutable result; the one-argument constructor fills both the id and the name with
   * NO_APPLICATION.
   */
  public static class PluginStatus {
    static final String NO_APPLICATION = "NoAppInstalled";

    private final String applicationId;
    private final String softwareName;
    private final boolean correct;

    PluginStatus(String applicationId, String softwareName, boolean correct) {
      this.applicationId = applicationId;
      this.softwareName = softwareName;
      this.correct = correct;
    }

    PluginStatus(boolean correct) {
      this.applicationId = NO_APPLICATION;
      this.softwareName = NO_APPLICATION;
      this.correct = correct;
    }
    
  }
}
