/*
 * Lists the favourites or the playlists of the speaker held by SpeakerPlaylistViewModel, as
 * two-line rows with an icon. The constructor copies the map keys for the chosen type, and each
 * bind looks the item up again by key in the same map. A tap goes to an attached
 * SpeakerSelectionListener when one is set. Otherwise the adapter sends the selection through the
 * view model itself.
 */
package de.meldalio.smarthomeb2c.levelb.speaker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.SpeakerSelectionListener;

import de.meldalio.networking.json.SpeakerListItem;
import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthomeb2c.commons.view.ListContainer;

import java.util.ArrayList;
import java.util.List;

import resources.R;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {

    /**
     * Decides which view model map is read, both in the constructor and in each bind. Any type
     * other than PLAYLIST or FAVOURITES gives an empty list.
     */
    private final Syladex.PlaylistType listType;
    private final SpeakerPlaylistViewModel viewModel;
    /**
     * Keys are copied once, at construction, in the map's iteration order. Later changes to the
     * map do not change the row count or the row order.
     */
    private List<String> ids;
    private SpeakerSelectionListener listener;

    /**
     * Reads the map through getPlaylists or getFavourites, so the matching has-check in the view
     * model must be true first, or keySet is called on null.
     */
    PlaylistAdapter(SpeakerPlaylistViewModel viewModel, Syladex.PlaylistType listType) {
        this.listType = listType;
        this.viewModel = viewModel;
        switch (listType) {
            case PLAYLIST: {
                ids = new ArrayList<>(viewModel.getPlaylists().keySet());
                break;
            }
            case FAVOURITES: {
                ids = new ArrayList<>(viewModel.getFavourites().keySet());
                break;
            }
            default: {
                ids = new ArrayList<>();
                break;
            }
        }
    }

    @NonNull
    @Override
    public PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlaylistViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_speaker_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final PlaylistAdapter.PlaylistViewHolder holder, int position) {
        final String id = ids.get(position);
        SpeakerListItem favourite;
        if(listType == Syladex.PlaylistType.FAVOURITES) {
            favourite = viewModel.getFavourites().get(id);
        } else {
            favourite = viewModel.getPlaylists().get(id);
        }
        // Writes the map key into the item itself, so the object passed on to a listener carries
        // its id.
        favourite.setId(id);

        // Each field is applied only when it is non-null. A null field leaves the container's
        // current title, subtitle or icon in place.
        if(favourite.getLabel() != null) {
            holder.getContainer().setTitle(favourite.getLabel());
        }
        if(favourite.getDescription() != null) {
            holder.getContainer().setSubtitle(favourite.getDescription());
        }
        if(favourite.getImageUrl() != null) {
            holder.getContainer().loadLeftIcon(favourite.getImageUrl());
        }

        // The lambda captures this row's item and key, so binding the holder to another position
        // replaces it with that row's values.
        holder.getContainer().setOnClickListener(v -> onItemClicked(favourite, id, v));
    }

    /**
     * With a listener set, the adapter only reports the item. Without one, it sends
     * SELECT_PLAYLIST or SELECT_FAVOURITE through the view model, and any other type does nothing.
     */
    private void onItemClicked(SpeakerListItem favourite, String id, View v) {
        if(listener != null) {
            listener.onSpeakerSelected(listType, favourite);
        } else {
            switch (listType) {
                case PLAYLIST: {
                    viewModel.selectPlaylist(id);
                    break;
                }
                case FAVOURITES: {
                    viewModel.selectFavourite(id);
                    break;
                }
                default:
            }
        }
    }

    /**
     * Only taps made after this call see the listener. The fragment sets it right after
     * constructing the adapter, before attaching it.
     */
    void setListener(SpeakerSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return ids.size();
    }

    static class PlaylistViewHolder extends RecyclerView.ViewHolder {

        private ListContainer container;

        PlaylistViewHolder(View itemView) {
            super(itemView);
            // The root view of item_speaker_list must be a ListContainer, or this cast throws
            // ClassCastException. The two-line icon style is set once per holder, not on each
            // bind.
            container = (ListContainer) itemView;
            container.setViewType(ListContainer.Type.TWO_LINE_ICON);
        }

        ListContainer getContainer() {
            return container;
        }
    }
}
