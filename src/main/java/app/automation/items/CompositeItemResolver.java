/*
 * Looks an id up as a scene first. When that finds nothing, it finds the group with the same id,
 * then the entry in it matching text, then the item for the id within that entry.
 */
package app.automation.items;

import analytics.HomeStateManager;

import app.devicemodel.action.ActionOption;
import app.devicemodel.action.ComplexAction;
import app.devicemodel.action.RangeAction;

public class CompositeItemResolver {

    private final HomeStateManager dataCache;

    public CompositeItemResolver(HomeStateManager dataCache) {
        this.dataCache = dataCache;
    }

    public RangeAction resolve(String id, String text) {
        RangeAction entity = dataCache.findScene(id);
        if (entity == null) {
            ComplexAction group = dataCache.findGroup(id);
            ActionOption entry = dataCache.findEntry(text, group);
            entity = dataCache.findItemIn(id, entry);
        }
        return entity;
    }
}
