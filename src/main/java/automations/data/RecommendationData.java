/*
 * An immutable record of ten values set once through the constructor. The fields are final, and
 * nothing shown changes them after construction.
 */
package automations.data;

/**
 * What ConfigBuilder builds: six texts and four flags, in the builder's order.
 */
public class RecommendationData {

    private final String first;
    private final String second;
    private final String third;
    private final String fourth;
    private final boolean flagE;
    private final String fifth;
    private final boolean flagG;
    private final boolean flagH;
    private final boolean flagI;
    private final String sixth;

    /**
     * Arguments come in the builder's interleaved order, so texts and flags alternate. Because
     * they are passed by position, swapping two arguments of the same type still compiles without
     * error.
     */
    public RecommendationData(String first, String second, String third, String fourth, boolean flagE,
                              String fifth, boolean flagG, boolean flagH, boolean flagI, String sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flagE = flagE;
        this.fifth = fifth;
        this.flagG = flagG;
        this.flagH = flagH;
        this.flagI = flagI;
        this.sixth = sixth;
    }
}
