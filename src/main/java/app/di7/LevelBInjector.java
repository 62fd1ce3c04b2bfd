package app.di7;

import de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog;
import de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.switchdevice.SwitchDevicesFragment;
import de.meldalio.smarthomeb2c.levelb.switchdeviceactions.SwitchDeviceActionsFragment;
import de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment;
import de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;

/**
 * Injects level B dependencies into the level B fragments and dialogs.
 * Each concrete class that needs injection has its own method.
 */
public interface LevelBInjector {

    /**
     * Injecting level B into Shutter Details
     *
     * @param detailsDialog shutter level B details
     */
    void injectShutterDetails(ShutterDetailsDialog detailsDialog);

    /**
     * Injecting level B into Venetian Blinds Details
     *
     * @param detailsDialog level B venetian blind details
     */
    void injectVenetianBlindsDetails(VenetianBlindsDetailsDialog detailsDialog);

    /**
     * Injecting level B into Tunable White Detail
     *
     * @param detailDialog level B details
     */
    void injectTunableWhiteDetail(TunableWhiteDetailDialog detailDialog);

    /**
     * Injecting level B into Scene Device Details
     *
     * @param detailsFragment level B details
     */
    void injectSceneDeviceDetails(SceneDeviceDetailsFragment detailsFragment);

    /**
     * Injecting level B into Color Bulb Detail
     *
     * @param detailDialog level B details
     */
    void injectBelnoVexDetail(BelnoVexDetailDialog detailDialog);

    /**
     * Injecting level B into Dimmer Actor Details
     *
     * @param dimmerActorDetailsDialog level B details
     */
    void injectDimmerActorDetails(DimmerActorDetailsDialog dimmerActorDetailsDialog);

    /**
     * Injecting level B into Switch Devices
     *
     * @param switchDevicesFragment level B details
     */
    void injectSwitchDevices(SwitchDevicesFragment switchDevicesFragment);

    /**
     * Injecting level B into Switch Device Actions
     *
     * @param switchDeviceActionsFragment level B details
     */
    void injectSwitchDeviceActions(SwitchDeviceActionsFragment switchDeviceActionsFragment);

    /**
     * Injecting level B into Lifx clean
     *
     * @param lifxCleanFragment level B lifx clean fragment
     */
    void injectLifxClean(LifxCleanFragment lifxCleanFragment);
}
