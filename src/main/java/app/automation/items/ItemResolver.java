/*
 * Resolves an id to an action definition: the entity lookup is tried first, and the group lookup
 * is used when it returns null.
 */
package app.automation.items;

import analytics.HomeStateManager;

import app.devicemodel.action.ActionDefinition;
import app.devicemodel.action.SimpleAction;

public class ItemResolver {

    private final HomeStateManager dataCache;

    public ItemResolver(HomeStateManager dataCache) {
        this.dataCache = dataCache;
    }

    public ActionDefinition resolve(String id) {
        SimpleAction entity = dataCache.findEntity(id);
        if (entity == null) {
            return dataCache.findGroup(id);
        } else {
            return entity;
        }
    }
}
