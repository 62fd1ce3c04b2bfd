/*
 * The app-wide Dagger component. It injects the application instance through the inherited
 * AndroidInjector contract. One-argument void methods fill the injected members of objects built
 * elsewhere, such as fragments, activities, views, dialogs, workers and receivers. No-argument
 * getters hand app-level objects to code that cannot be injected. Methods that take a module
 * instance and return an injector type create narrower injectors built with that module, such as
 * the widget injector made from WidgetPresenterModule. The interface holds no state of its own,
 * and Java picks each overloaded inject method by the static type of its argument.
 */
package app.di7;

import app.applets.DeviceListBuilder;
import app.geofence.GeofenceRecoveryScheduler;
import de.meldalio.smarthomeb2c.arrival.ComingHomeManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import app.dashboard.DashboardAdapter;
import app.receiver.TaskResultReceiver;
import app.ui.OrientationAwareActivity;
import de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog;
import app.applets.DeviceListProvider;
import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.dashboard.SmarthomeDashboardFragment;
import de.meldalio.smarthomeb2c.activation.GatewayActivationActivity;
import de.meldalio.smarthomeb2c.activation.gateway.selection.GatewaySelectionFragment;
import de.meldalio.smarthomeb2c.alarm.view.AlarmView;
import de.meldalio.smarthomeb2c.alarm.view.emptydataset.EmptyCareAlarmsView;
import de.meldalio.smarthomeb2c.alarm.view.emptydataset.EmptyHouseAlarmProfilesView;
import de.meldalio.smarthomeb2c.alarm.wizard.annouciator.AlarmWizardAnnounciatorFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.info.AlarmWizardInfoFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.welldone.AlarmWizardWellDoneFragment;
import de.meldalio.smarthomeb2c.arrival.ComingHomeFragment;
import de.meldalio.smarthomeb2c.arrival.GeofenceTransitionsIntentService;
import de.meldalio.smarthomeb2c.arrival.ReenableGeofencingService;
import de.meldalio.smarthomeb2c.arrival.recovery.RecreateGeofenceWorker;
import de.meldalio.smarthomeb2c.cameras.camerav2.rtsp.VlcView;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.AddContactFragment;
import de.meldalio.smarthomeb2c.commons.fragment.CameraDetailsFragmentRemote;
import de.meldalio.smarthomeb2c.commons.fragment.CustomWebViewFragment;
import de.meldalio.smarthomeb2c.commons.fragment.DefaultWebviewFragment;
import de.meldalio.smarthomeb2c.commons.fragment.EditPinFragment;
import de.meldalio.smarthomeb2c.commons.fragment.FeedbackMenuFragment;
import de.meldalio.smarthomeb2c.commons.fragment.InfoMenuHelpPageFragment;
import de.meldalio.smarthomeb2c.commons.fragment.LocationFragment;
import de.meldalio.smarthomeb2c.commons.fragment.ManageContactsFragment;
import de.meldalio.smarthomeb2c.commons.fragment.NetworkSettingsFragment;
import de.meldalio.smarthomeb2c.commons.fragment.PinStatusFragment;
import de.meldalio.smarthomeb2c.commons.fragment.PresenceHeatingProfileSelectionFragment;
import de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragment;
import de.meldalio.smarthomeb2c.commons.fragment.RemoteSelectionFragment;
import de.meldalio.smarthomeb2c.commons.fragment.SettingsFragment;
import de.meldalio.smarthomeb2c.commons.fragment.VersionFragment;
import de.meldalio.smarthomeb2c.commons.fragment.atHome.AtHomeFragment;
import de.meldalio.smarthomeb2c.commons.fragment.away.AwayFragment;
import de.meldalio.smarthomeb2c.commons.fragment.away.timespans.TimespanConfigurationFragment;
import de.meldalio.smarthomeb2c.commons.fragment.away.timespans.TimespansFragment;
import de.meldalio.smarthomeb2c.commons.fragment.messageSettings.MessageSettingsFragment;
import de.meldalio.smarthomeb2c.commons.pushmessaging.MoEngagePushListener;
import de.meldalio.smarthomeb2c.commons.receiver.LanguageBroadcastReceiver;
import de.meldalio.smarthomeb2c.commons.receiver.ProfileWidgetBroadcastReceiver;
import de.meldalio.smarthomeb2c.commons.receiver.SituationsWidgetBroadcastReceiver;
import de.meldalio.smarthomeb2c.commons.security.SecurityFragment;
import de.meldalio.smarthomeb2c.commons.service.CallErgoNotificationAction;
import de.meldalio.smarthomeb2c.commons.ui.DarkModePreferenceActivity;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.ui.SmallWidgetConfigurationActivity;
import de.meldalio.smarthomeb2c.commons.ui.WebviewActivity;
import de.meldalio.smarthomeb2c.commons.ui.security.ui.InvalidAuthenticationFragment;
import de.meldalio.smarthomeb2c.commons.view.DefinePinEditText;
import de.meldalio.smarthomeb2c.commons.view.NotConfiguredBaseView;
import de.meldalio.smarthomeb2c.commons.view.Numpad;
import de.meldalio.smarthomeb2c.commons.view.TextStyle1EditTextView;
import de.meldalio.smarthomeb2c.commons.view.dialog.AbstractLightDetailDialog;
import de.meldalio.smarthomeb2c.commons.view.dialog.AirPressureSensorDetailDialogRemote;
import de.meldalio.smarthomeb2c.commons.view.dialog.Co2SensorDetailsDialogRemote;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;
import de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialogExtraBtn;
import de.meldalio.smarthomeb2c.commons.view.dialog.HumiditySensorDetailsDialog;
import de.meldalio.smarthomeb2c.commons.view.dialog.JunkersHotWaterSensorDetailsDialog;
import de.meldalio.smarthomeb2c.commons.view.dialog.LightSensorDetailsDialogRemote;
import de.meldalio.smarthomeb2c.commons.view.dialog.LocalHomebaseDialog;
import de.meldalio.smarthomeb2c.commons.view.dialog.LocationListDialog;
import de.meldalio.smarthomeb2c.commons.view.dialog.NewFeaturesDialog;
import de.meldalio.smarthomeb2c.commons.view.dialog.NoiseSensorDetailsDialogRemote;
import de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsFragment;
import de.meldalio.smarthomeb2c.commons.view.dialog.PowerSensorDetailsDialog;
import de.meldalio.smarthomeb2c.commons.view.dialog.RainSensorDetailsDialogRemote;
import de.meldalio.smarthomeb2c.commons.view.dialog.TemperatureSensorDetailsDialog;
import de.meldalio.smarthomeb2c.commons.view.durationPicker.GenericMinutePickerFragment;
import de.meldalio.smarthomeb2c.commons.view.emptydataset.EmptyDataBaseView;
import de.meldalio.smarthomeb2c.commons.view.optionListPicker.OptionPickerBottomSheetFragment;
import de.meldalio.smarthomeb2c.commons.view.tablet.PagerSlidingTabStrip;
import de.meldalio.smarthomeb2c.commons.view.timePicker.TimePicker;
import de.meldalio.smarthomeb2c.commons.widget.BigWidget;
import de.meldalio.smarthomeb2c.commons.widget.SmallWidget;
import de.meldalio.smarthomeb2c.commons.widget.UpdateWidgetsWorker;
import de.meldalio.smarthomeb2c.dashboard.monitoring.windowcontacts.MonitorStatesBottomSheet;
import de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MoistureSensorFragment;
import de.meldalio.smarthomeb2c.devices.shared.ui.SensorDeviceFragment;
import de.meldalio.smarthomeb2c.devices.talvera.remotecontrol.levelb.TalveRaDetailsDialogRemote;
import de.meldalio.smarthomeb2c.freemium.FreemiumFragment;
import de.meldalio.smarthomeb2c.heating.widgets.HeatingPointDetails;
import de.meldalio.smarthomeb2c.heating.widgets.HeatingWeekView;
import de.meldalio.smarthomeb2c.messages.fragment.MessageDetailsPagerFragment;
import de.meldalio.smarthomeb2c.messages.fragment.MessagesFragment;
import de.meldalio.smarthomeb2c.messages.view.FederationInfoDetailView;
import de.meldalio.smarthomeb2c.messages.view.MessageDetailsView;
import de.meldalio.smarthomeb2c.networking.NetworkChangeReceiverUpToMarshmallow;
import de.meldalio.smarthomeb2c.networking.WifiChangeReceiverUpToNougat;
import de.meldalio.smarthomeb2c.news.NewsOverviewFragment;
import de.meldalio.smarthomeb2c.platform.CheckPlatformStateActivity;
import de.meldalio.smarthomeb2c.remotecontrol.ui.view.ActorSliderButton;
import de.meldalio.smarthomeb2c.remotecontrol.vehicle.VehicleDetailsFragment;
import de.meldalio.smarthomeb2c.situations.view.MomentOfDayPicker;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import de.meldalio.uikit.TelekomPreloader;
import de.meldalio.uikit.button.BraderoButton;
import app.ui.devices.SingleDeviceViewHolder;
import app.devices.items2.MapperModule;
import app.devices.items2.MapperProvider;
import remotecontrol.RemoteControlDialogFragment;

