/*
 * Keeps automation rules keyed by name, in insertion order, inside a synchronized map. Adding a
 * rule under an existing name replaces it in its old position. getAutomations returns a copy the
 * caller may change, and reorder rebuilds the order from a list of names.
 */
package app.automations;

import app.automation8.AutomationRule2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutomationRegistry {
    private final Map<String, AutomationRule2> automations;
    private static final Logger logger = LoggerFactory.getLogger(AutomationRegistry.class);

    public AutomationRegistry() {
        this.automations = Collections.synchronizedMap(new LinkedHashMap<>());
    }

    public void add(AutomationRule2 automation) {
        automations.put(automation.getName(), automation);
    }

    public void clear() {
        synchronized (automations) {
            automations.clear();
        }
    }

    public List<AutomationRule2> getAutomations() {
        return new ArrayList<>(automations.values());
    }

    public AutomationRule2 findByName(String ruleName) {
        return automations.get(ruleName);
    }

    public void remove(String ruleName) {
        automations.remove(ruleName);
    }

    /**
     * For example, rules a, b and c with idsInOrder [c, x, a] leave the map holding c then a, so b
     * is removed and x is ignored.
     */
    public void reorder(List<String> idsInOrder) {
        // Holding the map's lock across clear and putAll keeps other calls on the map from seeing
        // it half rebuilt.
        synchronized (automations) {
            logger.debug("initial automations {}", automations);
            Map<String, AutomationRule2> orderedRules = new LinkedHashMap<>();
            for (String ruleId : idsInOrder) {
                // An unknown id is skipped rather than stored with a null rule.
                AutomationRule2 rule = automations.get(ruleId);
                if (rule != null) {
                    orderedRules.put(ruleId, rule);
                }
            }
            automations.clear();
            automations.putAll(orderedRules);
            logger.debug("reordered automations {}", automations);
        }
    }
}
