/*
 * Turns a list of Recording objects into swipeable card rows for a RecyclerView. Outside
 * multi-select mode, one highlighted row is tracked by index in selectedPosition. During
 * multi-select, selection is membership in a RecordingSelection shared by every holder. Holders
 * report clicks and action or delete presses to a StateListener, giving the bound adapter
 * position. setRecordings remaps the highlighted recording to its index in the new list before
 * swapping contents. Detailed mode changes what a row shows and which thumbnail loader it uses,
 * and it turns off deletion and long-press selection.
 */
package de.meldalio.smarthomeb2c.cameras.ui.adapter;

import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;

import app.ui.binding.ItemSwipeBinding;

import app.ui2.RecordingSelection;

import app.listeners3.StateListener;


import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import de.meldalio.smarthomeb2c.cameras.cloud.thumbnails.ImageLoaderCallback;
import de.meldalio.smarthomeb2c.cameras.cloud.thumbnails.ThumbnailsImageLoader;
import de.meldalio.smarthomeb2c.cameras.model.Recording;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;
import de.meldalio.uikit.FunctionOverlay;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;


public class CameraTimelineRecyclerAdapter extends RecyclerView.Adapter<CameraTimelineRecyclerAdapter.RecordViewHolder> {

    /**
     * Multi-select state shared by every holder and handed to the presenter in refreshItem.
     */
    private final RecordingSelection selectionManager = new RecordingSelection();
    private final List<Recording> recordings = new ArrayList<>();
    private final ThumbnailsImageLoader thumbnailLoader;
    private final DateTimeUtils dateTimeUtils;
    private final ThumbnailsImageLoader detailThumbnailLoader;
    /**
     * Index of the single highlighted row outside selection mode; -1 means none.
     */
    private int selectedPosition = -1;
    private StateListener presenter;
    /**
     * The row currently swiped open, shared across holders so that opening one row can close
     * another.
     */
    private SwipeLayout openSwipeLayout;
    /**
     * Drives binding (duration, category icon, detail thumbnail loader) and hides the delete
     * button and long-press selection; nothing is notified on change, so set it before rows bind.
     */
    private boolean detailedMode;

    public CameraTimelineRecyclerAdapter(DateTimeUtils dateTimeUtils,
                                         ThumbnailsImageLoader thumbnailLoader,
                                         ThumbnailsImageLoader detailThumbnailLoader) {
        this.thumbnailLoader = thumbnailLoader;
        this.dateTimeUtils = dateTimeUtils;
        this.detailThumbnailLoader = detailThumbnailLoader;
    }