/**
 * App component that represents a container for all object graphs which are used in the app.
 */
public interface AppComponent extends AndroidInjector<BraderoApplication> {

    void injectDashboardComponent(SmarthomeDashboardFragment appFragment);

    /** Dependency Injection for {@link SensorDeviceFragment} */
    void injectSensorComponent(SensorDeviceFragment sensorDeviceFragment);

    /**
     * Targets the nested view holder type. Injecting the adapter through inject(DashboardAdapter)
     * does not reach its ToggleViewHolder instances, so each holder needs its own call.
     */
    void injectDeviceListComponent(DashboardAdapter.ToggleViewHolder viewHolder);

    /**
     * Overloads injectSensorComponent above. Java chooses between the two by the argument's static
     * type, so a reference typed only as a supertype shared by both classes matches neither
     * overload and fails to compile.
     */
    void injectSensorComponent(SingleDeviceViewHolder singleDeviceViewHolder);

    /**
     * The activity arrives already created, so this only fills its members. Calling it again sets
     * the same fields again from the current bindings.
     */
    void injectMainMenuActivity(MainMenuActivity mainMenuActivity);

    void injectCameraDetailsFragmentRemote(CameraDetailsFragmentRemote cameraDetailsFragmentRemote);

    /**
     * Like every one-argument method here, the return type is void, so the call gives nothing back
     * and its only effect is on the passed object.
     */
    void injectRemoteDialog(RemoteControlDialogFragment remoteControlDialogFragment);

