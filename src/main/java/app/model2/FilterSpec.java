/*
 * Serializable filter description with a name, lists of included and excluded settings, and
 * enabled and active flags, created only through its Builder. The private constructor copies each
 * builder field through the builder's static accessors, and the object offers no setters
 * afterwards. Lists are stored by reference, so later changes to a list given to the builder show
 * up in every spec built from it. Unset values default to null lists and false flags.
 */
package app.model2;

import app.home.model.AnnounciatorSetting;

import java.io.Serializable;
import java.util.List;

public class FilterSpec implements Serializable {

    private String name;
    private List<AnnounciatorSetting> includedItems;
    private List<AnnounciatorSetting> excludedItems;
    private boolean enabled;
    private boolean active;

    public List<AnnounciatorSetting> getExcludedItems() {
        return excludedItems;
    }

    public String getName() {
        return name;
    }

    public List<AnnounciatorSetting> getIncludedItems() {
        return includedItems;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() { return active; }

    private FilterSpec(Builder builder) {
        name = Builder.getName(builder);
        includedItems = Builder.getIncludedItems(builder);
        excludedItems = Builder.getExcludedItems(builder);
        enabled = Builder.isEnabled(builder);
        active = Builder.isActive(builder);
    }

    public static final class Builder {
        private String name;
        private List<AnnounciatorSetting> includedItems;
        private List<AnnounciatorSetting> excludedItems;
        private boolean enabled;
        private boolean active;

        /**
         * The raw List return type lets the constructor assign the list to a typed field through
         * an unchecked conversion.
         */
        static List getExcludedItems(Builder builder) {
            return builder.excludedItems;
        }

        static boolean isEnabled(Builder builder) { return builder.enabled; }

        static boolean isActive(Builder builder) { return builder.active; }

        static String getName(Builder builder) {
            return builder.name;
        }

        static List getIncludedItems(Builder builder) {
            return builder.includedItems;
        }

        public Builder setExcludedItems(List<AnnounciatorSetting> excluded) {
            excludedItems = excluded;
            return this;
        }

        /**
         * Each call builds a new spec from the builder's current values, so one builder can
         * produce several specs.
         */
        public FilterSpec build() {
            return new FilterSpec(this);
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setActive(boolean active) {
            this.active = active;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setIncludedItems(List<AnnounciatorSetting> included) {
            this.includedItems = included;
            return this;
        }
    }
}
