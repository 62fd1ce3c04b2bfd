/*
 * Shows ChoiceItem options in a RecyclerView and keeps their selected and enabled flags on the
 * items themselves. A row click goes from OptionViewHolder to this adapter's onSelected, which
 * drops disabled items, updates selection through selectItem and then passes the item to the outer
 * listener. In single-select mode, choosing a value clears every other option; in multi-select
 * mode, only the matching option toggles. Each method that changes flags or the list calls
 * notifyDataSetChanged so bound rows redraw.
 */
package de.meldalio.smarthomeb2c.commons.view.optionListPicker;

import resources.ResourceIds;
import app.resources.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import picker.OptionSelectionListener;
import choice.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

public class OptionPickerAdapter<T> extends RecyclerView.Adapter<OptionPickerAdapter.OptionViewHolder>
    implements OptionSelectionListener<T>
{

    /**
     * May be null; onSelected then only updates the selection.
     */
    private final OptionSelectionListener<T> listener;

    /**
     * Only the three-argument constructor can set this to true; the other two fix it to false, and
     * selectAll then does nothing.
     */
    private final boolean multiSelect;

    private List<ChoiceItem<T>> options;

    /**
     * The public constructors keep this default; only the package-private constructor replaces it.
     */
    private int itemLayoutRes = LayoutIds.optionListItem;

    OptionPickerAdapter(final int itemLayoutRes, List<ChoiceItem<T>> options, OptionSelectionListener<T> listener)
    {
        super();
        this.options = options;
        this.listener = listener;
        this.itemLayoutRes = itemLayoutRes;
        this.multiSelect = false;
    }

    public OptionPickerAdapter(List<ChoiceItem<T>> options, OptionSelectionListener<T> listener)
    {
        super();
        this.options = options;
        this.listener = listener;
        this.multiSelect = false;
    }

    public OptionPickerAdapter(List<ChoiceItem<T>> options, OptionSelectionListener<T> listener, boolean multiSelect)
    {
        super();
        this.options = options;
        this.listener = listener;
        this.multiSelect = multiSelect;
    }

    /**
     * Adds the same item objects whose selected flag is set, in list order, each cast to
     * ChoiceItem<String>.
     */
    public List<ChoiceItem<String>> getSelectedOptions()
    {
        List<ChoiceItem<String>> selectedOptions = new ArrayList<>();
        for (ChoiceItem<T> option : options) {
            if (option.isSelected()) {
                selectedOptions.add((ChoiceItem<String>) option);
            }
        }
        return selectedOptions;
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position)
    {
        ChoiceItem<T> item = options.get(position);
        holder.bind(item);
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
        // The adapter acts as the holder's listener, so every row click runs through onSelected
        // below.
        return new OptionViewHolder(view, this);
    }

    @Override
    public void onSelected(ChoiceItem<T> option)
    {
        // A disabled item is ignored. Otherwise the selection state is updated before the external
        // listener is told, so the listener reads the new state.
        if (!option.isEnabled()) {
            return;
        }
        // Selection goes by value, so options that share the same value all change together.
        this.selectItem(option.getValue());

        if (listener != null) {
            listener.onSelected(option);
        }
    }

    /**
     * Ignores the enabled flag, so disabled options are selected too.
     */
    public void selectAll()
    {
        if (multiSelect) {
            for (ChoiceItem<T> option : options) {
                option.setSelected(true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Options whose value equals the given string keep their enabled flag, and all others get the
     * new flag. Selected flags are untouched, so an option can stay selected while disabled.
     */
    public void setOthersEnabled(String value, boolean enabled)
    {
        for (ChoiceItem<T> option : options) {
            if (!option.getValue().equals(value)) {
                option.setEnabled(enabled);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Example in single-select mode with values A, B and C, A selected: selectItem(B) leaves only
     * B selected, and if B is disabled nothing stays selected. In multi-select mode, calling
     * selectItem(B) twice returns B to unselected.
     */
    public void selectItem(T value)
    {

        for (ChoiceItem<T> option : options) {
            if (multiSelect) {
                if (option.getValue().equals(value) && option.isEnabled()) {
                    option.setSelected(!option.isSelected());
                }
            }
            else {
                option.setSelected(option.getValue().equals(value) && option.isEnabled());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every option in both modes, including disabled ones.
     */
    public void deselectAll()
    {
        for (ChoiceItem<T> option : options) {
            option.setSelected(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return options.size();
    }

    public void setOptions(List<ChoiceItem<T>> options)
    {
        // The adapter works on the caller's list itself, so later changes to that list appear
        // after the next notify.
        this.options = options;
        notifyDataSetChanged();
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder
    {

        private final TextView titleView;

        private final TextView subtitleView;

        private final CheckBox checkBox;

        private ChoiceItem option;

        /**
         * The listener is raw-typed; the adapter passes itself here.
         */
        public OptionViewHolder(View itemView, OptionSelectionListener listener)
        {
            super(itemView);
            titleView = itemView.findViewById(ResourceIds.optionTitle);
            subtitleView = itemView.findViewById(ResourceIds.optionSubtitle);
            checkBox = itemView.findViewById(ResourceIds.optionCheckBox);
            // The lambda reads option when the click happens, so a recycled holder reports the
            // item it currently holds.
            itemView.setOnClickListener(view -> dispatchSelection(listener, view));
        }

        private void dispatchSelection(OptionSelectionListener listener, View view)
        {
            listener.onSelected(option);
        }

        public void bind(ChoiceItem option)
        {
            this.option = option;
            // Disabled items are dimmed to a quarter opacity but remain clickable; onSelected
            // ignores them.
            float alpha = option.isEnabled() ? 1F : 0.25F;
            titleView.setText(option.getDisplayName());
            titleView.setAlpha(alpha);
            // Row layouts without a checkbox skip these steps and show no selection state.
            if (checkBox != null) {
                checkBox.setChecked(option.isSelected());
                checkBox.setEnabled(option.isEnabled());
                checkBox.setAlpha(alpha);
            }
            // The subtitle is hidden again when the item has none, so a recycled holder does not
            // keep an earlier item's subtitle.
            if (option.getSubtitle() != null) {
                subtitleView.setText(option.getSubtitle());
                subtitleView.setVisibility(View.VISIBLE);
            }
            else if (subtitleView != null) {
                subtitleView.setVisibility(View.GONE);
            }

        }

    }

}
