/*
 * Assembles the set of device state factories. createComponent runs the builder, which creates
 * each of the five module objects. It hands them to ComponentImpl, the FactoryProvider that is
 * returned. Each getDeviceStateFactories call builds a new set of eight factories: five are
 * produced from those module objects and three come from factory methods that take no module. The
 * module objects are created once per component and reused on every call; only the set is rebuilt.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlModule;
import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlModule_ProvideFactoryFactory;
import device.frost.StateFactoryModule;
import device.frost.StateFactoryProvider;
import garden.device.GardenDeviceMapperFactory;
import app.harmony.device.HarmonyDeviceFactoryProvider;
import app.device.lifx.RemoteControlProvider;
import app.remote4.RemoteControlFactory;
import app.remote4.RemoteControlModule;
import app.vehicle.VehicleDeviceConverterFactory;
import app.talvera.SensorMapperModule;
import app.talvera.SensorMapperProvider;

import java.util.Set;

import dagger.internal.SetBuilder;

public final class RemoteControlComponent {

    /**
     * Each call creates a new builder and so a new component with its own module instances.
     */
    public static FactoryProvider createComponent() {
        return new ComponentBuilder().build();
    }

    public static final class ComponentBuilder {

        /**
         * These hold the module objects the factories are derived from; build fills them in.
         */
        private ClimateControlModule climateControlModule;
        private SensorMapperModule sensorMapperModule;
        private StateFactoryProvider frostStateFactoryProvider;
        private RemoteControlFactory remoteControlFactory;
        private app.device.lifx.RemoteControlFactory lifxRemoteControlFactory;

        private ComponentBuilder() {
        }

        /**
         * Any module still null gets a default instance; the constructor is private, so every
         * field is null and all five defaults are always used.
         */
        public FactoryProvider build() {
            if (climateControlModule == null) {
                this.climateControlModule = new ClimateControlModule();
            }
            if (sensorMapperModule == null) {
                this.sensorMapperModule = new SensorMapperModule();
            }
            if (frostStateFactoryProvider == null) {
                this.frostStateFactoryProvider = new StateFactoryProvider();
            }
            if (remoteControlFactory == null) {
                this.remoteControlFactory = new RemoteControlFactory();
            }
            if (lifxRemoteControlFactory == null) {
                this.lifxRemoteControlFactory = new app.device.lifx.RemoteControlFactory();
            }
            // The component keeps these exact instances, so every factory set it builds draws on
            // the same module objects.
            return new ComponentImpl(
            climateControlModule, sensorMapperModule, frostStateFactoryProvider, remoteControlFactory, lifxRemoteControlFactory);
        }
    }

    /**
     * Being private, this class is reachable only as a FactoryProvider returned from build.
     */
    private static final class ComponentImpl implements FactoryProvider {

        private final ComponentImpl self = this;
        private final ClimateControlModule climateControlModule;
        private final SensorMapperModule sensorMapperModule;
        private final StateFactoryProvider frostStateFactoryProvider;
        private final RemoteControlFactory remoteControlFactory;
        private final app.device.lifx.RemoteControlFactory lifxRemoteControlFactory;

        private ComponentImpl(
            ClimateControlModule climateControlModule, SensorMapperModule sensorMapperModule, StateFactoryProvider frostStateFactoryProvider, RemoteControlFactory remoteControlFactory, app.device.lifx.RemoteControlFactory lifxRemoteControlFactory) {

            this.climateControlModule = climateControlModule;
            this.sensorMapperModule = sensorMapperModule;
            this.frostStateFactoryProvider = frostStateFactoryProvider;
            this.remoteControlFactory = remoteControlFactory;
            this.lifxRemoteControlFactory = lifxRemoteControlFactory;
        }

        /**
         * Each add contributes one factory. The first five each come from a provider method given
         * one of the stored modules; the last three come from static factory methods that take
         * nothing.
         */
        @Override
        public Set<DeviceStateFactory> getDeviceStateFactories() {
            // Eight factories are added; the 8 passed in matches that count. A new set is built on
            // every call.
            return SetBuilder.<DeviceStateFactory>newSetBuilder(8)
                .add(ClimateControlModule_ProvideFactoryFactory.provideFactory(climateControlModule))
                .add(SensorMapperProvider.provideMapper(sensorMapperModule))
                .add(StateFactoryModule.provideStateFactory(frostStateFactoryProvider))
                .add(RemoteControlModule.provideRemoteControl(remoteControlFactory))
                .add(RemoteControlProvider.provide(lifxRemoteControlFactory))
                .add(VehicleDeviceConverterFactory.create())
                .add(GardenDeviceMapperFactory.create())
                .add(HarmonyDeviceFactoryProvider.newInstance())
                .build();
        }
    }
}
