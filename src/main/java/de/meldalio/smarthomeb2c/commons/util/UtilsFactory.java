/*
 * Dagger factory that builds Utils from 31 dependencies without creating any of them up front. The
 * constructor and create only store one Provider per dependency; get() wraps each provider with
 * DoubleCheck.lazy and passes the resulting Lazy handles to newInstance, which calls the Utils
 * constructor. A dependency is therefore resolved only when Utils first calls get() on its handle,
 * and then at most once per handle. The parameter lists of the constructor, create, get and
 * newInstance line up position by position with the fields.
 */
package de.meldalio.smarthomeb2c.commons.util;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import app.access.AccessHelper;

import ui.helppopup.HelpPopupController;

import recommendation.RecommendationComponentMapper;

import schedule.ScheduleHelper;

import analytics.RuleEditor;

import app.device5.DeviceState;

import app.device.DeviceCopier;

import app.automation2.DrawableResolver;

import app.resources.StringResources;

import de.meldalio.smarthomeb2c.alarm.AnnouncerResourceMapper;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;
import de.meldalio.smarthomeb2c.commons.view.hue.HueUtils;
import de.meldalio.smarthomeb2c.heating.util.HeatingUtils;
import de.meldalio.uikit.blur.BlurBuilder;

/**
 * Implementing Factory<Utils> makes this class a Provider<Utils>, so other code can hold it like
 * any other provider.
 */
public final class UtilsFactory implements Factory<Utils> {
  /**
   * Providers are stored unresolved; nothing in this class calls their get(), only the Lazy
   * wrappers made in get() do.
   */
  private final Provider<StringUtils> stringUtilsProvider;

  private final Provider<SentryHelper> sentryHelperProvider;

  private final Provider<AppScreenNavigator> appScreenNavigatorProvider;

  private final Provider<NumberFormatter> numberFormatterProvider;

  private final Provider<DateTimeUtils> dateTimeUtilsProvider;

  private final Provider<HeatingUtils> heatingUtilsProvider;

  private final Provider<StringResources> stringResourcesProvider;

  private final Provider<DrawableResolver> drawableResolverProvider;

  private final Provider<DeviceCopier> deviceCopierProvider;

  private final Provider<AnnouncerResourceMapper> announcerResourceMapperProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  /**
   * Holds the HueUtils provider; its value reaches newInstance as hueLazy.
   */
  private final Provider<HueUtils> hueProvider;

  private final Provider<ScheduleHelper> scheduleHelperProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<DeviceState> deviceStateProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<ViewUtils> viewUtilsProvider;

  private final Provider<BlurBuilder> blurBuilderProvider;

  private final Provider<WebUtils> webUtilsProvider;

  private final Provider<RecommendationComponentMapper> recommendationComponentMapperProvider;

  private final Provider<WidgetUtils> widgetUtilsProvider;

  /**
   * Holds a provider of TypefaceProvider objects; it becomes typefaceLazy in newInstance.
   */
  private final Provider<TypefaceProvider> typefaceProvider;

  private final Provider<HelpPopupController> helpPopupControllerProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  private final Provider<DeviceUiHelper> deviceUiHelperProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<AppDialogController> appDialogControllerProvider;

  /**
   * Holds the AccessHelper provider; it becomes accessLazy in newInstance.
   */
  private final Provider<AccessHelper> accessProvider;

  private final Provider<RuleEditor> ruleEditorProvider;

  private final Provider<TemperatureFormatter> temperatureFormatterProvider;

  /**
   * The doubled suffix comes from the DeviceLimitProvider type name; the field is a provider of
   * that type.
   */
  private final Provider<DeviceLimitProvider> deviceLimitProviderProvider;

