package picker;

import choice.ChoiceItem;

/**
 * Told which entry of an option list was picked.
 */
public interface OptionSelectionListener<T> {
    void onSelected(ChoiceItem<T> option);
}
