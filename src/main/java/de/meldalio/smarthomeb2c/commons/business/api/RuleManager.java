package de.meldalio.smarthomeb2c.commons.business.api;

import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.DetailInfo;
import de.meldalio.smarthome.android.data.rules.CachedRule;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import io.reactivex.Completable;

import java.util.List;

import logging.Logger2;

import rules.RuleCache;


/**
 * Main business object for dealing with automation rule settings.
 *
 */
public class RuleManager {

    private final Logger2 log = Logger2.getLogger(RuleManager.class);

    private final NetworkingFacade networkingFacade;

    private final RuleCache ruleDao;

    private final SentryHelper sentry;

    public RuleManager(NetworkingFacade networkingFacade, RuleCache ruleDao, SentryHelper sentry) {
        this.networkingFacade = networkingFacade;
        this.ruleDao = ruleDao;
        this.sentry = sentry;
    }

    private void setRuleStatus(String id, boolean status) throws Exception {
        networkingFacade.setRuleStatus(id, status);
    }

    private void onSetRuleStatusError(Throwable error) {
        sentry.setUserId("onErrorSetRuleStatus");
        sentry.captureException(error);
    }

    private void onSetRuleStatusFinished() {
        log.debug("Finished SetRuleStatus");
    }

    /**
     * Sets a rule status asynchronously.
     * @param id The rule id.
     * @param status The rule status.
     */
    @SuppressLint("CheckResult")
    public void setRuleStatusAsync(String id, boolean status) {
        // Runs on a background scheduler; failures are only reported and never reach the caller.
        Completable.fromAction(() -> setRuleStatus(id, status))
                   .subscribeOn(Schedulers.io())
                   .subscribe(() -> onSetRuleStatusFinished(),
                                                error -> onSetRuleStatusError(error));
    }

    /**
     * Saves a rule to database.
     *
     * @param rule The rule to save.
     */
    public void saveRule(CachedRule rule) {
        // Deleting before inserting replaces any stored rule with the same identity.
        ruleDao.remove(rule);
        ruleDao.add(rule);
    }

    /**
     * Returns a list of a available rules.
     *
     * @return Returns a list of a available rules.
     */
    public List<CachedRule> getAllRules() {
        return ruleDao.getAll();
    }

    /**
     * Returns a rule for a given rule id.
     *
     * @param id The rule id
     * @return Returns a rule for a given rule id.
     */
    public CachedRule getRule(String id) {
        return ruleDao.findById(id);
    }

    /**
     * Synchronizes a list of rule details to the local rule database.
     *
     * @param detailsList The detail list.
     * @param applyPriority Apply rule priority.
     */
    void syncRules(List<DetailInfo> detailsList, boolean applyPriority) {
        // A full resync with priority wipes all rules first; an empty list keeps the existing
        // ones.
        if(detailsList.size() > 0 && applyPriority) {
            ruleDao.clear();
        }

        for (DetailInfo detailsInfo : detailsList) {
            // These two IDs are skipped, so the SmokeDetectorEvent case in applyRulePriority is
            // never reached from here.
            if ("WaterDetectorWetEvent".equals(detailsInfo.getId()) ||
                    "SmokeDetectorEvent".equals(detailsInfo.getId())) {
                // Water and smoke detector events are not cached.
                continue;
            }

            CachedRule rule = new CachedRule();
            rule.setRuleId(detailsInfo.getId());
            rule.setRuleCategory(detailsInfo.getCategory());
            // Only the exact string "true" counts as active; null or other casing is inactive.
            rule.setActive("true".equals(detailsInfo.getActive()));
            if (applyPriority) {
                CachedRule prioRule = applyRulePriority(rule);
                ruleDao.add(prioRule);
            } else {
                // Without priority, a stored rule with the same identity is replaced; a rule not
                // yet stored is added.
                ruleDao.update(rule);
            }
        }
    }

    /**
     * Applies an order index for the given rule.
     *
     * @param rule The rule.
     * @return Returns the rule with the applied order index.
     */
    private CachedRule applyRulePriority(CachedRule rule) {
        if(rule==null){
            return null;
        }
        String id = rule.getRuleId();
        // A null rule ID throws here, since a switch on a null string fails.
        switch (id) {
            case "SmokeDetectorEvent":
                rule.setOrderIndex(0);
                break;
            case "WindowSituationEvent":
                rule.setOrderIndex(1);
                break;
            case "AwaySituationActivationEventRule":
                rule.setOrderIndex(2);
                break;
            case "MotionDetectorEvent":
                rule.setOrderIndex(3);
                break;
            default:
                // Unknown rules sort after all known ones.
                rule.setOrderIndex(Integer.MAX_VALUE);
                break;
        }
        return rule;
    }
}
