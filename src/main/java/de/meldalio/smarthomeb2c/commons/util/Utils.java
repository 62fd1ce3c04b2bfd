/*
 * One object from which callers reach the app's shared helpers. Each field holds a dagger Lazy,
 * and each getter calls get() on one of them. A helper is therefore built on its first request,
 * and the same instance comes back from that Lazy afterwards. Building Utils builds none of the
 * helpers. Several getters read the same Lazy, and getter names do not always follow the returned
 * type, so the return type shows which helper a caller gets. No getter depends on another having
 * been called first.
 */
package de.meldalio.smarthomeb2c.commons.util;

import ui.helppopup.HelpPopupController;

import recommendation.RecommendationComponentMapper;

import analytics.RuleEditor;

import schedule.ScheduleHelper;

import app.access.AccessHelper;

import app.automation2.DrawableResolver;

import app.resources.StringResources;

import app.device.DeviceCopier;

import app.device5.DeviceState;

import de.meldalio.smarthomeb2c.alarm.AnnouncerResourceMapper;

import de.meldalio.smarthomeb2c.commons.view.hue.HueUtils;

import dagger.Lazy;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;
import de.meldalio.smarthomeb2c.heating.util.HeatingUtils;
import de.meldalio.uikit.blur.BlurBuilder;

public class Utils {

    /**
     * All fields are Lazy wrappers assigned once in the constructor; the helper objects behind
     * them exist only after the first get().
     */
    private final Lazy<StringUtils> stringUtils;
    private final Lazy<SentryHelper> sentryHelper;
    private final Lazy<AppScreenNavigator> appScreenNavigator;
    private final Lazy<NumberFormatter> numberFormatter;
    private final Lazy<DateTimeUtils> dateTimeUtils;
    private final Lazy<HeatingUtils> heatingUtils;
    private final Lazy<StringResources> stringResources;
    private final Lazy<DrawableResolver> drawableResolver;
    private final Lazy<DeviceCopier> deviceCopier;
    /**
     * Held under the name alarmHelper, but the type is AnnouncerResourceMapper.
     */
    private final Lazy<AnnouncerResourceMapper> alarmHelper;
    private final Lazy<NotificationHelper> notificationHelper;
    private final Lazy<HueUtils> hueHelper;
    private final Lazy<ScheduleHelper> scheduleHelper;
    private final Lazy<AnalyticsTracker> analyticsTracker;
    private final Lazy<DeviceState> deviceState;
    private final Lazy<AppInfo> appInfo;
    private final Lazy<ViewUtils> viewUtils;
    private final Lazy<BlurBuilder> blurBuilder;
    private final Lazy<WebUtils> webUtils;
    private final Lazy<RecommendationComponentMapper> recommendationComponentMapper;
    private final Lazy<WidgetUtils> widgetUtils;
    private final Lazy<TypefaceProvider> typefaceProvider;
    private final Lazy<HelpPopupController> helpPopupController;
    private final Lazy<RxUtils> rxUtils;
    private final Lazy<DeviceUiHelper> deviceUiHelper;
    private final Lazy<DialogHelper> dialogHelper;
    private final Lazy<AppDialogController> appDialogController;
    /**
     * Held under the name beHelper, with type AccessHelper.
     */
    private final Lazy<AccessHelper> beHelper;
    private final Lazy<RuleEditor> ruleEditor;
    private final Lazy<TemperatureFormatter> temperatureFormatter;
    private final Lazy<DeviceLimitProvider> deviceLimitProvider;