    /**
     * Linear search by equals; gives -1 for a null recording or when no element matches.
     */
    private int indexOfRecording(Recording recording, List<Recording> other) {
        if (null != recording) {
            for (int i = 0; i < other.size(); i++) {
                if (recording.equals(other.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * the old list has items that can not be in the updated list we may
     * have to deselect an item.
     *
     * @param other the updated list
     */
    private void restoreSelection(List<Recording> other) {
        //we did selected an item
        if (this.selectedPosition != -1) {
            //retrieve the selected recording
            Recording selectedRecording = getRecording(this.selectedPosition);
            //search it in the new list
            this.selectedPosition = indexOfRecording(selectedRecording, other);
        }

    }

    /**
     * Rebinds the previously highlighted row so its highlight disappears, then forgets the
     * position.
     */
    public void clearSelectedPosition() {

        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = -1;
    }

    /**
     * Every row is rebound, so checkboxes, category icons and swipe enabling follow the new mode.
     */
    public void setSelectionMode(boolean selectionMode) {
        if (selectionMode) {
            selectionManager.startSelection();
        } else {
            selectionManager.clearSelection();
        }
        notifyDataSetChanged();
    }

    public Recording getRecording(int position) {
        // Out-of-range positions, -1 included, give null instead of throwing.
        return position >= 0 && position < recordings.size() ? recordings.get(position) : null;
    }

    /**
     * get the number of recording.
     *
     * @return recording count
     */
    public int getRecordingCount() {
        return recordings.size();
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        // The position is passed so that, outside selection mode, the holder can compare it with
        // selectedPosition.
        holder.bind(recordings.get(position), position);
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds.item_swipe, parent, false);
        return new RecordViewHolder(view);
    }

    public void setPresenter(StateListener presenter) {
        this.presenter = presenter;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only the old row is notified before the field changes; the new row shows its highlight
        // when it is next bound.
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = selectedPosition;
    }

    public void setDetailedMode(boolean detailedMode) {
        this.detailedMode = detailedMode;
    }

    public void setRecordings(List<Recording> recordings) {
        // Must run before the list is replaced, since it reads the selected recording from the old
        // contents; a recording highlighted at index 3 that now sits at index 1 moves
        // selectedPosition to 1, and one missing from the new list gives -1.
        restoreSelection(recordings);

        // A highlight lost during remapping is cleared here.
        if (-1 == selectedPosition) {
            clearSelectedPosition();
        }

        selectionManager.update(recordings);

        // List equality compares elements in order with equals, so an identical list skips both
        // the copy and the full rebind.
        if (!this.recordings.equals(recordings)) {
            // Elements are copied into the adapter's own list, so later changes to the caller's
            // list don't reach the adapter.
            this.recordings.clear();
            this.recordings.addAll(recordings);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return getRecordingCount();
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

        private final ItemSwipeBinding binding;
        private final int normalElevation;
        private final int selectedElevation;
        private final ImageLoaderCallback imageCallback;
        private Recording recording;

        RecordViewHolder(View v) {
            super(v);
            binding = ItemSwipeBinding.bind(v);
            Resources resources = binding.getRoot().getResources();
            this.normalElevation = resources.getDimensionPixelSize(DimenIds.common_normal_elevation);
            this.selectedElevation = resources.getDimensionPixelSize(DimenIds.selected_elevation);
            binding.cardView.setElevation(normalElevation);
            // The placeholder is made visible at each bind; only a failed load sets it again, and
            // success leaves it alone here.
            imageCallback = new ImageLoaderCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    binding.placeholder.setVisibility(View.VISIBLE);
                }
            };
            setupSwipe();
        }

        /**
         * Deletion and long-press selection are offered only outside detailed mode.
         */
        private boolean canDelete() {
            return !detailedMode;
        }

        private void closeOpenSwipe() {
            // Closes whichever row is open, which need not be this one.
            if (openSwipeLayout != null) {
                openSwipeLayout.close();
            }
        }

        private String formatTitle(Recording recording) {
            // Formats the long from getSizeBytes as a short date in the default locale via
            // java.util.Date, then appends getThumbnailUrl after a space.
            return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(new Date(recording.getSizeBytes()))
                    + " " + recording.getThumbnailUrl();
        }

        private boolean isSelected(int position) {
            // In selection mode membership decides, so the check follows the recording even if
            // positions shift; otherwise position 2 is selected only when selectedPosition is 2.
            return selectionManager.isSelectionMode() ? selectionManager.contains(recording) : selectedPosition == position;
        }

        private void onItemClick(View v) {
            // In selection mode a click toggles membership; otherwise it always highlights this
            // row, but it does not change selectedPosition, which only setSelectedPosition does.
            if (selectionManager.isSelectionMode()) {
                //let us toggle the state
                setSelected(!selectionManager.contains(recording));
            } else {
                //not in selection mode, let us record item this item has been selected
                setSelected(true);
            }
            refreshItem();
            closeOpenSwipe();
        }

        private boolean onItemLongClick(View v) {
            // In detailed mode the long click does nothing but is still consumed, so no plain
            // click follows it.
            if (canDelete()) {
                //let us forget
                clearSelectedPosition();
                //we are in selection mode
                selectionManager.startSelection();
                // Only this holder's controls change here; other rows update when they are
                // rebound.
                updateControls();
                //let us select !
                setSelected(true);
                refreshItem();
            }
            //consume the long click
            return true;
        }

        private void onCheckClick(View v) {
            //let us toggle the state
            setSelected(!selectionManager.contains(recording));
            refreshItem();
        }

        private void refreshItem() {
            // setPresenter must have been called before any click, check click or long click
            // reaches this, because presenter is used without a null check.
            presenter.onResult(getBindingAdapterPosition(), true, selectionManager);
        }

        private void setupSwipe() {
            SwipeLayout swipeLayout = binding.swipeLayout;
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    // Opening a row closes the previously open one before taking its place, so
                    // only one row stays swiped open.
                    if (openSwipeLayout != null && swipeLayout != openSwipeLayout) {
                        openSwipeLayout.close();
                    }
                    openSwipeLayout = swipeLayout;
                }
            });
            // Tapping an open row's surface closes it.
            swipeLayout.setClickToClose(true);

            swipeLayout.getSurfaceView().setOnClickListener(this::onItemClick);
            swipeLayout.getSurfaceView().setOnLongClickListener(this::onItemLongClick);
            binding.checkBox.setOnClickListener(this::onCheckClick);

            binding.functionOverlay.setFunctionOverlayListener(new FunctionOverlay.FunctionOverlayListener() {
                @Override
                public void onActionButtonPressed() {
                    if (presenter != null) {
                        // The position is read at press time rather than at bind, so it stays
                        // current after inserts or removals.
                        presenter.onProgress(getBindingAdapterPosition());
                    }
                    closeOpenSwipe();
                }

                @Override
                public void onDeleteButtonPressed() {
                    if (presenter != null) {
                        presenter.onCancel(getBindingAdapterPosition());
                    }
                }
            });
        }

        private void updateControls() {
            // Checkbox and category icon are mutually exclusive: the checkbox in selection mode,
            // the icon otherwise.
            binding.categoryIcon.setVisibility(selectionManager.isSelectionMode() ? View.GONE : View.VISIBLE);
            binding.checkBox.setVisibility(selectionManager.isSelectionMode() ? View.VISIBLE : View.GONE);

            // Swiping, which reveals the action and delete buttons, is allowed only outside
            // selection mode and for playable recordings; recording must already be set.
            binding.swipeLayout.setSwipeEnabled(!selectionManager.isSelectionMode() && recording.isPlayable());
        }

        public void bind(Recording recording, int position) {

            // Stored before updateControls, which reads isPlayable from it.
            this.recording = recording;
            closeOpenSwipe();
            updateControls();
            binding.functionOverlay.setStyle(canDelete()
                    ? FunctionOverlay.Style.ACTION_AND_DELETE_BUTTON
                    : FunctionOverlay.Style.ACTION_BUTTON);
            // Reset on every bind because a recycled holder may still show the previous state.
            binding.placeholder.setVisibility(View.VISIBLE);
            binding.titleText.setText(formatTitle(recording));
            ImageView categoryIcon = binding.categoryIcon;
            if (detailedMode) {
                long length = recording.getLengthMillis();
                CustomFontTextView durationText = binding.durationText;
                // Zero or negative lengths leave the duration view as it was.
                if (length > 0) {
                    durationText.setVisibility(View.VISIBLE);
                    durationText.setText(dateTimeUtils.formatMsDuration(length));
                }
                // The string from getDate is matched case-insensitively against category names;
                // null or any other value leaves the icon unchanged.
                String category = recording.getDate();
                if (category != null) {
                    if (category.equalsIgnoreCase("animal")) {
                        categoryIcon.setImageResource(DrawableIds.ic_category_animal);
                    } else if (category.equalsIgnoreCase("car")) {
                        categoryIcon.setImageResource(DrawableIds.ic_category_car);
                    } else if (category.equalsIgnoreCase("known_person")) {
                        categoryIcon.setImageResource(DrawableIds.ic_category_known_person);
                    } else if (category.equalsIgnoreCase("unknown_person")) {
                        categoryIcon.setImageResource(DrawableIds.ic_category_unknown_person);
                    } else if (category.equalsIgnoreCase("motion")) {
                        categoryIcon.setImageResource(DrawableIds.ic_category_motion);
                    } else if (category.equalsIgnoreCase("manual")) {
                        categoryIcon.setImageResource(DrawableIds.ic_category_manual);
                    } else if (category.equalsIgnoreCase("human")) {
                        categoryIcon.setImageResource(DrawableIds.ic_category_human);
                    }
                }
                // Detailed rows use the second loader, keyed by getOwnerId.
                detailThumbnailLoader.load(recording.getOwnerId(), binding.thumbnail, imageCallback);
            } else {
                // Outside detailed mode the icon is hidden, overriding the visibility that
                // updateControls set.
                categoryIcon.setVisibility(View.GONE);
                thumbnailLoader.load(recording.getOwnerId(), binding.thumbnail, imageCallback);
            }
            // Applied last so that checkbox and highlight reflect the current selection state
            // after binding.
            setSelected(isSelected(position));
        }

        public void setSelected(boolean selected) {
            // Membership changes only in selection mode, and the checkbox follows it.
            if (selectionManager.isSelectionMode()) {
                if (selected) {
                    selectionManager.add(recording);
                } else {
                    selectionManager.remove(recording);
                }
                binding.checkBox.setChecked(selected);
            }
            // Frame, indicator and raised elevation appear only for a selected row outside
            // selection mode; a checked recording in selection mode keeps normal elevation.
            boolean isSelected = selected && !selectionManager.isSelectionMode();
            binding.selectedFrame.setSelected(isSelected);
            binding.selectedIndicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            binding.cardView.setElevation(isSelected ? selectedElevation : normalElevation);
        }
    }
}
