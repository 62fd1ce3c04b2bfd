/*
 * Shows a speaker's favourites and playlists in two optional lists and lets the user pick one
 * entry. The device id arrives under "extra_key_id" and is loaded into a fragment-scoped
 * SpeakerPlaylistViewModel in onCreate, before any list is built. When an outer listener has been
 * set, this fragment sits between the adapters and that listener, forwarding each pick and then
 * leaving the screen. Without one, the adapters send the pick through the view model and the
 * screen stays open.
 */
package de.meldalio.smarthomeb2c.levelb.speaker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ScrollListBinding2;

import callbacks.SpeakerSelectionListener;

import de.meldalio.networking.json.SpeakerListItem;
import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import resources.R;

public class SpeakerPlaylistFragment extends BaseFragment implements SpeakerSelectionListener {

    private ScrollListBinding2 binding;
    /**
     * Package-private so SpeakerPlaylistFragmentMembersInjector can assign it during inject(this).
     */
    ViewModelFactory<SpeakerPlaylistViewModel> viewModelFactory;
    private SpeakerPlaylistViewModel viewModel;
    /**
     * Outer receiver of selections. Whether it is null when the view is created decides how the
     * adapters handle taps.
     */
    private SpeakerSelectionListener listener;

    @Override
    public void onSpeakerSelected(Syladex.PlaylistType playlistType, SpeakerListItem listItem) {
        // Forwards the pick first, then pops this fragment off the parent back stack, so the outer
        // listener runs while the fragment is still attached.
        if(listener != null) listener.onSpeakerSelected(playlistType, listItem);
        closeScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is expected to be non-null, as it is for instances built by newInstance.
        String deviceId = getArguments().getString("extra_key_id");
        // Injection must come first, because the ViewModelProvider call below reads
        // viewModelFactory.
        BraderoApplication.getInstance().getDeviceComponent().inject(this);
            viewModel = new ViewModelProvider(this, viewModelFactory).get(SpeakerPlaylistViewModel.class);
        // init runs on every onCreate, so the device is fetched again even when the provider
        // returns a view model kept from before.
        viewModel.init(deviceId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_speaker_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = ScrollListBinding2.bind(view);

        // Each section is made visible only when its has-check is true. That check is also what
        // PlaylistAdapter's constructor needs, because it reads the map's keys.
        if(viewModel.hasFavourites()) {
            binding.firstTitle.setVisibility(View.VISIBLE);
            binding.firstList.setVisibility(View.VISIBLE);
            binding.firstList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            PlaylistAdapter adapter = new PlaylistAdapter(viewModel, Syladex.PlaylistType.FAVOURITES);
            // The adapter gets this fragment rather than the outer listener, so a pick also closes
            // the screen. The outer listener must already be set here to have any effect.
            if(listener != null) adapter.setListener(this);
            binding.firstList.setAdapter(adapter);
        }

        if(viewModel.hasPlaylists()) {
            binding.secondTitle.setVisibility(View.VISIBLE);
            binding.secondList.setVisibility(View.VISIBLE);
            binding.secondList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            PlaylistAdapter adapter = new PlaylistAdapter(viewModel, Syladex.PlaylistType.PLAYLIST);
            // Same routing as the favourites list: with no outer listener, taps fall back to the
            // view model's select methods.
            if(listener != null) adapter.setListener(this);
            binding.secondList.setAdapter(adapter);
        }
    }

    public static SpeakerPlaylistFragment newInstance(final String id) {
        final Bundle bundle = new Bundle();
        bundle.putString("extra_key_id", id);

        final SpeakerPlaylistFragment fragment = new SpeakerPlaylistFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Must be called before onViewCreated. Adapters that already exist are not updated by a later
     * call.
     */
    public void setListener(SpeakerSelectionListener listener) {
        this.listener = listener;
    }

    private void closeScreen() {
        // getParentFragmentManager throws IllegalStateException when the fragment is not attached,
        // so the pop is skipped in that case.
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }

}
