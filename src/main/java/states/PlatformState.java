package states;

/**
 * One stage of the gateway platform's start, as PS/getPlatformState reports it (its number as a
 * string): the text shown for it and the range of the progress bar while it lasts.
 */
public abstract class PlatformState {

    private final String code;
    private final int title;
    private final int description;
    private final int minimumPercent;
    private final int maximumPercent;

    protected PlatformState(String code, int title, int description, int minimumPercent, int maximumPercent) {
        this.code = code;
        this.title = title;
        this.description = description;
        this.minimumPercent = minimumPercent;
        this.maximumPercent = maximumPercent;
    }

    public boolean matches(String state) {
        return code.equals(state);
    }

    /** A text with one placeholder for the platform's name. */
    public int getTitle() {
        return title;
    }

    public int getDescription() {
        return description;
    }

    public int getMinimumPercent() {
        return minimumPercent;
    }

    public int getMaximumPercent() {
        return maximumPercent;
    }
}
