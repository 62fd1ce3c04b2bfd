/*
 * Holds cached rules in a synchronized HashSet that several threads can share. getAll returns a
 * copy as a new list, and findById scans the set while holding its lock, as iterating a
 * synchronized set requires.
 */
package rules;

import de.meldalio.smarthome.android.data.rules.CachedRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RuleCache {
    private final Set<CachedRule> rules;

    public RuleCache() {
        rules = Collections.synchronizedSet(new HashSet<>());
    }

    public void add(CachedRule rule) {
        this.rules.add(rule);
    }

    public List<CachedRule> getAll() {
        return new ArrayList<>(this.rules);
    }

    public CachedRule findById(String id) {
        synchronized (this.rules) {
            for (CachedRule rule : this.rules) {
                // A stored rule with a null id throws NullPointerException here.
                if (rule.getRuleId().equals(id)) {
                    return rule;
                }
            }
        }
        return null;
    }

    public void clear() {
        this.rules.clear();
    }

    public void remove(CachedRule rule) {
        this.rules.remove(rule);
    }

    public void update(CachedRule rule) {
        // A HashSet add keeps an existing equal element, so removing first is what makes update
        // store the new instance.
        this.remove(rule);
        this.add(rule);
    }
}
