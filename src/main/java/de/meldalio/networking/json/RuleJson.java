package de.meldalio.networking.json;

/**
 * One rule of the listRules result (read by Gson): its id, category and whether it is active, sent
 * as the text "true" or "false".
 */
public class RuleJson {

    private String id;
    private String category;
    private String active;

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getActive() {
        return active;
    }
}