    /**
     * The worker is built outside Dagger, so its dependencies can only reach it through a
     * members-injection call like this one.
     */
    void injectUpdateWidgetsWorker(UpdateWidgetsWorker updateWidgetsWorker);

    void injectLocalHomebaseDialog(LocalHomebaseDialog localHomebaseDialog);

    /** Dependency Injection for {@link AbstractLightDetailDialog} */
    void injectAbstractLightDetailDialog(AbstractLightDetailDialog abstractLightDetailDialog);

    /**
     * A component method that takes a module and returns a type other than its argument is a
     * Dagger subcomponent factory. Each call builds a new injector whose graph adds the passed
     * module's bindings to this component's.
     */
    DeviceFragmentInjector createGeofenceInjector(PresenterBindingModule presenterBindingModule);
    /**
     * Dagger matches factory methods like this only by parameter and return types, so the method
     * name has no effect on what is built.
     */
    MapperProvider createNotificationInjector(MapperModule module);

    /**
     * Returns the injector for the three widget fragments declared in WidgetFragmentInjector,
     * built with the given WidgetPresenterModule instance, whose presenter methods appear later in
     * this package.
     */
    WidgetFragmentInjector createWidgetInjector(WidgetPresenterModule module);

    /**
     * RemoteControlModule2 is the same module type whose createRxRemoteControlPresenter method
     * StateHolderFactory calls to build a ClimatePresenter.
     */
    LevelBInjector createSensorInjector(RemoteControlModule2 remoteControlModule2);

