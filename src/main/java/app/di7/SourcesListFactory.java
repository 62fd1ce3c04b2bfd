/*
 * Builds the list of DashboardTileFactory objects by giving ten tile and chip factories, each
 * fetched from its own provider, to AppModule.provideDeviceHandlers. The constructor and create()
 * only store the module and providers; nothing is resolved until get(), which fetches all ten and
 * calls the module again on every request. The module decides the list's contents and order, and
 * this class only rejects a null list, so an empty one passes through.
 */
package app.di7;

import dagger.internal.Provider;

import java.util.List;

import app.di.devices.DashboardTileFactory;
import app.di.factories.WindowContactStateFactory;
import app.lights.LightsSummaryFactory;
import app.factory.remotecontrol.TemperatureTileFactory;
import app.di9.EnergyTileProvider;
import app.device.motion.MotionChipFactory;
import di.remotecontrol.SmokeDetectorChipFactory;
import app.devices2.WaterDetectorTileFactory;
import airhumidity.AirHumidityGroupFactory;
import app.remotecontrol.PlugsItemFactory;
import app.factory.ShutterGroupFactory;

public final class SourcesListFactory implements dagger.internal.Factory<List<DashboardTileFactory>> {
  /**
   * Module whose provideDeviceHandlers assembles the list; it is fixed at construction.
   */
  private final AppModule component;

  /**
   * Each provider's type, not its field name, determines what it supplies; this one yields
   * WindowContactStateFactory.
   */
  private final Provider<WindowContactStateFactory> heatingSource;

  private final Provider<LightsSummaryFactory> lightsSource;

  private final Provider<TemperatureTileFactory> remoteControlSource;

  private final Provider<EnergyTileProvider> energySource;

  private final Provider<MotionChipFactory> motionSource;

  private final Provider<SmokeDetectorChipFactory> smokeDetectorSource;

  private final Provider<WaterDetectorTileFactory> waterDetectorSource;

  private final Provider<AirHumidityGroupFactory> airHumiditySource;

  private final Provider<PlugsItemFactory> plugsSource;

  private final Provider<ShutterGroupFactory> shutterSource;

  /**
   * All ten provider parameters have distinct generic types, so a swapped argument in create() or
   * get() fails to compile rather than wiring the wrong factory.
   */
  public SourcesListFactory(AppModule component,
      Provider<WindowContactStateFactory> heatingSource, Provider<LightsSummaryFactory> lightsSource,
      Provider<TemperatureTileFactory> remoteControlSource, Provider<EnergyTileProvider> energySource,
      Provider<MotionChipFactory> motionSource, Provider<SmokeDetectorChipFactory> smokeDetectorSource,
      Provider<WaterDetectorTileFactory> waterDetectorSource, Provider<AirHumidityGroupFactory> airHumiditySource,
      Provider<PlugsItemFactory> plugsSource, Provider<ShutterGroupFactory> shutterSource) {
    this.component = component;
    this.heatingSource = heatingSource;
    this.lightsSource = lightsSource;
    this.remoteControlSource = remoteControlSource;
    this.energySource = energySource;
    this.motionSource = motionSource;
    this.smokeDetectorSource = smokeDetectorSource;
    this.waterDetectorSource = waterDetectorSource;
    this.airHumiditySource = airHumiditySource;
    this.plugsSource = plugsSource;
    this.shutterSource = shutterSource;
  }

  public static SourcesListFactory create(AppModule component,
      Provider<WindowContactStateFactory> heatingSource, Provider<LightsSummaryFactory> lightsSource,
      Provider<TemperatureTileFactory> remoteControlSource, Provider<EnergyTileProvider> energySource,
      Provider<MotionChipFactory> motionSource, Provider<SmokeDetectorChipFactory> smokeDetectorSource,
      Provider<WaterDetectorTileFactory> waterDetectorSource, Provider<AirHumidityGroupFactory> airHumiditySource,
      Provider<PlugsItemFactory> plugsSource, Provider<ShutterGroupFactory> shutterSource) {
    return new SourcesListFactory(component, heatingSource, lightsSource, remoteControlSource, energySource, motionSource, smokeDetectorSource, waterDetectorSource, airHumiditySource, plugsSource, shutterSource);
  }

  /**
   * Takes already resolved instances and passes them in the same order to provideDeviceHandlers;
   * checkNotNullFromProvides throws NullPointerException on a null list.
   */
  public static List<DashboardTileFactory> provideSources(AppModule component,
      WindowContactStateFactory heatingSource, LightsSummaryFactory lightsSource,
      TemperatureTileFactory remoteControlSource, EnergyTileProvider energySource, MotionChipFactory motionSource,
      SmokeDetectorChipFactory smokeDetectorSource, WaterDetectorTileFactory waterDetectorSource,
      AirHumidityGroupFactory airHumiditySource, PlugsItemFactory plugsSource, ShutterGroupFactory shutterSource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideDeviceHandlers(heatingSource, lightsSource, remoteControlSource, energySource, motionSource, smokeDetectorSource, waterDetectorSource, airHumiditySource, plugsSource, shutterSource));
  }

  @Override
  public List<DashboardTileFactory> get() {
    // Each provider is asked once per call, left to right from heatingSource to shutterSource; if
    // any provider throws, the later ones are not reached and no list is built. Two get() calls
    // can therefore yield lists built from different factory instances if the providers return new
    // objects.
    return provideSources(component, heatingSource.get(), lightsSource.get(), remoteControlSource.get(), energySource.get(), motionSource.get(), smokeDetectorSource.get(), waterDetectorSource.get(), airHumiditySource.get(), plugsSource.get(), shutterSource.get());
  }
}
