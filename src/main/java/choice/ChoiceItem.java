package choice;

import java.io.Serializable;

/**
 * One entry of a choice list (option pickers, trigger lists): the text shown, an optional icon and
 * subtitle, the value it stands for, and whether it is selected and can be chosen.
 */
public class ChoiceItem<T> implements Serializable {

    private final int iconId;
    private final String text;
    private final T option;
    private boolean selected;
    private boolean enabled = true;
    private String subtitle;

    /** An entry shown by its value. */
    public ChoiceItem(T option) {
        this(0, String.valueOf(option), option, false);
    }

    public ChoiceItem(String text, T option) {
        this(0, text, option, false);
    }

    public ChoiceItem(String text, T option, boolean selected) {
        this(0, text, option, selected);
    }

    public ChoiceItem(int iconId, String text, T option, boolean selected) {
        this.iconId = iconId;
        this.text = text;
        this.option = option;
        this.selected = selected;
    }

    public static <T> ChoiceItem<T> of(String text, T option) {
        return new ChoiceItem<>(text, option);
    }

    public int getIconId() {
        return iconId;
    }

    public String getText() {
        return text;
    }

    public String getDisplayName() {
        return text;
    }

    public T getOption() {
        return option;
    }

    public T getValue() {
        return option;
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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
