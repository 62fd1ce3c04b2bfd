package de.meldalio.networking.beans;

import de.meldalio.networking.json.RuleJson;

/**
 * The details of one gateway rule, taken from its listRules entry.
 */
public class DetailInfo {

    private final String id;
    private final String category;
    private final String active;

    public DetailInfo(RuleJson rule) {
        this.id = rule.getId();
        this.category = rule.getCategory();
        this.active = rule.getActive();
    }

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    /** "true" when the rule is active. */
    public String getActive() {
        return active;
    }
}
