/*
 * Keeps the box location, the sunrise and sunset times and the time zone in local storage, and
 * keeps the location in step with the backend. Location rows come from observeBoxLocation: it
 * fetches dashboard info, onDashboardInfo replaces the stored BOX_LOCATION row, and loadLocation
 * reads that row back. saveLocation sends a location to the backend and, once that completes,
 * loadHomeboxProperties stores the time zone in preferences and replaces the SUNRISE_SUNSET row.
 * Every row is selected by the ordinal of its ConfigType in the "type" column, so changing the
 * order of that enum changes which stored rows are found. queryRuntimeVersion asks the gateway for
 * the runtime bundle status and saves the version string in preferences.
 */
package de.meldalio.smarthomeb2c.commons.business.api;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.squareup.otto.Bus;

import dagger.Lazy;

import de.meldalio.networking.MobileClient;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.BoxConfiguration;
import de.meldalio.networking.beans.DashboardInfo;
import de.meldalio.smarthome.gwcomm.bundle.BundleCaller;
import de.meldalio.smarthomeb2c.commons.domain.BoxLocation;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import app.database.device.ConfigurationValueMapper;
import app.database.device.EntityDao;
import app.device.model.ConfigurationValue;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Offers high-level API methods for managing box configuration settings.
 */
public class BoxConfigurationManager extends BaseTaskService {

    private static final Logger log = LoggerFactory.getLogger(BoxConfigurationManager.class);

    private final Lazy<DashboardSync> lazyManager;

    /**
     * One DAO holds all configuration rows; every query and write here filters with "type=?" and a
     * ConfigType ordinal, and reads take the first matching row.
     */
    private final EntityDao<ConfigurationValue> boxConfigDao;
    private final PreferencesProvider preferences;
    private final MobileClient mobileClient;
    private final Utils utils;
    /**
     * Used only by getBoxLocation; the other methods report through utils.getSentryHelper().
     */
    private final SentryHelper sentry;

    /**
     * The DAO is built here from the Sentry helper that utils holds, not from the separate sentry
     * argument; sessionManager is only passed on to the base class.
     */
    BoxConfigurationManager(Context context, Lazy<DashboardSync> dashBoardManager,
                            NetworkingFacade networkingFacade, MobileClient mobileClient, Bus bus,
                            NetworkManager networkManager, PreferencesProvider preferences,
                            Lazy<DashboardLoader> sessionManager,
                            Utils utils, SentryHelper sentry) {
        super(context, networkingFacade, bus, networkManager, sessionManager, utils);
        boxConfigDao = new EntityDao<>(new ConfigurationValueMapper(), utils.getSentryHelper());
        this.lazyManager = dashBoardManager;
        this.mobileClient = mobileClient;
        this.preferences = preferences;
        this.utils = utils;
        this.sentry = sentry;
    }

    /**
     * String.format writes a null argument as the text "null"; this keeps that word out of the
     * city string.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Any failure, such as a response that is not an object, has no "Version" member or has a
     * non-string value, yields "N/A". The subscriber then stores "N/A" and its error path is not
     * reached.
     */
    private static String extractVersion(JsonElement bundleResponse) throws Exception {
        try {
            return bundleResponse.getAsJsonObject().get("Version").getAsString();
        } catch (Exception ex) {
            return "N/A";
        }
    }

    private void storeLocation(DashboardInfo dashboard) {
        ConfigurationValue loc = new ConfigurationValue();
        String city = dashboard.getCity();
        if(city != null) {
            try {
                // For example "Bad%20Homburg" becomes "Bad Homburg"; if decoding fails the raw
                // value is kept and used below.
                city = URLDecoder.decode(city, "UTF-8");
            } catch (UnsupportedEncodingException ue) {
                utils.getSentryHelper().captureExceptionWithMessage(ue, "Could not decode city");
                log.error("Could not decode city");
            }

            if(city.length() > 0) {
                loc.setName(city);
            }
        }

        String lat = dashboard.getLatitude();
        if(lat != null && lat.length() > 0) {
            loc.setSecondValue(lat);
        }

        String lon = dashboard.getLongitude();
        if(lon != null && lon.length() > 0) {
            loc.setThirdValue(lon);
        }

        String zip = dashboard.getPostcode();
        if(zip != null && zip.length() > 0) {
            loc.setFourthValue(zip);
        }

        // Store entity to DB
        ConfigurationValue.ConfigType type = ConfigurationValue.ConfigType.BOX_LOCATION;
        loc.setType(type);
        // Name, latitude and longitude must all be present, while the postcode is optional.
        // Because onDashboardInfo clears the row first, incomplete dashboard data leaves no
        // location row at all.
        if(loc.getName() == null || loc.getSecondValue() == null || loc.getThirdValue() == null) {
            return;
        }
        // Replaces the row of this type if one exists, otherwise inserts it, so at most one
        // location row is written here.
        boxConfigDao.updateOrInsert(loc, "type=?", new String[] { String.valueOf(type.ordinal()) });
    }