    /**
     * Parameters of such factory methods must be module types, so the passed DeviceListBuilder
     * acts as a module of the returned injector.
     */
    DeviceListProvider createMinutePickerInjector(DeviceListBuilder deviceListBuilder);

    FragmentInjector createAlarmInjector(AlarmPresenterModule module);

    /**
     * Each call yields a fresh injector. Bindings scoped inside it live only as long as that
     * returned instance is kept.
     */
    DeviceDetailsInjector createSensorDetailsInjector(PresenterProvisionModule deviceScreenModule);

    FragmentMembersInjector createRemoteControlInjector(RemoteControlModule module);

    /**
     * CameraModule is the module type that FeatureAwareServiceFactory and both thumbnail-loader
     * factories in this package call into.
     */
    CameraInjector createCameraInjector(CameraModule module);

    DetailsInjector createDetailsInjector(DetailsModule module);

    /**
     * Overrides the AndroidInjector method with the same signature and injects the application
     * instance itself. It must run before any of the application's injected fields are read.
     */
    @Override
    void inject(BraderoApplication instance);

    void injectWebviewActivity(WebviewActivity webviewActivity);

    /**
     * The widget types each get their own method, because Dagger injects only the members of the
     * declared parameter type and its supertypes, never those of a subclass.
     */
    void injectSmallWidget(SmallWidget widget);

    void injectBigWidget(BigWidget widget);

    void injectCheckPlatformStateActivity(CheckPlatformStateActivity activity);

    /**
     * Receivers passed here are already built, so only their injected members are set, and only
     * for the duration of the object they are set on.
     */
    void injectProfileWidgetBroadcastReceiver(ProfileWidgetBroadcastReceiver receiver);

    void injectSituationsWidgetBroadcastReceiver(SituationsWidgetBroadcastReceiver receiver);

    void injectMonitorStatesBottomSheet(MonitorStatesBottomSheet bottomSheet);

    void injectMessageSettingsFragment(MessageSettingsFragment fragment);

    /**
     * The listener's injected fields stay null until this call runs, so any callback reaching it
     * earlier sees no dependencies.
     */
    void injectPushMessagingReceiver(MoEngagePushListener pushListener);

    void injectLanguageBroadcastReceiver(LanguageBroadcastReceiver languageBroadcastReceiver);

    void injectRemoteSelectionFragment(RemoteSelectionFragment remoteSelectionFragment);

    /**
     * The start screen activity has its own method, so members it declares beyond its supertypes
     * are filled only through this entry.
     */
    void injectStartScreenActivityRx(StartScreenActivityRx startScreenActivity);

    void injectDarkModePreferenceActivity(DarkModePreferenceActivity activity);

    /**
     * From here on, many targets are views and view-like helpers built outside Dagger. Each one
     * must be passed to its own method, since a supertype's method would leave the subclass's own
     * fields unset.
     */
    void injectNumpad(Numpad numpad);

    void injectHeatingWeekView(HeatingWeekView heatingWeekView);

    void injectFreemiumFragment(FreemiumFragment freemiumFragment);

    void injectHeatingPointDetails(HeatingPointDetails heatingPointDetails);

    /**
     * The geofencing service and the transitions service further down each need their own call
     * before they use any injected dependency.
     */
    void injectReenableGeofencingService(ReenableGeofencingService reenableGeofencingService);

    void injectVlcView(VlcView vlcView);

    void injectCustomWebViewFragment(CustomWebViewFragment fragment);

    void injectGeofenceTransitionsIntentService(GeofenceTransitionsIntentService geofenceTransitionsIntentService);

    void injectOptionPickerBottomSheetFragment(OptionPickerBottomSheetFragment optionPickerBottomSheetFragment);

    /**
     * Pickers such as this one and MomentOfDayPicker are injected one by one; no shared picker
     * supertype method exists in this interface.
     */
    void injectTimePicker(TimePicker timePicker);

    void injectMomentOfDayPicker(MomentOfDayPicker momentOfDayPicker);

    void injectPresenceHeatingProfileSelectionFragment(PresenceHeatingProfileSelectionFragment presenceHeatingProfileSelectionFragment);

