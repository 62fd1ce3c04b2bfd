/*
 * Keeps the favorite item ids in step between local preferences and a cloud folder named
 * "Favorites", and signals when the favorites feature can be enabled. loadFolders fetches all
 * folders asynchronously and hands them to onFoldersLoaded, which copies that folder's ordering
 * string and id into preferences or, if no such folder exists, creates it and stores the new id.
 * The enabled flag turns true only after folders have loaded and the shared cloud-ready LiveData
 * reads true; reset clears it. The remaining getters pass through to device, scene, presence and
 * cloud-session sources.
 */
package app.favorites2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dashboard.DashboardItem;
import app.presence.state.PresenceState;
import app.presence.state.PresenceStateRepository;

import com.squareup.otto.Bus;

import dagger.Lazy;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.FolderEntry;
import de.meldalio.networking.beans.FolderItem;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.RoomModel;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.commons.business.api.BaseTaskService;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FavoritesManager extends BaseTaskService {

    private final CloudStorageSession cloudSession;
    private final MutableLiveData<Boolean> enabledState;
    private final MutableLiveData<Boolean> cloudReadyState;
    /**
     * Ids in stored order; getFavoriteIds and folderNames expose this same list, which
     * updateFavorites refills in place while onFoldersLoaded replaces it with a new list.
     */
    private List<String> favoriteIds;
    private MutableLiveData<List<String>> folderNames = new MutableLiveData<>();
    /**
     * Set by onFoldersLoaded and cleared by reset; publishEnabledState requires it to be true.
     */
    private boolean favoritesReady;
    private PreferencesProvider preferences;
    private DeviceRegistry deviceRepository;
    private PresenceStateRepository pluginStore;

    public FavoritesManager(Context context, Bus bus, NetworkManager networkManager, Lazy<DashboardLoader> lazyUtils, Utils utils, NetworkingFacade networkingFacade,
                            PresenceStateRepository pluginStore, DeviceRegistry registry, PreferencesProvider preferences,
                            CloudStorageSession storageSession, MutableLiveData<Boolean> configEnabled, MutableLiveData<Boolean> cloudReady) {
        super(context, networkingFacade, bus, networkManager, lazyUtils, utils);
        this.pluginStore = pluginStore;
        deviceRepository = registry;
        this.preferences = preferences;
        cloudSession = storageSession;
        favoriteIds = loadFavoriteIds();
        enabledState = configEnabled;
        cloudReadyState = cloudReady;

        folderNames.setValue(favoriteIds);

        // observeForever must be called on the main thread, so the subscription is posted to the
        // main looper rather than made inline.
        new Handler(Looper.getMainLooper()).post(() -> observeCloudReady(cloudReady));
    }

    private Observable<String> createFolderNameObservable() {
        return Observable.fromCallable(this::createFavoritesFolder);
    }

    private List<String> loadFavoriteIds() {
        String stored = preferences.getString("favorites", "");
        // Ids are comma separated; String.split drops trailing empty strings, so "a,b," from
        // joinIds reads back as [a, b], and an empty value gives an empty list. Copying into a
        // LinkedList makes the fixed-size Arrays.asList result growable, which updateFavorites
        // needs.
        List<String> ids = TextUtils.isEmpty(stored) ? new LinkedList<>() : new LinkedList<>(Arrays.asList(stored.split(",")));
        return ids;
    }

    private String joinIds(List<String> ids) {
        String stored;

        StringBuilder sb = new StringBuilder();

        // Every id gets a trailing comma, e.g. [a, b] becomes "a,b,"; loadFavoriteIds tolerates
        // the final comma.
        for (String id : ids) {
            sb.append(id);
            sb.append(',');
        }
        stored = sb.toString();
        return stored;
    }

    private void publishEnabledState() {
        // Sets true only when both LiveData values are present, folders have loaded, the cloud is
        // ready and the flag is still false, so repeated calls do not re-emit true.
        if (cloudReadyState.getValue() != null && enabledState.getValue() != null && favoritesReady && cloudReadyState.getValue() && !enabledState.getValue()) {
            enabledState.setValue(true);
        }
    }

    private String createFavoritesFolder() throws Exception {
        return networkingFacade.addNewFolder("Favorites");
    }

    private void saveFavoritesFolderId(String newFolder) throws Exception {
        preferences.putString("favorites_folder_id", newFolder);
    }

    private void onCloudReady(Boolean ready) {
        publishEnabledState();
    }

    private void observeCloudReady(MutableLiveData<Boolean> observable) {
        observable.observeForever((ready) -> onCloudReady(ready));
    }

    private void applyFolderProperties(String folderId, String order, List<FolderEntry> entries) throws Exception {
        networkingFacade.setFolderProperties(folderId, null, order, entries);
    }

    public Completable saveFolderEntries(List<FolderEntry> entries) {
        // The folder id is read when the Completable is built, not when it is subscribed, and is
        // null if none has been stored yet.
        String folderId = preferences.getString("favorites_folder_id", null);

        StringBuilder builder = new StringBuilder();
        for (FolderEntry fe : entries) {
            // Ids are joined without a trailing comma, e.g. entries a and b give the order "a,b";
            // an empty list gives "".
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(fe.getId());
        }
        String order = builder.toString();

        return Completable.fromAction(() -> applyFolderProperties(folderId, order, entries));
    }

    public void updateFavorites(List<FolderEntry> favorites) {
        // Clears and refills the same list object, so holders of getFavoriteIds see the change;
        // the new ids are then saved and re-published.
        favoriteIds.clear();
        for (FolderEntry entry : favorites) {
            favoriteIds.add(entry.getId());
        }
        preferences.putString("favorites", joinIds(favoriteIds));
        folderNames.setValue(favoriteIds);
    }

    public LiveData<Boolean> getCloudStorageState() {
        return cloudSession.getLoggedIn();
    }

    public LiveData<Map<String, Set<DeviceModel>>> getDeviceGroups() {
        return deviceRepository.getRoomDevicesLiveData();
    }

    public List<String> getFavoriteIds() {
        return favoriteIds;
    }

    public MutableLiveData<List<String>> getFolderNames() {
        return folderNames;
    }

    public String resolveItemType(String id, String type) {
        // Types other than DEVICE are returned unchanged; a DEVICE whose registry entry is an
        // ITEM_DEVICE becomes "ITEM", and an unknown id stays DEVICE.
        if (!DashboardItem.ItemType.DEVICE.toString().equals(type)) {
            return type;
        }

        DeviceModel device = deviceRepository.getDevice(id);

        if (device != null && device.getType() == DeviceType.ITEM_DEVICE) {
            return "ITEM";
        } else {
            return DashboardItem.ItemType.DEVICE.toString();
        }
    }

    public Observable<List<FolderItem>> listFolders() {
        return Observable.fromCallable(networkingFacade::listAllFolders);
    }

    public String getDeviceLabel(String uuid) {
        RoomModel room = deviceRepository.getScene(uuid);
        // The uuid is looked up as a scene; the result is its name, or an empty string when none
        // is found.
        return room == null ? "" : room.getName();
    }

    public LiveData<Map<String, PresenceState>> getPluginStates() {
        return pluginStore.observeStates();
    }

    public void onFoldersLoaded(List<FolderItem> items) {
        boolean found = false;
        for (FolderItem item : items) {
            // Each folder named "Favorites" is applied in turn, so if there are several, the last
            // one in the list wins.
            if ("Favorites".equals(item.getName())) {
                found = true;

                preferences.putString("favorites", item.getOrderingCriteria());
                preferences.putString("favorites_folder_id", item.getId());
                favoriteIds = loadFavoriteIds();
                folderNames.setValue(favoriteIds);
            }
        }

        // With no such folder, one is created asynchronously and its id is stored when the call
        // returns; errors go to the error logger.
        if (!found) {
            compositeDisposable.add(createFolderNameObservable().compose(utils.getRxUtils().getAsyncObservableTransformer())
                    .subscribe((id) -> saveFavoritesFolderId(id), utils.getSentryHelper()::logError));
        }

        // Marked ready at once, even while folder creation may still be pending.
        favoritesReady = true;
        publishEnabledState();
    }

    public void loadFolders() {
        compositeDisposable.add(listFolders()
                .compose(utils.getRxUtils().getAsyncObservableTransformer())
                .subscribe(this::onFoldersLoaded, utils.getSentryHelper()::logError));
    }

    public void reset() {
        // Readiness must be re-established by another onFoldersLoaded before the flag can turn
        // true again.
        this.favoritesReady = false;
        enabledState.setValue(false);
    }
}
