/*
 * Collects six strings and four booleans through chained setters and hands them to the
 * RecommendationData constructor in build. Each setter stores its argument and returns the same
 * builder, so calls can be chained in any order. Fields that are never set stay null or false.
 */
package automations.config;

import automations.data.RecommendationData;

public class ConfigBuilder {

    private String first;
    private String second;
    private String third;
    private String fourth;
    private boolean flagE;
    private String fifth;
    private boolean flagG;
    private boolean flagH;
    private boolean flagI;
    private String sixth;

    /**
     * Arguments pass by position in field declaration order, with flags between the strings
     * (fourth, flagE, fifth, flagG, flagH, flagI, sixth). Reordering the fields here would swap
     * values of the same type without a compile error.
     */
    public RecommendationData build() {
        return new RecommendationData(first, second, third, fourth, flagE, fifth, flagG, flagH, flagI, sixth);
    }

    public ConfigBuilder setFlagI(boolean set) {
        this.flagI = set;
        return this;
    }

    public ConfigBuilder setSecond(String second) {
        this.second = second;
        return this;
    }

    public ConfigBuilder setThird(String third) {
        this.third = third;
        return this;
    }

    public ConfigBuilder setFourth(String fourth) {
        this.fourth = fourth;
        return this;
    }

    public ConfigBuilder setFlagE(boolean set) {
        this.flagE = set;
        return this;
    }

    public ConfigBuilder setFifth(String fifth) {
        this.fifth = fifth;
        return this;
    }

    public ConfigBuilder setSixth(String sixth) {
        this.sixth = sixth;
        return this;
    }

    public ConfigBuilder setFlagH(boolean set) {
        this.flagH = set;
        return this;
    }

    public ConfigBuilder setFlagG(boolean set) {
        this.flagG = set;
        return this;
    }

    public ConfigBuilder setFirst(String first) {
        this.first = first;
        return this;
    }
}