  /**
   * Takes the same 31 providers, in the same order, as create and stores them as given.
   */
  public UtilsFactory(
      Provider<StringUtils> stringUtilsProvider,
      Provider<SentryHelper> sentryHelperProvider,
      Provider<AppScreenNavigator> appScreenNavigatorProvider,
      Provider<NumberFormatter> numberFormatterProvider,
      Provider<DateTimeUtils> dateTimeUtilsProvider,
      Provider<HeatingUtils> heatingUtilsProvider,
      Provider<StringResources> stringResourcesProvider,
      Provider<DrawableResolver> drawableResolverProvider,
      Provider<DeviceCopier> deviceCopierProvider,
      Provider<AnnouncerResourceMapper> announcerResourceMapperProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<HueUtils> hueProvider,
      Provider<ScheduleHelper> scheduleHelperProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<DeviceState> deviceStateProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<ViewUtils> viewUtilsProvider,
      Provider<BlurBuilder> blurBuilderProvider,
      Provider<WebUtils> webUtilsProvider,
      Provider<RecommendationComponentMapper> recommendationComponentMapperProvider,
      Provider<WidgetUtils> widgetUtilsProvider,
      Provider<TypefaceProvider> typefaceProvider,
      Provider<HelpPopupController> helpPopupControllerProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<DeviceUiHelper> deviceUiHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AppDialogController> appDialogControllerProvider,
      Provider<AccessHelper> accessProvider,
      Provider<RuleEditor> ruleEditorProvider,
      Provider<TemperatureFormatter> temperatureFormatterProvider,
      Provider<DeviceLimitProvider> deviceLimitProviderProvider) {

    // Only assignments happen here: no provider is called while the factory is built, so
    // constructing the factory creates no dependency.
    this.stringUtilsProvider = stringUtilsProvider;
    this.sentryHelperProvider = sentryHelperProvider;
    this.appScreenNavigatorProvider = appScreenNavigatorProvider;
    this.numberFormatterProvider = numberFormatterProvider;
    this.dateTimeUtilsProvider = dateTimeUtilsProvider;
    this.heatingUtilsProvider = heatingUtilsProvider;
    this.stringResourcesProvider = stringResourcesProvider;
    this.drawableResolverProvider = drawableResolverProvider;
    this.deviceCopierProvider = deviceCopierProvider;
    this.announcerResourceMapperProvider = announcerResourceMapperProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.hueProvider = hueProvider;
    this.scheduleHelperProvider = scheduleHelperProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.deviceStateProvider = deviceStateProvider;
    this.appInfoProvider = appInfoProvider;
    this.viewUtilsProvider = viewUtilsProvider;
    this.blurBuilderProvider = blurBuilderProvider;
    this.webUtilsProvider = webUtilsProvider;
    this.recommendationComponentMapperProvider = recommendationComponentMapperProvider;
    this.widgetUtilsProvider = widgetUtilsProvider;
    this.typefaceProvider = typefaceProvider;
    this.helpPopupControllerProvider = helpPopupControllerProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.deviceUiHelperProvider = deviceUiHelperProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.appDialogControllerProvider = appDialogControllerProvider;
    this.accessProvider = accessProvider;
    this.ruleEditorProvider = ruleEditorProvider;
    this.temperatureFormatterProvider = temperatureFormatterProvider;
    this.deviceLimitProviderProvider = deviceLimitProviderProvider;
  }