    void injectAlarmView(AlarmView alarmView);

    void injectDefaultWebviewFragment(DefaultWebviewFragment fragment);

    void injectBraderoButton(BraderoButton braderoButton);

    void injectTextStyle1EditTextView(TextStyle1EditTextView textStyle1EditTextView);

    void injectGenericMinutePickerFragment(GenericMinutePickerFragment genericMinutePickerFragment);

    void injectInfoMenuHelpPageFragment(InfoMenuHelpPageFragment infoMenuHelpPageFragment);

    /**
     * A second worker type; like the widget-updating worker above, it receives its dependencies
     * only through this call.
     */
    void injectRecreateGeofenceWorker(RecreateGeofenceWorker geofenceWorker);

    void injectNetworkSettingsFragment(NetworkSettingsFragment networkSettingsFragment);

    void injectLocationFragment(LocationFragment locationFragment);

    void injectTelekomPreloader(TelekomPreloader telekomPreloader);

    void injectGatewaySelectionFragment(GatewaySelectionFragment gatewaySelectionFragment);

    void injectManageContactsFragment(ManageContactsFragment manageContactsFragment);

    void injectPagerSlidingTabStrip(PagerSlidingTabStrip pagerSlidingTabStrip);

    void injectComingHomeFragment(ComingHomeFragment comingHomeFragment);

    void injectActorSliderButton(ActorSliderButton actorSliderButton);

    void injectNewsOverviewFragment(NewsOverviewFragment newsOverviewFragment);

    void injectSettingsFragment(SettingsFragment settingsFragment);

    /**
     * The empty-data view and the two empty-alarm views after it are separate entries. Injecting
     * one of them does not inject the others, even if they share a base class.
     */
    void injectEmptyDataBaseView(EmptyDataBaseView emptyDataBaseView);

    void injectInvalidAuthenticationFragment(InvalidAuthenticationFragment invalidAuthenticationFragment);

    void injectEmptyCareAlarmsView(EmptyCareAlarmsView emptyCareAlarmsView);

    void injectEmptyHouseAlarmProfilesView(EmptyHouseAlarmProfilesView emptyHouseAlarmProfilesView);

    void injectDefinePinEditText(DefinePinEditText definePinEditText);

    void injectAddContactFragment(AddContactFragment addContactFragment);

    /**
     * The timespan list and the timespan configuration fragment are injected separately, so a
     * configuration screen opened from the list still needs its own call.
     */
    void injectTimespansFragment(TimespansFragment timespansFragment);

    void injectTimespanConfigurationFragment(TimespanConfigurationFragment timespanConfigurationFragment);

    /**
     * Each alarm wizard step fragment has its own method, so adding a step means adding a matching
     * method here.
     */
    void injectAlarmWizardInfoFragment(AlarmWizardInfoFragment alarmWizardInfoFragment);

    void injectAlarmWizardWellDoneFragment(AlarmWizardWellDoneFragment alarmWizardWellDoneFragment);

    void injectAlarmWizardAnnounciatorFragment(AlarmWizardAnnounciatorFragment alarmWizardAnnounciatorFragment);

    void injectPinStatusFragment(PinStatusFragment pinStatusFragment);

    void injectFederationInfoDetailView(FederationInfoDetailView federationInfoDetailView);

    void injectAwayFragment(AwayFragment awayFragment);

    void injectBraderoWebviewFragment(BraderoWebviewFragment braderoWebviewFragment);

    /**
     * The sensor detail dialogs below each have a dedicated method. A dialog typed as a common
     * base would have only that base's members filled.
     */
    void injectNoiseSensorDetailsDialogRemote(NoiseSensorDetailsDialogRemote noiseSensorDetailsDialogRemote);

    void injectSmallWidgetConfigurationActivity(SmallWidgetConfigurationActivity activity);

    void injectGatewayActivationActivity(GatewayActivationActivity activity);

    void injectMessagesFragment(MessagesFragment messagesFragment);

    void injectMessageDetailsView(MessageDetailsView messageDetailsView);

    void injectMessageDetailsPagerFragment(MessageDetailsPagerFragment messagesDetailsPagerFragment);