    /**
     * Only stores the wrappers; none is resolved here, so a failure while building a helper shows
     * up at the first getter call, not here.
     */
    public Utils(Lazy<StringUtils> stringUtils,
                 Lazy<SentryHelper> sentryHelper,
                 Lazy<AppScreenNavigator> appScreenNavigator,
                 Lazy<NumberFormatter> numberFormatter,
                 Lazy<DateTimeUtils> dateTimeUtils,
                 Lazy<HeatingUtils> heatingUtils,
                 Lazy<StringResources> stringResources,
                 Lazy<DrawableResolver> drawableResolver,
                 Lazy<DeviceCopier> deviceCopier,
                 Lazy<AnnouncerResourceMapper> alarmHelper,
                 Lazy<NotificationHelper> notificationHelper,
                 Lazy<HueUtils> hueHelper,
                 Lazy<ScheduleHelper> scheduleHelper,
                 Lazy<AnalyticsTracker> analyticsTracker,
                 Lazy<DeviceState> deviceState,
                 Lazy<AppInfo> appInfo,
                 Lazy<ViewUtils> viewUtils,
                 Lazy<BlurBuilder> blurBuilder,
                 Lazy<WebUtils> webUtils,
                 Lazy<RecommendationComponentMapper> recommendationComponentMapper,
                 Lazy<WidgetUtils> widgetUtils,
                 Lazy<TypefaceProvider> typefaceProvider,
                 Lazy<HelpPopupController> helpPopupController,
                 Lazy<RxUtils> rxUtils,
                 Lazy<DeviceUiHelper> deviceUiHelper,
                 Lazy<DialogHelper> dialogHelper,
                 Lazy<AppDialogController> appDialogController,
                 Lazy<AccessHelper> beHelper,
                 Lazy<RuleEditor> ruleEditor,
                 Lazy<TemperatureFormatter> temperatureFormatter,
                 Lazy<DeviceLimitProvider> deviceLimitProvider) {
        this.stringUtils = stringUtils;
        this.sentryHelper = sentryHelper;
        this.appScreenNavigator = appScreenNavigator;
        this.numberFormatter = numberFormatter;
        this.dateTimeUtils = dateTimeUtils;
        this.heatingUtils = heatingUtils;
        this.stringResources = stringResources;
        this.drawableResolver = drawableResolver;
        this.deviceCopier = deviceCopier;
        this.alarmHelper = alarmHelper;
        this.notificationHelper = notificationHelper;
        this.hueHelper = hueHelper;
        this.scheduleHelper = scheduleHelper;
        this.analyticsTracker = analyticsTracker;
        this.deviceState = deviceState;
        this.appInfo = appInfo;
        this.viewUtils = viewUtils;
        this.blurBuilder = blurBuilder;
        this.webUtils = webUtils;
        this.recommendationComponentMapper = recommendationComponentMapper;
        this.widgetUtils = widgetUtils;
        this.typefaceProvider = typefaceProvider;
        this.helpPopupController = helpPopupController;
        this.rxUtils = rxUtils;
        this.deviceUiHelper = deviceUiHelper;
        this.dialogHelper = dialogHelper;
        this.appDialogController = appDialogController;
        this.beHelper = beHelper;
        this.ruleEditor = ruleEditor;
        this.temperatureFormatter = temperatureFormatter;
        this.deviceLimitProvider = deviceLimitProvider;
    }

    public WebUtils getWebUtils() {
        return webUtils.get();
    }

    public WidgetUtils getWidgetUtils() {
        return widgetUtils.get();
    }

    /**
     * Returns the AnnouncerResourceMapper.
     */
    public AnnouncerResourceMapper getAlarmHelper() {
        return alarmHelper.get();
    }

    public RuleEditor getRuleEditor() {
        return ruleEditor.get();
    }

    public BlurBuilder getBlurBuilder() {
        return blurBuilder.get();
    }

    /**
     * Returns the DeviceCopier, despite the getter name.
     */
    public DeviceCopier getCacheManager() {
        return deviceCopier.get();
    }

    public DateTimeUtils getDateTimeUtils() {
        return dateTimeUtils.get();
    }

    public DeviceUiHelper getDeviceUiHelper() {
        return deviceUiHelper.get();
    }

    public DialogHelper getDialogHelper() {
        return dialogHelper.get();
    }

    /**
     * This getter and getDialogController read the same Lazy and return the same
     * AppDialogController.
     */
    public AppDialogController getAppDialogController() {
        return appDialogController.get();
    }

    public AppDialogController getDialogController() {
        return appDialogController.get();
    }

    public AppScreenNavigator getAppScreenNavigator() {
        return appScreenNavigator.get();
    }

    public HeatingUtils getHeatingUtils() {
        return heatingUtils.get();
    }

    public ScheduleHelper getScheduleHelper() {
        return scheduleHelper.get();
    }

    public HueUtils getHueHelper() {
        return hueHelper.get();
    }

    /**
     * Returns the AccessHelper.
     */
    public AccessHelper getBeHelper() {
        return beHelper.get();
    }

    /**
     * Returns the NotificationHelper; getNotificationHelper returns a different type.
     */
    public NotificationHelper getNotificationHelperInstance() {
        return notificationHelper.get();
    }

