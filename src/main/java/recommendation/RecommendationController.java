/*
 * Loads the recommendation catalog from a bundled JSON asset with Gson and answers queries on it
 * as RxJava streams: categories, recommendations by id or category, priority-sorted
 * recommendations and filtered components. Component logic is delegated to
 * RecommendationComponentMapper, with the device registry's type names as the filter input. load
 * must run before any query, since data stays null until parsing and the mapper's tables are
 * filled only by load. A device-set selection is held in a field and republished through a
 * BehaviorSubject on each setSelection and applySelection, so setSelection must come first.
 */
package recommendation;


import io.reactivex.subjects.BehaviorSubject;

import android.annotation.SuppressLint;

import app.automation8.AutomationRule2;

import app.automations.AutomationRegistry;

import app.devices3.DeviceSetRegistry;

import com.google.gson.Gson;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.recommendations.Recommendation;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationCategory;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationComponent;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationData;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationNotification;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationPresence;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationTimespan;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RecommendationController {

    private final DeviceRegistry remoteControl;
    private final AutomationRegistry deviceRepository;
    private final RecommendationComponentMapper componentMapper;
    private final PreferencesProvider preferences;

    private RecommendationData data;
    private DeviceSetRegistry selection;
    /**
     * Replays the latest selection to each new subscriber of selectionChanges.
     */
    private final BehaviorSubject<DeviceSetRegistry> selectionSubject = BehaviorSubject.create();

    public RecommendationController(AutomationRegistry deviceRepository, DeviceRegistry remoteControl,
                                    RecommendationComponentMapper componentMapper, PreferencesProvider preferences) {
        this.remoteControl = remoteControl;
        this.deviceRepository = deviceRepository;
        this.componentMapper = componentMapper;
        this.preferences = preferences;
    }

    /**
     * Loads the local recommendations
     */
    public void load(AssetReader reader) throws IOException {
        // The stream is closed by parse, including when parsing fails.
        InputStream in = reader.open("recommendations/recommendations.json");
        parse(in);
        // The mapper tables are filled only here, so calling parse on its own leaves sensor icons
        // and appliance names empty.
        componentMapper.initSensorIcons();
        componentMapper.initApplianceNames();
    }

    /**
     * Parses the recommendations from a json InputStream.
     */
    public void parse(InputStream in) throws IOException {
        try {
            // A failed parse throws before the assignment, so data keeps its previous value.
            this.data = new Gson().fromJson(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)), RecommendationData.class);
            if (!preferences.isRegistered()) {
                // Remove recommendations with camera restrictions
                removeCameraRestricted();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Sets a new selection and publishes it
     */
    public void setSelection(DeviceSetRegistry selection) {
        this.selection = selection;
        selectionSubject.onNext(this.selection);
    }

    /**
     * Applies the selection changes and publishes the same selection via {@link #selectionChanges()}
     */
    public void applySelection(List<DeviceType> types, Set<String> value) {
        // The selection must already be set; the same mutated instance is published again, so
        // subscribers receive an identical reference each time.
        selection.putDeviceSet(types, value);
        selectionSubject.onNext(this.selection);
    }

    /**
     * Checks if an automation with the given name exists
     */
    private boolean hasDeviceType(String deviceTypeText) {
        for (AutomationRule2 rule : deviceRepository.getAutomations()) {
            // Compares the name against each automation's description, exactly and
            // case-sensitively.
            if (rule.getDescription().equals(deviceTypeText)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Produces a unique name by adding/incrementing a counter suffix while the name is already taken
     */
    @SuppressLint("DefaultLocale")
    public String uniqueName(String baseName) {
        baseName = componentMapper.translate(baseName);
        String name = baseName;

        int i = 0;
        // Example: if Morning and Morning 1 are taken, the loop tries Morning 1, then Morning 2,
        // and returns Morning 2; the counter is appended to the translated base, not to an earlier
        // suffix.
        while (hasDeviceType(name)) {
            // %d is formatted with the default locale, which the lint suppression accepts.
            name = String.format("%s %d", baseName, ++i);
        }
        return name;
    }

    public Observable<RecommendationCategory> categories() {
        return Observable.fromIterable(data.getCategories());
    }

    public RecommendationCategory findCategory(String category) {
        for (RecommendationCategory cat : data.getCategories()) {
            // category must be non-null; returns null when no id matches.
            if (category.equals(cat.getId())) {
                return cat;
            }
        }
        return null;
    }

    public DeviceSetRegistry getSelection() {
        return selection;
    }

    public Observable<DeviceSetRegistry> selectionChanges() {
        // hide() stops subscribers from casting the stream back to the subject and pushing values.
        return selectionSubject.hide();
    }

    public DeviceModel getDevice(String uuid) {
        return remoteControl.getDevice(uuid);
    }

    public Observable<DeviceModel> observeDevices(List<DeviceType> componentTypes) {
        // Typed devices come first, then appliance devices found by the names namesOf gives for
        // the same types; the list is emitted once as a snapshot and each model passes through
        // prepareDevice.
        List<DeviceModel> devices = remoteControl.getDevicesByTypes(componentTypes);
        devices.addAll(remoteControl.getItemDevicesByIds(componentMapper.namesOf(componentTypes)));
        return Observable.just(devices).flatMapIterable(RecommendationController::listAsIterable)
                .map(componentMapper::prepareDevice);
    }

    private static Iterable<RecommendationComponent> setAsIterable(Set<RecommendationComponent> components) throws Exception {
        return components;
    }

    public Single<List<RecommendationComponent>> getComponents(String recommendationId) {
        // Fails with NoSuchElementException when the id is unknown; otherwise keeps, in set
        // iteration order, the components for which matchesFilter returns true against the
        // registry's current type names.
        return findRecommendation(recommendationId).map(componentMapper::getComponents)
                .toObservable()
                .flatMapIterable(RecommendationController::setAsIterable)
                .filter(this::isAllowedComponent)
                .toList();
    }

    public Single<List<Recommendation>> getSortedRecommendations() {
        // Keeps recommendations for which hasNoAllowedComponent is true and orders them by
        // ascending priority, so priorities 3, 1, 2 come out as 1, 2, 3.
        return Observable.just(data)
                .flatMapIterable(RecommendationData::getRecommendations)
                .filter(this::isAllowedRecommendation)
                .sorted(RecommendationController::comparePriority)
                .toList();
    }

    public Single<Recommendation> findRecommendation(String recommendationId) {
        return Observable.just(data).flatMapIterable(RecommendationData::getRecommendations)
                .filter(item -> hasId(recommendationId, item))
                .firstOrError();
    }

    public Maybe<RecommendationNotification> getNotification(Recommendation recommendation) {
        return Maybe.just(recommendation).map(componentMapper::getNotification);
    }

    public Maybe<RecommendationPresence> getPresence(Recommendation recommendation) {
        return Maybe.just(recommendation).map(componentMapper::getPresence);
    }

    public Single<List<RecommendationTimespan>> getTimespans(Recommendation recommendation) {
        return Single.just(recommendation).map(componentMapper::getTimespans);
    }

    public Single<List<Recommendation>> getRecommendationsByCategory(String category) {
        return Observable.just(data).flatMapIterable(RecommendationData::getRecommendations)
                .filter(x -> hasCategory(category, x)).toList();
    }

    public int countByCategory(String category) {
        int count = 0;
        for (Recommendation next : data.getRecommendations()) {
            // Counts over every loaded recommendation, without the filter that
            // getSortedRecommendations applies.
            if(next.getCategory().equals(category)) {
                count++;
            }
        }
        return count;
    }

    public boolean isSelectionComplete() {
        // True when every device set is non-empty, including when there are no sets; the selection
        // must be set first.
        for (Set<String> value : selection.getDeviceSets().values()) {
            if(value.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static Iterable<DeviceModel> listAsIterable(List<DeviceModel> devices) throws Exception {
        return devices;
    }

    private static boolean hasCategory(String category, Recommendation x) throws Exception {
        return category.equals(x.getCategory());
    }

    private static boolean hasId(String recommendationId, Recommendation item) throws Exception {
        return recommendationId.equals(item.getId());
    }

    private boolean isAllowedRecommendation(Recommendation next) throws Exception {
        return componentMapper.hasNoAllowedComponent(next, remoteControl.getDeviceTypeNames());
    }

    private static int comparePriority(Recommendation r1, Recommendation r2) {
        return r1.getPriority() - r2.getPriority();
    }

    private boolean isAllowedComponent(RecommendationComponent component) throws Exception {
        return componentMapper.matchesFilter(component, remoteControl.getDeviceTypeNames());
    }

    /**
     * Removes all recommendations with camera restrictions
     */
    private void removeCameraRestricted() {
        // Removing through the iterator avoids ConcurrentModificationException and needs the list
        // Gson built to be mutable.
        for (Iterator<Recommendation> iterator = data.getRecommendations().iterator(); iterator.hasNext(); ) {
            if (iterator.next().hasCameraRestrictions()) {
                iterator.remove();
            }
        }
    }

    /**
     * Lets load read the catalog from any source that can open a relative path; the returned
     * stream is closed by parse.
     */
    public interface AssetReader {
        /**
         * Opens a resource under the given relative path as InputStream
         */
        InputStream open(String relativePath);
    }
}
