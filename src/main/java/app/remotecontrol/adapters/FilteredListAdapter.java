package app.remotecontrol.adapters;

import androidx.viewbinding.ViewBinding;

import app.selectionlist.SelectionListAdapter;
import app.items.ListItem;
import app.items.ViewType;
import app.ui.adapter.BaseViewHolder;

import de.meldalio.smarthomeb2c.commons.view.PageSelectionListener;

import trigger.mapping.IndexChangedListener;
import trigger.mapping.TextChangedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Selection list whose visible and filtered items are passed through a set of ActionItemHook
 * filters; a null set means no filtering.
 */
public class FilteredListAdapter extends SelectionListAdapter {

    private final boolean selectable;
    private final Set<ActionItemHook> filters;
    /** The last list given to setItems, so a search can be narrowed and widened again. */
    private List<ListItem> allItems = new ArrayList<>();

    public FilteredListAdapter(TextChangedListener filterListener, boolean selectable, Set<ActionItemHook> filters) {
        super(filterListener);
        this.selectable = selectable;
        this.filters = filters;
    }

    @Override
    public BaseViewHolder createDeviceViewHolder(ViewBinding binding, IndexChangedListener callback, PageSelectionListener listener) {
        // Every row is selectable or not according to the flag given at construction.
        return new SelectableItemViewHolder(binding, callback, listener, selectable);
    }

    @Override
    protected List<ListItem> getVisibleItems(ListItem filterItem) {
        // Each filter is given the result of the previous filter, starting from the full items
        // list, so every filter in the set narrows the result.
        List<ListItem> result = items;
        if (filters != null) {
            for (ActionItemHook filter : filters) {
                result = filter.toggleSelection(filterItem, result);
            }
        }
        return result;
    }

    /**
     * As in getVisibleItems, the filters are chained here: each one works on the output of the
     * one before.
     */
    @Override
    protected List<ListItem> applyFilter(List<ListItem> blindDeviceList) {
        if (filters != null) {
            for (ActionItemHook filter : filters) {
                blindDeviceList = filter.filterSelection(blindDeviceList);
            }
        }
        return blindDeviceList;
    }

    @Override
    public void setItems(List<ListItem> items) {
        allItems = items;
        super.setItems(items);
    }

    /**
     * Shows the device rows whose name contains the query (ignoring case) and the headers of their
     * groups; an empty or null query shows every item again.
     */
    public void filter(String query) {
        List<ListItem> all = applyFilter(allItems);
        if (query == null || query.isEmpty()) {
            items = all;
        } else {
            String needle = query.toLowerCase(Locale.getDefault());
            List<ListItem> matches = new ArrayList<>();
            for (ListItem item : all) {
                if (item.getViewType() == ViewType.HEADER_VIEW_TYPE) {
                    for (ListItem device : all) {
                        if (device.getViewType() == ViewType.DEVICE_VIEW_TYPE
                                && item.getSubtitle().equals(device.getSubtitle())
                                && device.getName().toLowerCase(Locale.getDefault()).contains(needle)) {
                            matches.add(item);
                            break;
                        }
                    }
                } else if (item.getName().toLowerCase(Locale.getDefault()).contains(needle)) {
                    matches.add(item);
                }
            }
            items = matches;
        }
        notifyDataSetChanged();
    }
}
