package picker;

/**
 * One entry of an option list: the text shown for it, the value it stands for, and whether it is
 * selected and can be selected.
 */
public class ChoiceItem<T> {

    private final String displayName;
    private final T value;
    private String subtitle;
    private boolean selected;
    private boolean enabled = true;

    public ChoiceItem(String displayName, T value) {
        this.displayName = displayName;
        this.value = value;
    }

    /** An entry shown under its own value. */
    public ChoiceItem(T value) {
        this(String.valueOf(value), value);
    }

    public static <T> ChoiceItem<T> of(String displayName, T value) {
        return new ChoiceItem<>(displayName, value);
    }

    public String getDisplayName() {
        return displayName;
    }

    public T getValue() {
        return value;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