    /**
     * The sunrise goes into the first value and the sunset into the second; the row is written
     * only when both are non-empty.
     */
    private void storeSunTimes(DashboardInfo dashboard) {
        ConfigurationValue times = new ConfigurationValue();
        String sunrise = dashboard.getSunrise();
        if(sunrise !=null && sunrise.length() > 0) {
            times.setValue(sunrise);
        }

        String sunset = dashboard.getSunset();
        if(sunset !=null && sunset.length() > 0)
            times.setSecondValue(sunset);

        // Store entity to DB
        ConfigurationValue.ConfigType type = ConfigurationValue.ConfigType.SUNRISE_SUNSET;
        times.setType(type);
        if(times.getValue() == null || times.getSecondValue() == null) {
            return;
        }
        boxConfigDao.updateOrInsert(times, "type=?", new String[] { String.valueOf(type.ordinal()) });
    }

    private void storeDashboard(DashboardInfo dashboard) {
        // Store timezone
        storeTimezone(dashboard);
        // Runs after the time zone is stored; the time zone is set regardless of whether the sun
        // times are complete.
        refreshSunTimes(dashboard);
    }

    private void refreshSunTimes(DashboardInfo dashboard) {
        // Deleting first means that new data missing either time removes the old times instead of
        // leaving them in place.
        boxConfigDao.delete("type=?", new String[] { String.valueOf(ConfigurationValue.ConfigType.SUNRISE_SUNSET.ordinal()) });
        storeSunTimes(dashboard);
    }

    private void storeTimezone(DashboardInfo dashboard) {
        String timezone = dashboard.getTz();
        preferences.setTimeZone(timezone);
    }

    private void clearLocation() {
        boxConfigDao.delete("type=?", new String[] { String.valueOf(ConfigurationValue.ConfigType.BOX_LOCATION.ordinal()) });
    }

    /**
     * Joins the parts as "region country, zip name, city". For example "Bavaria", "DE", "80331",
     * "Home" and "Munich" give "Bavaria DE, 80331 Home, Munich", and all-null parts give " ,  , ".
     * The position must be set, or reading its longitude throws.
     */
    private BoxConfiguration toBoxConfiguration(BoxLocation boxLocation) {
        String cityString = String.format(Locale.getDefault(), "%s %s, %s %s, %s",
                                          orEmpty(boxLocation.getRegion()),
                                          orEmpty(boxLocation.getCountry()),
                                          orEmpty(boxLocation.getZipCode()),
                                          orEmpty(boxLocation.getName()),
                                          orEmpty(boxLocation.getCity()));
        BoxConfiguration boxConfig = new BoxConfiguration();
        boxConfig.setCity(cityString);
        boxConfig.setPostcode(boxLocation.getZipCode());
        LatLng position = boxLocation.getPosition();
        boxConfig.setLongitude(Double.toString(position.longitude));
        boxConfig.setLatitude(Double.toString(position.latitude));
        return boxConfig;
    }

    private void handleHomeboxError(Throwable error) {
        // Tags the report with a fixed marker in the user id field before capturing the error.
        utils.getSentryHelper().setUserId("handleHomeboxPropertiesCallError");
        utils.getSentryHelper().captureException(error);
    }

    private static void noOp() throws Exception {
        // Do nothing
    }

    /**
     * sendLocation runs through the async transformer, and the properties reload starts only after
     * the send completes. A send failure goes to handleHomeboxError and skips the reload. The
     * Disposable that the reload returns is discarded, so disposing the returned Disposable does
     * not cancel a reload that has already started.
     */
    public Disposable saveLocation(BoxLocation boxLocation) {
        return Completable.fromAction(() -> sendLocation(boxLocation))
                                                .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                                                .doOnComplete(this::loadHomeboxProperties)
                                                .subscribe(() -> noOp(), (error) -> handleHomeboxError(error));
    }

    Disposable queryRuntimeVersion() {
        String serviceId = "com.bradero.extension.diagnostic.manager.DiagnosticsManager";
        String action = "getBundleStatus";
        String symbolicName = "com.bradero.runtime.version";
        // Calls the diagnostics service over the box's JSON-RPC channel for the status of the
        // runtime version bundle; errors from the call are only reported to Sentry.
        return new BundleCaller(mobileClient.getBraderoJsonRpcCaller())
                .call(serviceId, action, JsonElement.class, symbolicName)
                .compose(utils.getRxUtils().getAsyncSingleTransformer())
                .map((bundleResponse) -> extractVersion(bundleResponse))
                .subscribe(preferences::setVersion,
                        utils.getSentryHelper()::captureException);
    }

