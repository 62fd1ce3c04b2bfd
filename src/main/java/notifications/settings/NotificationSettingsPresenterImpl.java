/*
 * Drives the notification settings screen. It reads flags from preferences, rules from the rule
 * manager and profile names from the alarm system manager, and pushes them into the view.
 * Attaching registers the presenter on the Otto bus, subscribes to alarm activations and runs a
 * full refresh. Detaching unregisters it from the bus, so detail-info success events redraw the
 * rule lists only in between. Toggle setters only write to preferences or the alarm system and
 * leave the view as it is.
 */
package notifications.settings;

import app.resources.ResourceIds;

import app.core.ErrorConsumer;

import com.squareup.otto.Bus;

import com.squareup.otto.Subscribe;

import de.meldalio.smarthome.android.data.rules.CachedRule;
import de.meldalio.smarthome.android.event.success.GetDetailInfoSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateDetailInfoSuccessEvent;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.business.api.RuleManager;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.EventIdMappings;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class NotificationSettingsPresenterImpl extends RxPresenter<NotificationSettingsView> implements NotificationSettingsPresenter {


    private final AlarmSystemManager alarmSystemManager;
    private final RuleManager ruleRepository;
    private final PreferencesProvider preferences;
    private final Bus eventBus;
    private final Utils utils;
    private final FreemiumAvailability freemiumAvailability;

    public NotificationSettingsPresenterImpl(final AlarmSystemManager alarmSystemManager,
                                             final RuleManager ruleRepository,
                                             final PreferencesProvider preferences,
                                             final Bus eventBus,
                                             final Utils utils,
                                             final FreemiumAvailability freemiumAvailability) {
        super(utils.getRxUtils());
        this.alarmSystemManager = alarmSystemManager;
        this.ruleRepository = ruleRepository;
        this.preferences = preferences;
        this.eventBus = eventBus;
        this.utils = utils;
        this.freemiumAvailability = freemiumAvailability;
    }

    /**
     * Each alarm activation only re-reads the push-alarm flag, because the emitted value carries
     * no data.
     */
    private void onAlarmEvent(RxUtils.Irrelevant irrelevant) throws Exception {
        updatePushAlarmState();
    }

    private static int compareRulesByPosition(CachedRule rule1, CachedRule rule2) {
        // Sorts ascending by order index. Integer.compare avoids the overflow that subtracting
        // extreme indexes could cause.
        return Integer.compare(rule1.getOrderIndex(), rule2.getOrderIndex());
    }

    private void updateSecurityStatus() {
        boolean smsAlarmEnabled = preferences.getBoolean("pref_key_enable_alarm_sms", false);
        boolean securityComponentEnabled = preferences.getBoolean("pref_security_component_enabled", false);

        // Security shows as active only when both the alarm SMS flag and the security component
        // flag are true. A missing key counts as false.
        if (smsAlarmEnabled == true && securityComponentEnabled == true) {
            view().setSecurityStatus(utils.getPreferences().getSecurityActiveText());
            view().showSecurityActive();
        } else {
            view().setSecurityStatus(utils.getPreferences().getSecurityInactiveText());
            view().showSecurityInactive();
        }
    }

    private void updatePushAlarmState() {
        view().setPushAlarmChecked(
                preferences.getBoolean("push_alarm", false));
    }

    private void updateComingHomeState() {
        // Writing true when the key is absent makes coming-home notifications default to on. Once
        // the key is stored, the false fallback below never applies.
        if (!preferences.contains("coming_home_notification")) {
            preferences.putBoolean("coming_home_notification", true);
        }

        view().setComingHomeChecked(preferences.getBoolean("coming_home_notification", false));

        String text = utils.getPreferences().getString(ResourceIds.COMING_HOME);
        // The subtitle is derived from the coming-home resource text by the preferences helper.
        String subTitle = utils.getPreferences().getComingHomeSubtitle(text);
        view().setComingHomeSubtitle(subTitle);
    }

    private void updateComfortRules() {
        // Clearing first keeps repeated refreshes from duplicating entries.
        view().clearComfortRules();

        List<CachedRule> rules = new ArrayList<>();
        for (CachedRule rule : ruleRepository.getAllRules()) {
            if ("Comfort".equals(rule.getRuleCategory())) {
                rules.add(rule);
            }
        }
        // Comfort rules keep the rule manager's order, unlike security rules, which are sorted.
        // Only rules with an event id mapping are shown, and showRuleAdded fires once for each
        // shown rule.
        for (CachedRule rule : rules) {
            if (EventIdMappings.eventIds.containsKey(rule.getRuleId())) {
                view().addComfortRule(rule, ruleRepository);
                view().showRuleAdded();
            }
        }
    }

    private void updateNewsState() {
        boolean isChecked = preferences.getBoolean("news_notification_preferences", false);
        view().setNewsChecked(isChecked);
    }

    /**
     * Full redraw, run on attach. refreshView below redraws only the rule lists and the security
     * status after bus events.
     */
    private void refreshAll() {
        updatePushAlarmState();
        updateAlarmCount();
        updateComingHomeState();
        updateSecurityRules();
        updateComfortRules();
        updateSecurityStatus();
        updateNewsState();
    }

    private void updateSecurityRules() {
        view().clearSecurityRules();

        final List<CachedRule> rules = new ArrayList<>();

        for (CachedRule rule : ruleRepository.getAllRules()) {
            if ("Security".equals(rule.getRuleCategory())) {
                rules.add(rule);
            }
        }
        // Order indexes 3, 1, 2 come out as 1, 2, 3. Rules with equal indexes keep their manager
        // order, because Collections.sort is stable.
        Collections.sort(rules, (rule1, rule2) -> compareRulesByPosition(rule1, rule2));
        for (CachedRule rule : rules) {
            if (EventIdMappings.eventIds.containsKey(rule.getRuleId())) {
                view().addSecurityRule(rule, ruleRepository);
            }
        }
    }

    private void updateAlarmCount() {
        final List<String> profileNames = alarmSystemManager.getProfileNames();
        // A null profile list counts as zero defenders.
        final int defenders = profileNames != null ? profileNames.size() : 0;

        // Locale.US fixes the digit format. A label L with three profile names gives "L 3".
        final String labelText = String.format(Locale.US, "%s %d", utils.getPreferences().getAlarmCountLabel(), defenders);
        view().setAlarmCountText(labelText);
    }

    /**
     * Runs only after a detail-info success event, so it marks detail info as retrieved before
     * rebuilding both rule lists and the security status. onRulesLoaded is signalled last.
     */
    private void refreshView(){
        view().showDetailInfoRetrieved();
        updateSecurityRules();
        updateComfortRules();
        updateSecurityStatus();
        view().onRulesLoaded();
    }

    @Override
    public void openSettings() {
        utils.getTracker().trackEvent("settings:notifications");
        view().navigateToSettings(utils.getAppScreenNavigator());
    }

    @Override
    public void setNewsNotificationsEnabled(boolean enabled) {
        // Only stores the flag; the view re-reads it on the next full refresh.
        preferences.putBoolean("news_notification_preferences", enabled) ;
    }

    /**
     * Returns a view whose every method does nothing.
     */
    @Override
    protected NotificationSettingsView nullView() {
        return new NotificationSettingsView() {

            @Override
            public void navigateToSettings(AppScreenNavigator navigations) {

            }

            @Override
            public void setNewsChecked(boolean isChecked){

            }

            @Override
            public void setPushAlarmChecked(boolean isChecked) {

            }

            @Override
            public void setComingHomeChecked(boolean isChecked) {

            }

            @Override
            public void addSecurityRule(CachedRule rule, RuleManager ruleRepository) {

            }

            @Override
            public void addComfortRule(CachedRule rule, RuleManager ruleRepository) {

            }

            @Override
            public void setSecurityStatus(String text) {

            }

            @Override
            public void setAlarmCountText(String text) {

            }

            @Override
            public void onRulesLoaded() {

            }

            @Override
            public void showDetailInfoRetrieved() {

            }

            @Override
            public void showFreemiumBadge() {

            }

            @Override
            public void showDetailInfoMissing() {

            }

            @Override
            public void clearSecurityRules() {

            }

            @Override
            public void clearComfortRules() {

            }

            @Override
            public void showSecurityActive() {

            }

            @Override
            public void showSecurityInactive() {

            }

            @Override
            public void showRuleAdded() {

            }

            @Override
            public void showRuleDetails(CachedRule rule) {

            }

            @Override
            public void setComingHomeSubtitle(String subTitle) {

            }
        };
    }

    @Override
    public void setPushForAlarmEnabled(boolean enabled) {
        // Sends the setting to the alarm system with a null third argument. The local push_alarm
        // preference read by updatePushAlarmState is not written here.
        alarmSystemManager.setBooleanAlarmProperty("pushForAlarm", enabled, null);
    }

    /**
     * Both detail-info success events lead to the same partial redraw.
     */
    @Subscribe
    public void handleGetDetailInfoSuccessEvent(GetDetailInfoSuccessEvent detailInfoEvent) {
        refreshView();
    }

    @Subscribe
    public void handleUpdateDetailInfoSuccessEvent(UpdateDetailInfoSuccessEvent detailInfoEvent) {
        refreshView();
    }

    @Override
    public void refreshAlarmCount() {
        updateAlarmCount();
    }

    @Override
    public void onViewAttached() {
        // Registering before the refresh lets events posted from now on reach the handlers.
        // unbindView undoes this.
        eventBus.register(this);

        // The subscription is kept in compositeDisposable, and ErrorConsumer receives stream
        // errors so they do not reach RxJava's default error handler.
        compositeDisposable.add(
                alarmSystemManager.getAlarmActivated().subscribe(
                        this::onAlarmEvent,
                        new ErrorConsumer()));
        if (freemiumAvailability.isFreemiumEnabled()) {
            view().showFreemiumBadge();
        }

        // The startup flag decides which detail-info state the view shows before the first
        // refresh.
        if (preferences.getBoolean("pref_retrieved_detail_info_startup", false)) {
            view().showDetailInfoRetrieved();
        } else {
            view().showDetailInfoMissing();
        }

        refreshAll();
    }

    @Override
    public void setComingHomeNotificationEnabled(boolean enabled) {
        preferences.putBoolean("coming_home_notification", enabled);
    }

    @Override
    public void unbindView() {
        // Unregistering before the base unbind stops bus events from reaching the presenter during
        // and after detach.
        eventBus.unregister(this);
        super.unbindView();
    }

    @Override
    public void openRule(String ruleId) {
        final CachedRule rule = ruleRepository.getRule(ruleId);
        view().showRuleDetails(rule);
    }
}
