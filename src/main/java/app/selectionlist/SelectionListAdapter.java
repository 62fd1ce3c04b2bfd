/*
 * Shows an accordion of header and device rows in which a row's expanded flag doubles as its
 * checked state. A header's flag is recomputed on bind from its group, meaning the device rows
 * sharing its subtitle. Tapping a header through onIndexChanged flips every row of that group to
 * the header's new state, one row at a time via onIndexStateChanged. Subclasses supply the device
 * view holder and may override applyFilter and getVisibleItems. getSelectedIds and
 * getSelectedDevices read the checked device rows back.
 */
package app.selectionlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.CardItemBinding10;
import app.ui.binding.TwoTextBinding;
import app.ui.adapter.BaseViewHolder;
import app.ui.adapter.ToggleViewHolder;
import app.items.ListItem;
import app.items.ViewType;

import de.meldalio.smarthomeb2c.commons.view.PageSelectionListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import trigger.mapping.IndexChangedListener;
import trigger.mapping.TextChangedListener;

/**
 * Adapter for accordion list.
 *
 */

public abstract class SelectionListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements IndexChangedListener, PageSelectionListener {

    /**
     * Replaced, not copied, by setItems and onIndexStateChanged.
     */
    protected List<ListItem> items;
    private final TextChangedListener navigator;

    public SelectionListAdapter(TextChangedListener navigator) {
        this.items = new ArrayList<>();
        this.navigator = navigator;
    }

    /**
     * Checks whether all device items under a name (subtitle) are expanded.
     *
     * @param name header in question
     * @return false if a device item with that name is not expanded
     */
    private boolean isAvailable(String name){
        // Header rows are ignored, and a subtitle with no device rows yields true.
        for(ListItem it: items) if(it.getSubtitle().equals(name) &&  it.getViewType() == ViewType.DEVICE_VIEW_TYPE && !it.isExpanded()) return false;
        return true;
    }

    private boolean isCounterpart(ListItem child,ListItem current){
        // True for a device row in current's group whose expanded flag differs from current's.
        return child.getViewType() == ViewType.DEVICE_VIEW_TYPE &&
                current.getSubtitle().equals(child.getSubtitle()) &&
                child.isExpanded() != current.isExpanded();
    }

    public Set<String> getSelectedIds(){
        Set<String> selectedItems = new HashSet<>();
        // Rows that share a name collapse into one id.
        for(ListItem li:items) if(li.getViewType() == ViewType.DEVICE_VIEW_TYPE &&  li.isExpanded()) selectedItems.add(li.getName());
        return selectedItems;
    }

    public Set<ListItem> getSelectedDevices(){
        Set<ListItem> selectedItems = new HashSet<>();
        for(ListItem li:items) if(li.getViewType() == ViewType.DEVICE_VIEW_TYPE &&  li.isExpanded()) selectedItems.add(li);
        return selectedItems;
    }

    public void selectDevice(String name){
        // Only device rows are touched: rows whose name matches are selected and all others are
        // deselected.
        for(int i=0;i<items.size();i++) {
            if(getItemViewType(i) == ViewType.DEVICE_VIEW_TYPE.ordinal()){
                ListItem li = items.get(i);
                if(li.getName().equals(name)) li.setSelected(true);
                else li.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Recomputing on every bind keeps a header's check in step with its group's rows.
        if(holder.getItemViewType() == ViewType.HEADER_VIEW_TYPE.ordinal()) items.get(position).setExpanded(   isAvailable(items.get(position).getSubtitle()));
        holder.bind(items.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is the ordinal returned by getItemViewType, mapped back to the enum.
        ViewType vt = ViewType.values()[viewType];
        switch (vt) {
            case HEADER_VIEW_TYPE:
                final TwoTextBinding binding = TwoTextBinding.inflate(inflater, parent, false);
                // Header taps come back to this adapter as an IndexChangedListener.
                return new ToggleViewHolder(binding,  this);
            case DEVICE_VIEW_TYPE:
                // get the layout binding for the card item
                CardItemBinding10 cardItemBinding = CardItemBinding10.inflate(inflater, parent, false);
                return createDeviceViewHolder(cardItemBinding, this, this);
            default:
                break;
        }
        // Any other view type gets no holder.
        return null;
    }

    public abstract BaseViewHolder createDeviceViewHolder(ViewBinding viewBinding, IndexChangedListener indexChangedListener, PageSelectionListener pageSelectionListener);

    /**
     * Hook returning the list as it is.
     */
    protected List<ListItem> getVisibleItems(ListItem clicked){
        return this.items;
    }

    /**
     * Hook returning the list as it is; setItems applies it to every new list.
     */
    protected List<ListItem> applyFilter(List<ListItem> items){
        return items;
    }

    @Override
    public void onIndexChanged(int listPosition) {
        ListItem clicked = this.items.get(listPosition);
        // Example: in a group where row A is expanded and row B is not, isAvailable is false, so
        // the header becomes expanded. Only B differs and is toggled. If both were expanded, the
        // header and then both rows would collapse.
        clicked.setExpanded(!isAvailable(clicked.getSubtitle()));

        for (int i = 0; i < this.items.size(); i++) {
            ListItem curr = this.items.get(i);
            // Each call may replace this.items through getVisibleItems; the loop rereads the list
            // and its size on every pass.
            if(isCounterpart(curr,clicked)) onIndexStateChanged(i,true);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<ListItem> items){
        this.items = applyFilter(items);
        notifyDataSetChanged();
    }

    @Override
    public void onIndexStateChanged(int listPosition, boolean isExpanded) {
        ListItem clickedRow = items.get(listPosition);
        // The isExpanded argument is ignored; the row's flag is always toggled.
        clickedRow.setExpanded(!clickedRow.isExpanded());
        this.items = getVisibleItems(clickedRow);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType().ordinal();
    }


    @Override
    public void onPageSelected(int listPosition) {
        ListItem clicked = this.items.get(listPosition);
        // Only device rows pass their name to the navigator; for header rows this does nothing.
        if(clicked.getViewType() == ViewType.DEVICE_VIEW_TYPE) navigator.onTextChanged(clicked.getName());
    }
}
