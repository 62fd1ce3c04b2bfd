/*
 * Dagger factory for HomeStateManager in which each of the seven providers supplies one
 * constructor argument, in the same order as the HomeStateManager constructor. get() resolves
 * every provider and constructs a new manager on each call. Each result therefore has its own
 * current rule, saved-rule stack and catalog, and needs its own loadConfig call before its lookups
 * work.
 */
package analytics;

import app.automation.items.AutomationCopier;
import app.automation.items.AutomationNameGenerator;
import app.automations.AutomationRegistry;
import app.resources.HomeStrings;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import trigger.mapping.JsonParser2;
import dagger.internal.Provider;

import dagger.internal.Factory;

@SuppressWarnings("unused")
public final class HomeStateManagerFactory implements Factory<HomeStateManager> {
    private final Provider<AutomationRegistry> storageProvider;

    /**
     * Supplies the DeviceRegistry that becomes the manager's deviceRepo, used for device lookups
     * and type filtering.
     */
    private final Provider<DeviceRegistry> remoteProvider;

    /**
     * Supplies the HomeStrings object from which the manager takes the system room name.
     */
    private final Provider<HomeStrings> roomProvider;

    private final Provider<JsonParser2> configParserProvider;

    private final Provider<PreferencesProvider> preferencesProvider;

    /**
     * Supplies the copier the manager uses for device copies and for the rule copies made in
     * pushState and loadState.
     */
    private final Provider<AutomationCopier> deviceMapperProvider;

    private final Provider<AutomationNameGenerator> nameProvider;

    public HomeStateManagerFactory(Provider<AutomationRegistry> storageProvider, Provider<DeviceRegistry> remoteProvider, Provider<HomeStrings> roomProvider, Provider<JsonParser2> configParserProvider, Provider<PreferencesProvider> preferencesProvider, Provider<AutomationCopier> deviceMapperProvider, Provider<AutomationNameGenerator> nameProvider) {
        this.storageProvider = storageProvider;
        this.remoteProvider = remoteProvider;
        this.roomProvider = roomProvider;
        this.configParserProvider = configParserProvider;
        this.preferencesProvider = preferencesProvider;
        this.deviceMapperProvider = deviceMapperProvider;
        this.nameProvider = nameProvider;
    }

    public static HomeStateManagerFactory create(Provider<AutomationRegistry> storageProvider, Provider<DeviceRegistry> remoteProvider, Provider<HomeStrings> roomProvider, Provider<JsonParser2> configParserProvider, Provider<PreferencesProvider> preferencesProvider, Provider<AutomationCopier> deviceMapperProvider, Provider<AutomationNameGenerator> nameProvider) {
        return new HomeStateManagerFactory(storageProvider, remoteProvider, roomProvider, configParserProvider, preferencesProvider, deviceMapperProvider, nameProvider);
    }

    /**
     * Builds straight from ready instances and bypasses the providers; the arguments pass through
     * unchanged.
     */
    public static HomeStateManager newInstance(AutomationRegistry storage, DeviceRegistry deviceRepo, HomeStrings roomProvider, JsonParser2 configParser, PreferencesProvider preferences, AutomationCopier deviceMapper, AutomationNameGenerator nameProvider) {
        return new HomeStateManager(storage, deviceRepo, roomProvider, configParser, preferences, deviceMapper, nameProvider);
    }

    @Override
    public HomeStateManager get() {
        // The providers are called in field order on each call; whether they return shared or
        // fresh instances is up to them.
        return newInstance(storageProvider.get(), remoteProvider.get(), roomProvider.get(), configParserProvider.get(), preferencesProvider.get(), deviceMapperProvider.get(), nameProvider.get());
    }
}