    public NumberFormatter getNumberFormatter() {
        return numberFormatter.get();
    }

    /**
     * Returns the HelpPopupController, despite the getter name.
     */
    public HelpPopupController getSceneUtils() {
        return helpPopupController.get();
    }

    /**
     * Returns the RecommendationComponentMapper, not the NotificationHelper; use
     * getNotificationHelperInstance for that.
     */
    public RecommendationComponentMapper getNotificationHelper() {
        return recommendationComponentMapper.get();
    }

    public RxUtils getRxUtils() {
        return rxUtils.get();
    }

    public SentryHelper getSentryHelper() {
        return sentryHelper.get();
    }

    public StringUtils getStringUtils() {
        return stringUtils.get();
    }

    /**
     * Returns the StringResources, despite the getter name.
     */
    public StringResources getPreferences() {
        return stringResources.get();
    }

    public TemperatureFormatter getTemperatureFormatter() {
        return temperatureFormatter.get();
    }

    public DeviceLimitProvider getDeviceLimitProvider() {
        return deviceLimitProvider.get();
    }

    public AnalyticsTracker getAnalyticsTracker() {
        return analyticsTracker.get();
    }

    public TypefaceProvider getTypefaceProvider() {
        return typefaceProvider.get();
    }

    public AppInfo getAppInfo() {
        return appInfo.get();
    }

    public ViewUtils getViewUtils() {
        return viewUtils.get();
    }

    // Callers reach some helpers under other getter names; each returns the same helper.
    public AnalyticsTracker getTracker() {
        // getTracker, getTrackingHelper, getErrorTracker and getTracking all return the
        // AnalyticsTracker.
        return analyticsTracker.get();
    }

    public AnalyticsTracker getTrackingHelper() {
        return analyticsTracker.get();
    }

    /**
     * getErrorReporter and getErrorLogger both return the SentryHelper.
     */
    public SentryHelper getErrorReporter() {
        return sentryHelper.get();
    }

    /**
     * getFontHelper, getFontProvider and getFontCache all return the TypefaceProvider.
     */
    public TypefaceProvider getFontHelper() {
        return typefaceProvider.get();
    }

    /**
     * getTextUtils, getTextHelper and getNumbers all return the StringUtils.
     */
    public StringUtils getTextUtils() {
        return stringUtils.get();
    }

    public AppScreenNavigator getNavigator() {
        return appScreenNavigator.get();
    }

    /**
     * getSelectionDialogs, getPopupHelper, getNavigator and getFragmentNavigator all return the
     * AppScreenNavigator.
     */
    public AppScreenNavigator getSelectionDialogs() {
        return appScreenNavigator.get();
    }

    public AppScreenNavigator getPopupHelper() {
        return appScreenNavigator.get();
    }

    public AppScreenNavigator getFragmentNavigator() {
        return appScreenNavigator.get();
    }

    public SentryHelper getErrorLogger() {
        return sentryHelper.get();
    }

    public AnalyticsTracker getErrorTracker() {
        return analyticsTracker.get();
    }

    public AnalyticsTracker getTracking() {
        return analyticsTracker.get();
    }

    public StringUtils getTextHelper() {
        return stringUtils.get();
    }

    /**
     * Returns the StringUtils, whose isNumeric is the number check on offer here.
     */
    public StringUtils getNumbers() {
        return stringUtils.get();
    }

    /**
     * getDeviceUtils, getDeviceTypeUtils and getDeviceTypeHelper all return the DeviceUiHelper.
     */
    public DeviceUiHelper getDeviceUtils() {
        return deviceUiHelper.get();
    }

    public DeviceUiHelper getDeviceTypeUtils() {
        return deviceUiHelper.get();
    }

    public DeviceUiHelper getDeviceTypeHelper() {
        return deviceUiHelper.get();
    }

    /**
     * Returns the TemperatureFormatter.
     */
    public TemperatureFormatter getUnitUtils() {
        return temperatureFormatter.get();
    }

    public TypefaceProvider getFontProvider() {
        return typefaceProvider.get();
    }

    public TypefaceProvider getFontCache() {
        return typefaceProvider.get();
    }

    /**
     * Returns the RxUtils.
     */
    public RxUtils getSchedulers() {
        return rxUtils.get();
    }
}
