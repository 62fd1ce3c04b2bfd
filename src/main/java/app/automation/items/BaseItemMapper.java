/*
 * Common base for the section mappers, typed by model and params type; it holds only the shared
 * params class.
 */
package app.automation.items;

import app.automation8.AutomationRule2;

public abstract class BaseItemMapper<T, R extends  BaseItemMapper.ItemParams>  {

    /**
     * Carries one edit request: whether the option is on, which branch (secondary means the base
     * branch in these mappers), the item key and the rule being edited.
     */
    static class ItemParams {

        private final boolean enabled;
        private final boolean secondary;
        private final String key;
        private final AutomationRule2 source;

        ItemParams(boolean enabled, boolean secondary, String key, AutomationRule2 source) {
            this.enabled = enabled;
            this.secondary = secondary;
            this.key = key;
            this.source = source;
        }

        public AutomationRule2 getSource() {
            return source;
        }

        public String getKey() {
            return key;
        }

        public boolean isSecondary() {
            return secondary;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