    /**
     * The network and wifi change receivers are injected through separately named methods, even
     * though both are receivers.
     */
    void injectNetworkChangeReceiver(NetworkChangeReceiverUpToMarshmallow networkChangeReceiverUpToMarshmallow);

    void injectWifiChangeReceiver(WifiChangeReceiverUpToNougat wifiChangeReceiverUpToNougat);

    void injectNewFeaturesDialog(NewFeaturesDialog newFeaturesDialog);

    void injectNotificationsFragment(NotificationsFragment notificationsFragment);

    void injectLightSensorDetailsDialogRemote(LightSensorDetailsDialogRemote lightSensorDetailsDialogRemote);

    void injectMoistureSensorFragment(MoistureSensorFragment moistureSensorFragment);

    void injectJunkersHotWaterSensorDetailsDialog(JunkersHotWaterSensorDetailsDialog junkersHotWaterSensorDetailsDialog);

    void injectCo2SensorDetailsDialogRemote(Co2SensorDetailsDialogRemote co2SensorDetailsDialogRemote);

    void injectTemperatureSensorDetailsDialog(TemperatureSensorDetailsDialog temperatureSensorDetailsDialog);

    void injectRainSensorDetailsDialogRemote(RainSensorDetailsDialogRemote rainSensorDetailsDialogRemote);

    /**
     * Targets the nested dialog fragment inside DialogHelper rather than DialogHelper itself.
     */
    void injectContainerDialogFragment(DialogHelper.ContainerDialogFragment containerDialogFragment);

    void injectGenericDialogExtraBtn(GenericDialogExtraBtn genericDialogExtraBtn);

    void injectVersionFragment(VersionFragment versionFragment);

    void injectAirPressureSensorDetailDialogRemote(AirPressureSensorDetailDialogRemote airPressureSensorDetailDialogRemote);

    void injectHumiditySensorDetailsDialog(HumiditySensorDetailsDialog humiditySensorDetailsDialog);

    void injectTalveRaDetailsDialogRemote(TalveRaDetailsDialogRemote talveRaDetailsDialogRemote);

    void injectSecurityFragment(SecurityFragment securityFragment);

    void injectLocationListDialog(LocationListDialog locationListDialog);

    void injectVehicleDetailsFragment(VehicleDetailsFragment vehicleDetailsFragment);

    void injectPowerSensorDetailsDialog(PowerSensorDetailsDialog powerSensorDetailsDialog);

    /**
     * The notification action gets its dependencies only from this call, so any use of them before
     * it runs finds null fields.
     */
    void injectCallErgoNotificationAction(CallErgoNotificationAction callErgoNotificationAction);

    void injectFeedbackMenuFragment(FeedbackMenuFragment fragmentFeedback);

    void injectEditPinFragment(EditPinFragment editPinFragment);

    void injectAtHomeFragment(AtHomeFragment atHomeFragment);

    void injectNotConfiguredBaseView(NotConfiguredBaseView notConfiguredBaseView);

    /**
     * Provision methods: with no parameters, each returns this component's binding for its type.
     * Whether repeated calls return the same instance depends on how that binding is scoped.
     */
    Utils getUtils();

    PreferencesProvider getPreferencesProvider();

    /**
     * Written with its fully qualified name, so it resolves without an import of DeviceRegistry.
     */
    de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry getDeviceRegistry();

    LayoutConfiguration getLayoutConfiguration();

    ComingHomeManager getComingHomeManager();

    /**
     * Returns the geofence recovery scheduler for code that has no injection entry of its own.
     */
    GeofenceRecoveryScheduler getGeofenceRecoveryScheduler();

    /**
     * One of five overloads of inject, including the inherited one for the application; Java
     * selects among them by the argument's static type.
     */
    void inject(TunableWhiteDetailDialog tunableWhiteDetailDialog);

    void inject(OrientationAwareActivity orientationAwareActivity);

    void inject(TaskResultReceiver taskResultReceiver);

    /**
     * Injects the adapter alone; its ToggleViewHolder instances are filled separately through
     * injectDeviceListComponent.
     */
    void inject(DashboardAdapter dashboardAdapter);
}