  /**
   * This factory keeps no built Utils, so each call returns a new one.
   */
  @Override
  public Utils get() {
    // Each DoubleCheck.lazy handle calls its provider on its own first get() and caches that
    // result with double-checked locking, so later calls return the same object. For example, if
    // Utils never touches its RuleEditor handle, ruleEditorProvider.get() is never called. Whether
    // two Utils from separate get() calls share a dependency depends on how its provider is
    // scoped.
    return newInstance(
        DoubleCheck.lazy(stringUtilsProvider),
        DoubleCheck.lazy(sentryHelperProvider),
        DoubleCheck.lazy(appScreenNavigatorProvider),
        DoubleCheck.lazy(numberFormatterProvider),
        DoubleCheck.lazy(dateTimeUtilsProvider),
        DoubleCheck.lazy(heatingUtilsProvider),
        DoubleCheck.lazy(stringResourcesProvider),
        DoubleCheck.lazy(drawableResolverProvider),
        DoubleCheck.lazy(deviceCopierProvider),
        DoubleCheck.lazy(announcerResourceMapperProvider),
        DoubleCheck.lazy(notificationHelperProvider),
        DoubleCheck.lazy(hueProvider),
        DoubleCheck.lazy(scheduleHelperProvider),
        DoubleCheck.lazy(analyticsTrackerProvider),
        DoubleCheck.lazy(deviceStateProvider),
        DoubleCheck.lazy(appInfoProvider),
        DoubleCheck.lazy(viewUtilsProvider),
        DoubleCheck.lazy(blurBuilderProvider),
        DoubleCheck.lazy(webUtilsProvider),
        DoubleCheck.lazy(recommendationComponentMapperProvider),
        DoubleCheck.lazy(widgetUtilsProvider),
        DoubleCheck.lazy(typefaceProvider),
        DoubleCheck.lazy(helpPopupControllerProvider),
        DoubleCheck.lazy(rxUtilsProvider),
        DoubleCheck.lazy(deviceUiHelperProvider),
        DoubleCheck.lazy(dialogHelperProvider),
        DoubleCheck.lazy(appDialogControllerProvider),
        DoubleCheck.lazy(accessProvider),
        DoubleCheck.lazy(ruleEditorProvider),
        DoubleCheck.lazy(temperatureFormatterProvider),
        DoubleCheck.lazy(deviceLimitProviderProvider));
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static UtilsFactory create(
      Provider<StringUtils> stringUtilsProvider,
      Provider<SentryHelper> sentryHelperProvider,
      Provider<AppScreenNavigator> appScreenNavigatorProvider,
      Provider<NumberFormatter> numberFormatterProvider,
      Provider<DateTimeUtils> dateTimeUtilsProvider,
      Provider<HeatingUtils> heatingUtilsProvider,
      Provider<StringResources> stringResourcesProvider,
      Provider<DrawableResolver> drawableResolverProvider,
      Provider<DeviceCopier> deviceCopierProvider,
      Provider<AnnouncerResourceMapper> announcerResourceMapperProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<HueUtils> hueProvider,
      Provider<ScheduleHelper> scheduleHelperProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<DeviceState> deviceStateProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<ViewUtils> viewUtilsProvider,
      Provider<BlurBuilder> blurBuilderProvider,
      Provider<WebUtils> webUtilsProvider,
      Provider<RecommendationComponentMapper> recommendationComponentMapperProvider,
      Provider<WidgetUtils> widgetUtilsProvider,
      Provider<TypefaceProvider> typefaceProvider,
      Provider<HelpPopupController> helpPopupControllerProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<DeviceUiHelper> deviceUiHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AppDialogController> appDialogControllerProvider,
      Provider<AccessHelper> accessProvider,
      Provider<RuleEditor> ruleEditorProvider,
      Provider<TemperatureFormatter> temperatureFormatterProvider,
      Provider<DeviceLimitProvider> deviceLimitProviderProvider) {
    // Arguments are forwarded unchanged and in order.
    return new UtilsFactory(
        stringUtilsProvider,
        sentryHelperProvider,
        appScreenNavigatorProvider,
        numberFormatterProvider,
        dateTimeUtilsProvider,
        heatingUtilsProvider,
        stringResourcesProvider,
        drawableResolverProvider,
        deviceCopierProvider,
        announcerResourceMapperProvider,
        notificationHelperProvider,
        hueProvider,
        scheduleHelperProvider,
        analyticsTrackerProvider,
        deviceStateProvider,
        appInfoProvider,
        viewUtilsProvider,
        blurBuilderProvider,
        webUtilsProvider,
        recommendationComponentMapperProvider,
        widgetUtilsProvider,
        typefaceProvider,
        helpPopupControllerProvider,
        rxUtilsProvider,
        deviceUiHelperProvider,
        dialogHelperProvider,
        appDialogControllerProvider,
        accessProvider,
        ruleEditorProvider,
        temperatureFormatterProvider,
        deviceLimitProviderProvider);
  }

  /**
   * Builds Utils from ready Lazy handles, skipping the provider wrapping done in get(); the Lazy
   * parameters follow the same order as the providers.
   */
  public static Utils newInstance(
      Lazy<StringUtils> stringUtilsLazy,
      Lazy<SentryHelper> sentryHelperLazy,
      Lazy<AppScreenNavigator> appScreenNavigatorLazy,
      Lazy<NumberFormatter> numberFormatterLazy,
      Lazy<DateTimeUtils> dateTimeUtilsLazy,
      Lazy<HeatingUtils> heatingUtilsLazy,
      Lazy<StringResources> stringResourcesLazy,
      Lazy<DrawableResolver> drawableResolverLazy,
      Lazy<DeviceCopier> deviceCopierLazy,
      Lazy<AnnouncerResourceMapper> announcerResourceMapperLazy,
      Lazy<NotificationHelper> notificationHelperLazy,
      Lazy<HueUtils> hueLazy,
      Lazy<ScheduleHelper> scheduleHelperLazy,
      Lazy<AnalyticsTracker> analyticsTrackerLazy,
      Lazy<DeviceState> deviceStateLazy,
      Lazy<AppInfo> appInfoLazy,
      Lazy<ViewUtils> viewUtilsLazy,
      Lazy<BlurBuilder> blurBuilderLazy,
      Lazy<WebUtils> webUtilsLazy,
      Lazy<RecommendationComponentMapper> recommendationComponentMapperLazy,
      Lazy<WidgetUtils> widgetUtilsLazy,
      Lazy<TypefaceProvider> typefaceLazy,
      Lazy<HelpPopupController> helpPopupControllerLazy,
      Lazy<RxUtils> rxUtilsLazy,
      Lazy<DeviceUiHelper> deviceUiHelperLazy,
      Lazy<DialogHelper> dialogHelperLazy,
      Lazy<AppDialogController> appDialogControllerLazy,
      Lazy<AccessHelper> accessLazy,
      Lazy<RuleEditor> ruleEditorLazy,
      Lazy<TemperatureFormatter> temperatureFormatterLazy,
      Lazy<DeviceLimitProvider> deviceLimitProviderLazy) {
    // Within this class each position holds a different dependency type, so swapping two arguments
    // here, in get() or in create fails to compile instead of wiring the wrong object.
    return new Utils(
        stringUtilsLazy,
        sentryHelperLazy,
        appScreenNavigatorLazy,
        numberFormatterLazy,
        dateTimeUtilsLazy,
        heatingUtilsLazy,
        stringResourcesLazy,
        drawableResolverLazy,
        deviceCopierLazy,
        announcerResourceMapperLazy,
        notificationHelperLazy,
        hueLazy,
        scheduleHelperLazy,
        analyticsTrackerLazy,
        deviceStateLazy,
        appInfoLazy,
        viewUtilsLazy,
        blurBuilderLazy,
        webUtilsLazy,
        recommendationComponentMapperLazy,
        widgetUtilsLazy,
        typefaceLazy,
        helpPopupControllerLazy,
        rxUtilsLazy,
        deviceUiHelperLazy,
        dialogHelperLazy,
        appDialogControllerLazy,
        accessLazy,
        ruleEditorLazy,
        temperatureFormatterLazy,
        deviceLimitProviderLazy);
  }
}
