/*
 * Offers a public way to build HeatingActionPresenter, whose constructor is package-private. Every
 * dependency is passed straight through in constructor order.
 */
package app.automation.ui;


import analytics.HomeStateManager;

import app.automation.items.AutomationCopier;
import app.automation.items.AutomationListLoader;
import app.automation.items.AutomationProfileItemMapper;
import app.automation.items.DeviceItemMapper;
import app.automation.items.HeatingItemMapper;
import app.automation.items.SceneItemMapper;
import app.automation.items.TimingItemsBuilder;
import app.devicecontrol.handlers.SceneActionMapper2;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class HeatingActionPresenterFactory {

    /**
     * The loadDevices argument becomes the presenter's profilesProvider, which supplies its sorted
     * device lists. The presenter also builds its own OffStateSyncHandler from sceneKeyProvider.
     */
    public static HeatingActionPresenter newInstance(
            DeviceItemMapper deviceActions,
            HomeStateManager actionsRepository,
            Utils utils,
            LayoutConfiguration layoutConfiguration,
            SceneActionMapper2 sceneKeyProvider,
            TimingItemsBuilder deviceMapper,
            SceneItemMapper profileMapper,
            HeatingItemMapper messageMapper,
            AutomationProfileItemMapper stateMapper,
            AutomationListLoader loadDevices,
            AutomationCopier idGenerator) {

        return new HeatingActionPresenter(
                deviceActions,
                actionsRepository,
                utils,
                layoutConfiguration,
                sceneKeyProvider,
                deviceMapper,
                profileMapper,
                messageMapper,
                stateMapper,
                loadDevices,
                idGenerator
            );
    }
}