    /**
     * The argument is ignored; the stored row is read back, so the value emitted is what
     * onDashboardInfo just wrote. When no valid row exists, the stream completes without an item.
     */
    private ObservableSource<BoxLocation> loadLocation(DashboardInfo unused) throws Exception {
        BoxLocation boxLocation = getBoxLocation();
        return (boxLocation == null) ? Observable.empty() : Observable.just(boxLocation);
    }

    public BoxLocation getBoxLocation() {
        // Only the name and the position are filled from the first row; the postcode stored in the
        // fourth value is not read back.
        List<ConfigurationValue> res = boxConfigDao.find(new String[] {String.valueOf(ConfigurationValue.ConfigType.BOX_LOCATION.ordinal()) }, "type=?");
        if (res == null || res.isEmpty()) {
            return null;
        } else {
            BoxLocation location = new BoxLocation();
            ConfigurationValue value = res.get(0);
            location.setName(value.getName());
            try {
                location.setPosition(new LatLng(Double.parseDouble(value.getSecondValue()),
                                                Double.parseDouble(value.getThirdValue())));
            } catch (Exception ex) {
                // Null or non-numeric coordinates are reported with both raw values and give null,
                // so hasBoxLocation returns false for such a row.
                sentry.captureExceptionWithMessage(ex, "Invalid coordinates: " + value.getSecondValue() + " / " + value.getThirdValue());
                return null;
            }

            return location;
        }
    }

    private DashboardInfo fetchHomeboxProperties() throws Exception {
        return networkingFacade.getHomeboxProperties();
    }

    private DashboardInfo fetchDashboardInfo() throws Exception {
        return networkingFacade.getDashboardInfo();
    }

    private void sendLocation(BoxLocation boxLocation) throws Exception {
        networkingFacade.sendBoxLocation(toBoxConfiguration(boxLocation));
    }

    public String getStoredLocationName() {
        List<ConfigurationValue> res = boxConfigDao.find(new String[] { String.valueOf(ConfigurationValue.ConfigType.BOX_LOCATION.ordinal()) }, "type=?");
        // Gives "" when there is no row or the name is empty. Unlike getBoxLocation, it does not
        // check the coordinates.
        return ((res == null) || (res.size() < 1)) || utils.getStringUtils().isEmpty(res.get(0).getName()) ? "" : res.get(0).getName();
    }

    Disposable loadHomeboxProperties() {
        // The fetch runs through the async observable transformer; a stored dashboard replaces the
        // time zone and the sun times.
        return Observable.fromCallable(() -> fetchHomeboxProperties())
                         .compose(utils.getRxUtils().getAsyncObservableTransformer())
                         .subscribe((dashboard) -> storeDashboard(dashboard), (error) -> handleHomeboxError(error));
    }

    public int getSunsetMinutes() {
        ConfigurationValue sunTimes = getSunTimes();
        if(sunTimes == null) {
            return 0;
        }
        // Expects "HH:mm" in the row's first value, for example "18:30" gives 18 * 60 + 30 = 1110.
        // No row gives 0, and a malformed value throws.
        String[] timeArr = sunTimes.getValue().split(":");
        return Integer.parseInt(timeArr[0]) * 60 + Integer.parseInt(timeArr[1]);
    }

    /**
     * Gives the first SUNRISE_SUNSET row, or null when there is none.
     */
    public ConfigurationValue getSunTimes() {
        List<ConfigurationValue> res = boxConfigDao.find(new String[] { String.valueOf(ConfigurationValue.ConfigType.SUNRISE_SUNSET.ordinal()) }, "type=?" );
        if (res != null && !res.isEmpty()) {
            return res.get(0);
        } else {
            return null;
        }
    }

    public int getSunriseMinutes() {
        ConfigurationValue sunTimes = getSunTimes();
        if(sunTimes == null) {
            return 0;
        }
        // Same parsing applied to the row's second value, for example "06:15" gives 6 * 60 + 15 =
        // 375.
        String[] timeArr = sunTimes.getSecondValue().split(":");
        return Integer.parseInt(timeArr[0]) * 60 + Integer.parseInt(timeArr[1]);
    }

    public Observable<BoxLocation> observeBoxLocation() {
        // No scheduler is applied, so the blocking fetch runs on the subscriber's thread. doOnNext
        // stores the location before flatMap reads it back, so the two steps must stay in this
        // order.
        return Observable.fromCallable(() -> fetchDashboardInfo())
                         .doOnNext(this::onDashboardInfo)
                         .flatMap((dashboardInfo) -> loadLocation(dashboardInfo));
    }

    public void onDashboardInfo(DashboardInfo dashboard) {
        // Clearing first means that a dashboard without complete coordinates removes the previous
        // location.
        clearLocation();
        storeLocation(dashboard);
    }

    public boolean hasBoxLocation() {
        // True only when a row exists and its coordinates parse as numbers.
        return getBoxLocation() != null;
    }
}
