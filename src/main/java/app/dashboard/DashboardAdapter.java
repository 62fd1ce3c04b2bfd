/*
 * Shows dashboard rows in a RecyclerView, choosing one of three card layouts per device row from
 * its control type and wiring each card's views either to the listener or to the device's own
 * action. getItemViewType maps TOGGLE, IMAGE and SIMPLE to 1, 2 and 3. onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder hands the row to that holder's bind. setItems diffs
 * the old and new rows and then refills the one shared items list. Every holder receives the
 * adapter's single ReorderItemHelper for drag feedback, and the reorder flag decides whether
 * toggle taps go through the injected highlighter or run the action at once.
 */
package app.dashboard;

import app.home.ItemDiffCallback;
import app.resources.LayoutIds;
import viewholder.ItemTouchViewHolder;
import app.ui.binding.AbstractScheduleBinding;
import app.ui.binding.CardDetailBinding;
import app.ui.binding.SelectableCardBindingBase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.dashboard.ReorderItemHelper;

import ui.highlight.DeviceHighlighter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.DeviceViewHolder> {

    /**
     * Backing list for every position. setItems changes its contents in place rather than swapping
     * in a new list, so getItems hands out this same instance.
     */
    protected List<DashboardItem> items = new ArrayList<>();
    /**
     * Shared by all holders. Their onItemSelected and onItemClear callbacks use it to dim a card
     * and then restore it.
     */
    private final ReorderItemHelper reorderHelper = new ReorderItemHelper();
    /**
     * Starts true, and only disableReorder changes it, to false. Toggle holders created after that
     * skip injection, and toggle taps run the device action at once without a highlight.
     */
    private boolean reorderEnabled = true;

    protected DeviceActionListener listener;

    public DashboardAdapter(DeviceActionListener listener) {
        this.listener = listener;
    }

    protected void disableReorder() {
        reorderEnabled = false;
    }

    public List<DashboardItem> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        // The holder is the raw DeviceViewHolder type, so bind takes the row unchecked. Each
        // holder then casts the row's device to its own item class.
        DashboardItem item = items.get(position);
        holder.bind(item);
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The type values come from getItemViewType. Any value other than 1 or 2, including 3 for
        // SIMPLE and -1 for non-device rows, inflates the simple card.
        switch (type) {
            case 1:
                // attachToParent is false because RecyclerView attaches the item view itself.
                AbstractScheduleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        LayoutIds.device_toggle_item,
                        parent,
                        false);
                return new ToggleViewHolder(binding);
            case 2:
                CardDetailBinding imageBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        LayoutIds.device_action_item,
                        parent,
                        false);
                return new ImageViewHolder(imageBinding);
            default:
                SelectableCardBindingBase simpleBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        LayoutIds.device_simple_item,
                        parent,
                        false);
                return new SimpleViewHolder(simpleBinding);
        }
    }

    public void setItems(List<DashboardItem> newItems) {
        // The diff runs against the current contents first, since clearing before it would compare
        // the new rows with an empty list. Its notifications are dispatched only after items holds
        // the new rows, so RecyclerView reads counts and rows that match them.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(items, newItems));

        items.clear();
        items.addAll(newItems);

        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only DEVICE rows are cast to DeviceRow. SCENE, HEADER and the other kinds return -1 and
        // so get the simple card.
        if (items.get(position).getType() == DashboardItem.ItemType.DEVICE) {
            final DeviceItem.ControlType controlType = ((DeviceRow) items.get(position)).getDevice().getControlType();
            switch (controlType) {
                case TOGGLE:
                    return 1;
                case IMAGE:
                    return 2;
                case SIMPLE:
                    return 3;
                default:
                    return -1;
            }
        }

        return -1;
    }


    /**
     * Base holder that binds one row type and reacts to drag selection. With the one-argument
     * constructor, reorderHelper stays null and both ItemTouchViewHolder callbacks do nothing.
     */
    public abstract static class DeviceViewHolder<T extends DashboardItem> extends RecyclerView.ViewHolder  implements ItemTouchViewHolder{

        private ReorderItemHelper reorderHelper;

        public DeviceViewHolder(View itemView) {
            super(itemView);
        }

        public DeviceViewHolder(View itemView, ReorderItemHelper reorderHelper) {
            super(itemView);
            this.reorderHelper = reorderHelper;
        }

        public abstract void bind(T item);

        @Override
        public void onItemClear() {
            if (reorderHelper != null) {
                reorderHelper.resetAlpha(itemView);
            }
        }

        @Override
        public void onItemSelected() {
            if (reorderHelper != null) {
                reorderHelper.dimItem(itemView);
            }
        }
    }

    /**
     * Holder for toggle cards. The switch and the image area either start a highlight through the
     * injected DeviceHighlighter, with this holder registered as its listener, or, with reordering
     * disabled, call onHighlightFinished directly to run the device action.
     */
    public class ToggleViewHolder extends DeviceViewHolder<DeviceRow> implements DeviceHighlighter.DeviceHighlightListener {

        /**
         * Set only when reorderEnabled was true at construction, otherwise it stays null. Every
         * use is guarded by the same flag, and that flag never returns to true.
         */
        @Inject
        DeviceHighlighter touchHelper;

        private final AbstractScheduleBinding binding;

        ToggleViewHolder(AbstractScheduleBinding binding) {
            super(binding.getRoot(), reorderHelper);
            if (reorderEnabled) {
                // Injection must come before setListener, because touchHelper is null until it
                // runs.
                BraderoApplication.getInstance().getAppComponent().injectDeviceListComponent(this);
                touchHelper.setListener(this);
            }
            this.binding = binding;
        }

        private void onToggleChanged(DeviceRow item, CompoundButton btn, boolean isChecked) {
            // isPressed filters out check changes that were not made by a touch, such as
            // setChecked calls from code, so only a user's tap acts.
            if (btn.isPressed()) {
                if (reorderEnabled) {
                    touchHelper.highlight(item, binding);
                } else {
                    onHighlightFinished(item);
                }
            }
        }

        private void onImageClicked(DeviceRow item, View view) {
            if (reorderEnabled) {
                touchHelper.highlight(item, binding);
            } else {
                onHighlightFinished(item);
            }
        }

        private void onSettingsClicked(DeviceRow item, View view) {
            listener.onDeviceSettings(item);
        }

        private void onRemoveClicked(DeviceRow item, View view) {
            listener.onDeviceRemove(item);
        }

        @Override
        public void onHighlightFinished(DeviceRow item) {
            // Each call subscribes a new disposable, which ItemAction keeps in its
            // CompositeDisposable until clear.
            item.getDevice().getAction().subscribe();
        }

        @Override
        public void bind(DeviceRow item) {
            binding.setViewModel((ToggleItem) item.getDevice());
            binding.executePendingBindings();

            // Listeners are set again on every bind because holders are recycled. Each lambda
            // captures the row bound now and replaces the previous row's listener.
            binding.toggle.setOnCheckedChangeListener((btn, isChecked) -> {
                onToggleChanged(item, btn, isChecked);
            });
            binding.container.setOnClickListener(view -> {
                onImageClicked(item, view);
            });
            binding.card.setOnClickListener(view -> {
                onSettingsClicked(item, view);
            });
            binding.action.setOnClickListener(view -> {
                onRemoveClicked(item, view);
            });

        }
    }

    /**
     * Holder for image cards. The image layout shows only when the item has an image, and tapping
     * it runs the device action. The card reports settings, and the action icon reports removal to
     * the listener.
     */
    private class ImageViewHolder extends DeviceViewHolder<DeviceRow> {

        private final CardDetailBinding binding;

        ImageViewHolder(CardDetailBinding binding) {
            super(binding.getRoot(), reorderHelper);
            this.binding = binding;
        }

        private static void onRemoveClicked(DeviceRow item, View view) {
                DeviceItem.ItemAction action = item.getDevice().getAction();
                // getAction returns null until setAction is called, and in that case the tap does
                // nothing.
                if (action != null) {
                    action.subscribe();
                }
        }

        private void onSettingsClicked(DeviceRow item, View view) {
            listener.onDeviceSettings(item);
        }

        private void onImageClicked(DeviceRow item, View view) {
            listener.onDeviceRemove(item);
        }

        @Override
        public void bind(DeviceRow item) {
            binding.setViewModel((ImageItem) item.getDevice());
            binding.executePendingBindings();

            if (((ImageItem) item.getDevice()).getImage() != null) {
                binding.layout.setVisibility(View.VISIBLE);
                binding.layout.setOnClickListener(view -> {
                    onRemoveClicked(item, view);
                });
            } else {
                // With GONE the layout takes no space. A listener from an earlier bind stays
                // attached, but a GONE view receives no clicks.
                binding.layout.setVisibility(View.GONE);
            }

            binding.cardView.setOnClickListener(view -> {
                onSettingsClicked(item, view);
            });
            binding.actionIcon.setOnClickListener(view -> {
                onImageClicked(item, view);
            });

        }
    }

    /**
     * Holder for simple cards, where the card reports settings and the status icon reports
     * removal. onCreateViewHolder also uses it for every view type other than 1 and 2.
     */
    private class SimpleViewHolder extends DeviceViewHolder<DeviceRow> {

        private final SelectableCardBindingBase binding;

        SimpleViewHolder(SelectableCardBindingBase binding) {
            super(binding.getRoot(), reorderHelper);
            this.binding = binding;
        }

        private void onSettingsClicked(DeviceRow item, View view) {
            listener.onDeviceSettings(item);
        }

        private void onRemoveClicked(DeviceRow item, View view) {
            listener.onDeviceRemove(item);
        }

        @Override
        public void bind(DeviceRow item) {
            binding.setPresenter((SimpleItem) item.getDevice());
            binding.executePendingBindings();

            binding.card.setOnClickListener(view -> {
                onSettingsClicked(item, view);
            });
            binding.statusIcon.setOnClickListener(view -> {
                onRemoveClicked(item, view);
            });

        }
    }
}
