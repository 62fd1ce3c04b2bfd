/*
 * Passive screen contract. The presenter sets toggle states and status texts through it, and
 * clears and refills the security and comfort rule lists. It also signals detail-info state, the
 * freemium badge, rule details and navigation. No method returns data.
 */
package notifications.settings;

import de.meldalio.smarthome.android.data.rules.CachedRule;
import de.meldalio.smarthomeb2c.commons.business.api.RuleManager;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;

public interface NotificationSettingsView extends MvpView {
    void navigateToSettings(AppScreenNavigator navigations);
    void setNewsChecked(boolean isChecked);
    void setPushAlarmChecked(boolean isChecked);
    void setComingHomeChecked(boolean isChecked);
    void addSecurityRule(CachedRule rule, RuleManager ruleRepository);
    void addComfortRule(CachedRule rule, RuleManager ruleRepository);
    void setSecurityStatus(String text);
    void setAlarmCountText(String text);
    void onRulesLoaded();
    void showDetailInfoRetrieved();
    void showFreemiumBadge();
    void showDetailInfoMissing();
    /**
     * The presenter calls each clear method before refilling the matching list, so a refill never
     * appends to old entries.
     */
    void clearSecurityRules();
    void clearComfortRules();
    void showSecurityActive();
    void showSecurityInactive();
    void showRuleAdded();
    void showRuleDetails(CachedRule rule);
    void setComingHomeSubtitle(String subTitle);
}
