/*
 * Shows a list of SoundFile rows, each with one checkbox, and keeps a single selected id. setData
 * replaces both the list and the selection. A user tap that checks a box stores that row's id and
 * redraws every row, and bind checks only the row whose id matches, so at most one box stays
 * checked. getSelectedId returns the current choice.
 */
package app.remotecontrol.adapters;

import app.ui.binding.CheckableItemBinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.networking.beans.SoundFile;
import de.meldalio.smarthomeb2c.commons.util.SmartHomeConstants;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SoundFileAdapter extends RecyclerView.Adapter<SoundFileAdapter.SoundFileViewHolder> {

    private String selectedId;
    private List<SoundFile> soundFiles = new ArrayList<>();

    public String getSelectedId() {
        return selectedId;
    }

    @Override
    public void onBindViewHolder(SoundFileViewHolder holder, int position) {
        holder.bind(soundFiles.get(position), position);
    }

    @Override
    public SoundFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CheckableItemBinding2 binding = CheckableItemBinding2.inflate(inflater, parent, false);
        return new SoundFileViewHolder(binding);
    }

    public void setData(List<SoundFile> soundFiles, String selectedId) {
        this.soundFiles = soundFiles;
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return soundFiles.size();
    }

    class SoundFileViewHolder extends RecyclerView.ViewHolder {

        private final CheckableItemBinding2 binding;

        public SoundFileViewHolder(CheckableItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.checkBox.setOnCheckedChangeListener(this::onCheckChanged);
        }

        private void selectItem(CheckBox checkBox) {
            // isPressed limits this to touches: setChecked during bind also fires the listener,
            // and without this check a rebind could change the selection. Unchecking a pressed box
            // leaves selectedId as it was.
            if (checkBox.isChecked() && checkBox.isPressed()) {
                selectedId = soundFiles.get(getLayoutPosition()).getId();
                notifyDataSetChanged();
            }
        }

        private void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
            selectItem((CheckBox) buttonView);
        }

        public void bind(SoundFile item, int position) {
            CustomFontTextView label = binding.label;
            // Gives each row a content description made from its position, for example
            // "syladex_soundfile3" for position 3.
            label.setContentDescription("syladex_soundfile" + position);
            Map<String, Integer> soundResources = SmartHomeConstants.soundResources;
            // An id found in SmartHomeConstants.soundResources is shown with its string resource;
            // any other id falls back to the file's own label.
            if (soundResources.get(item.getId()) != null)
                label.setText(soundResources.get(item.getId()).intValue());
            else
                label.setText(item.getLabel());
            // The match ignores case, and a null selectedId checks no row.
            binding.checkBox.setChecked(item.getId().equalsIgnoreCase(selectedId));
        }

    }
}
