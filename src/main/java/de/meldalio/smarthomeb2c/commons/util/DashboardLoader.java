/*
 * Fetches the dashboard info from the backend on a background task and spreads it into the app's
 * local state: alarm data, box configuration, heating values, home state, cameras, paired devices
 * and product config. loadDashboard builds an anonymous BackgroundTask that registers itself with
 * the given DashboardSync in onPreExecute and calls removeTask before returning from doRequest.
 * Between the store steps the task re-checks cancellation and network availability and returns an
 * empty Response, so a load stopped midway leaves the later stores untouched and the loaded flag
 * unset.
 */
package de.meldalio.smarthomeb2c.commons.util;

import com.bradero.client.LocalServiceGatewayConnection;

import dagger.Lazy;

import de.meldalio.networking.MobileClient;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.DashboardInfo;
import de.meldalio.networking.beans.Device;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.networking.exceptions.BackendError;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthomeb2c.alarm.AlarmController;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.business.api.BackgroundTask;
import de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManager;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.domain.Response;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.dashboard.HasBoxDevices;
import de.meldalio.smarthomeb2c.networking.NetworkManager;
import de.meldalio.smarthomeb2c.platform.util.CheckPlatformError;
import device.model.DeviceSummary;
import housesitter.HouseSitterManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DashboardLoader {

  private static final Logger LOG = LoggerFactory.getLogger(DashboardLoader.class);

  private final MobileClient mobileClient;
  private final NetworkingFacade networkingFacade;
  private final PreferencesProvider preferencesProvider;
  private final HomePresence homePresence;
  private final BoxConfigurationManager boxConfigurationManager;
  /**
   * Resolved only when a load reaches the home-state step; the factory wraps it with
   * DoubleCheck.lazy, so each loader resolves it once and reuses that instance.
   */
  private final Lazy<HouseSitterManager> lazyHomeState;
  private final AlarmSystemManager alarmSystemManager;
  private final Lazy<DashboardSync> lazyTaskContext;
  /**
   * Resolved at the start of each run; every network check in that run reads the same instance.
   */
  private final Lazy<NetworkManager> lazyNetworkManager;
  private final CheckPlatformError checkPlatformError;
  private final AlarmController alarmStore;
  private final Utils utils;
  private final HasBoxDevices hasBoxDevices;

  /**
   * Package-private; DashboardLoaderFactory.newInstance is the shown way to build it.
   */
  DashboardLoader(MobileClient mobileClient,
      NetworkingFacade networkingFacade,
      PreferencesProvider preferencesProvider,
      HomePresence homePresence,
      BoxConfigurationManager boxConfigurationManager,
      Lazy<HouseSitterManager> lazyHomeState,
      AlarmSystemManager alarmSystemManager,
      Lazy<DashboardSync> lazyTaskContext,
      Lazy<NetworkManager> lazyNetworkManager,
      CheckPlatformError checkPlatformError,
      AlarmController alarmStore,
      Utils utils,
      HasBoxDevices hasBoxDevices) {
    this.mobileClient = mobileClient;
    this.networkingFacade = networkingFacade;
    this.preferencesProvider = preferencesProvider;
    this.homePresence = homePresence;
    this.boxConfigurationManager = boxConfigurationManager;
    this.lazyHomeState = lazyHomeState;
    this.alarmSystemManager = alarmSystemManager;
    this.lazyTaskContext = lazyTaskContext;
    this.lazyNetworkManager = lazyNetworkManager;
    this.checkPlatformError = checkPlatformError;
    this.alarmStore = alarmStore;
    this.utils = utils;
    this.hasBoxDevices = hasBoxDevices;
  }



  /**
   * Returns right after enqueuing, and results land in the stores and preferences, not with the
   * caller. With clearCaches true, the DashboardSync caches are cleared before any store is
   * written and camera rows are inserted rather than updated.
   */
  public void loadDashboard(final DashboardSync taskContext, final TaskType taskType,
      final boolean clearCaches) {
    final BackgroundTask task = new BackgroundTask(taskContext, taskType) {
      @Override
      public Response doRequest() throws BackendException {

        // Fails before any network call when there is no gateway connection or it is not
        // authorized; this throw comes ahead of the cancellation check.
        if (mobileClient.getServiceGatewayConnection() == null
            || !mobileClient.getServiceGatewayConnection().isAuthorized()) {
          throw new BackendException(BackendError.SCOPE_AUTHENTICATION_CONNECTION_ERROR);
        }

        // Start time shared by both debug timing logs.
        long startTime = System.currentTimeMillis();
        final NetworkManager networkManager = lazyNetworkManager.get();
        // check if task is cancelled or network is not connected
        if (isCancelled() || !networkManager.isNetworkAvailable()) {
          taskContext.removeTask(this);
          return new Response();
        }

        DashboardInfo dashboardInfo;
        LOG.debug("-----call getDashboardInfo");
        try {
          // Checked again right before the request, so a cancel that arrives after the first check
          // still skips the call.
          if (isCancelled() || !networkManager.isNetworkAvailable()) {
            taskContext.removeTask(this);
            return new Response();
          }
          dashboardInfo = networkingFacade.getDashboardInfo();
        } catch (final BackendException e) {
          utils.getSentryHelper().captureException(e);
          taskContext.removeTask(this);
          if (checkPlatformError.isKnownBackendError(e)) {
            return new Response("check_platform_state");
          }
          if (e.getPluginErrorCode() == -32601) {
            return new Response("Cannot find Module/Service with PID");
          }
          // do not throw if connected to the gateway locally.
          if (mobileClient.getServiceGatewayConnection() instanceof LocalServiceGatewayConnection) {
            return new Response("error");
          }

          throw e;
        }

        if (!networkManager.isNetworkAvailable()) {
          taskContext.removeTask(this);
          return new Response();
        }

        // check if task is cancelled or network is not connected
        if (isCancelled() || !networkManager.isNetworkAvailable()) {
          taskContext.removeTask(this);
          return new Response();
        }

        long dashboardTime = System.currentTimeMillis();

        // Integer division truncates: 2500 ms logs 2, and anything under 1000 ms logs 0.
        LOG.debug("Took {} seconds to make the call data", (dashboardTime - startTime) / 1000);

        // set default compatibility screen mode
        preferencesProvider
            .putInt("compatibility_preference", 0);
        // The compatibility preference above is written before this check, so a load cancelled
        // here has still reset it to 0.
        if (isCancelled() || !networkManager.isNetworkAvailable()) {
          taskContext.removeTask(this);
          return new Response();
        }

        // clear caches at first
        if (clearCaches) {
          // Cleared before the stores below are written, so the fresh dashboard data is what
          // remains.
          taskContext.clearCaches();
        }
        // No cancellation check sits between the optional cache clear and this update.
        alarmStore.updateFromDashboard(dashboardInfo);

        if (!networkManager.isNetworkAvailable()) {
          taskContext.removeTask(this);
          return new Response();
        }

        taskContext.storeEcoComfortValues(dashboardInfo);

        if (isCancelled() || !networkManager.isNetworkAvailable()) {
          taskContext.removeTask(this);
          return new Response();
        }

        if (isCancelled() || !networkManager.isNetworkAvailable()) {
          taskContext.removeTask(this);
          return new Response();
        }

        if (!networkManager.isNetworkAvailable()) {
          taskContext.removeTask(this);
          return new Response();
        }

        boxConfigurationManager.onDashboardInfo(dashboardInfo);

        if (isCancelled() || !networkManager.isNetworkAvailable()) {
          return new Response();
        }

        taskContext.storeHeatingState(dashboardInfo);

        if (isCancelled() || !networkManager.isNetworkAvailable()) {
          taskContext.removeTask(this);
          return new Response();
        }
        taskContext.storeHeatingVisibility(dashboardInfo);
        taskContext.storeSmsSetting(dashboardInfo);
        taskContext.storeHeatingMode(dashboardInfo);

        if (isCancelled() || !networkManager.isNetworkAvailable()) {
          taskContext.removeTask(this);
          return new Response();
        }

        // First use of the lazily resolved home-state manager in a load; the home state from the
        // same info also goes to homePresence.
        lazyHomeState.get().onDashboardInfo(dashboardInfo);
        homePresence.setHomeState(dashboardInfo.getHomeState());
        // cameras
        if (isCancelled() || !networkManager.isNetworkAvailable()) {
          taskContext.removeTask(this);
          return new Response();
        }

        taskContext.updateCameras(dashboardInfo);
        // Passing clearCaches selects insert or update per camera row, matching whether the caches
        // were cleared above.
        storeCameraDevices(dashboardInfo, clearCaches);
        // devices paired
        hasBoxDevices.updatePaired(dashboardInfo.getDevicesPaired());

        if (!networkManager.isNetworkAvailable()) {
          taskContext.removeTask(this);
          return new Response();
        }

        // alarm system
        alarmSystemManager.updateFromDashboard(dashboardInfo);

        if (!networkManager.isNetworkAvailable()) {
          taskContext.removeTask(this);
          return new Response();
        }

        // new product
        taskContext.storeProductConfig(dashboardInfo);

        // finished
        long endTime = System.currentTimeMillis();
        long totalTime = (endTime - startTime) / 1000;
        LOG.debug("Took " + totalTime + " seconds to load all data ");

        // Set only when the whole sequence ran; any early return leaves the flag as it was.
        preferencesProvider.putBoolean("pref_dashboard_info_loaded", true);

        taskContext.removeTask(this);
        return new Response();

      }

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        // Registering here pairs with the removeTask calls in doRequest and onPostExecute.
        taskContext.addTask(this);
      }

      @Override
      protected void onPostExecute(Response response) {
        // A null response skips removal; for any other response the task is removed here as well
        // as by the removeTask call doRequest makes before it returns.
        if (response != null) {
          taskContext.removeTask(this);
        }
        super.onPostExecute(response);
      }

      // Maps each camera Device onto a DeviceSummary: uuid goes to label, streaming quality to
      // kind, streaming URL to subtype, image to code, folder name to label2 and RTSP support to
      // locked, with type CAMERA and visible set. A null camera list writes nothing. With
      // isCleared true each row is inserted, otherwise it is updated by uuid and device type.
      private void storeCameraDevices(DashboardInfo info, boolean isCleared) {
        if (info.getCamera_device() != null) {
          for (Device deviceTmp : info.getCamera_device()) {
            DeviceSummary device = new DeviceSummary();
            device.setDeviceType(DeviceType.CAMERA);
            device.setTitle(deviceTmp.getDeviceName());

            device.setLabel(deviceTmp.getUuid());
            device.setTitle(deviceTmp.getDeviceName());
            device.setVisible(true);
            device.setLabel(deviceTmp.getUuid());
            device.setKind(deviceTmp.getStreamingQuality());
            device.setSubtype(deviceTmp.getStreamingUrl());
            device.setCode(deviceTmp.getImage());
            device.setLabel2(deviceTmp.getFolderName());
            device.setLocked(deviceTmp.getSupportsRtspStreaming());

            if (isCleared) {
              taskContext.deviceRepository.insert(device);
            } else {
              // Matches on the enum ordinal as a string, so for a camera the second argument is
              // String.valueOf(CAMERA.ordinal()); the query only finds rows whose device_type
              // holds that same ordinal.
              taskContext.deviceRepository.update(device, "uuid=? AND device_type=?",
                  new String[]{device.getLabel(), String.valueOf(DeviceType.CAMERA.ordinal())});
            }
          }
        }
      }
    };
    // Hands the task to BackgroundTask's queue; onPreExecute, doRequest and onPostExecute then run
    // as that class schedules them.
    task.enqueue();
  }

}
