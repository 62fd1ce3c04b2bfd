/*
 * Remote control dialog for one speaker: it shows the current track, artwork and volume, and sends
 * play, skip and volume actions to a SpeakerPlayerPresenter. The presenter is bound in onCreate
 * and unbound in onDestroy. It is told to detach in onDestroyView, and loadPlayer is called in
 * onViewCreated once the views are found. Now-playing data arrives through the presenter's
 * LiveData in updateNowPlaying, and the remaining updates come through the SpeakerPlayerView
 * methods.
 */
package de.meldalio.smarthomeb2c.levelb.speaker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bradero.client.utils.StringUtils;

import dagger.Lazy;

import de.meldalio.networking.beans.PlayerProperties;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper;
import de.meldalio.smarthomeb2c.commons.view.dialog.BaseDialogFragment;

import speaker.player.SpeakerPlayerPresenter;
import speaker.player.SpeakerPlayerView;

import resources.R;

public class SyladexRemoteFragment extends BaseDialogFragment implements SpeakerPlayerView {

    private TextView artistView;
    private TextView titleView;
    private SeekBar volumeSeekBar;
    private TextView volumeText;
    private LinearLayout artworkPlaceholder;
    private ImageView artworkView;
    SpeakerPlayerPresenter presenter;
    private TextView skipForwardButton;
    private TextView playButton;
    private TextView skipBackButton;
    /**
     * Null if the arguments lack "extra_key_id". It is passed as given to loadPlayer.
     */
    public String deviceId;
    /**
     * Lazy, so a DeviceUiHelper is obtained only when updateNowPlaying first has artwork to
     * decode.
     */
    Lazy<DeviceUiHelper> artworkLoader;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observes with the view lifecycle owner, so updates stop when the view is destroyed and
        // resume for a new view.
        presenter.getPlayerProperties().observe(getViewLifecycleOwner(), this::updateNowPlaying);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede bindView, because it is what sets presenter.
        BraderoApplication.getInstance().getDeviceComponent().inject(this);
        if(getArguments()!=null && getArguments().containsKey("extra_key_id"))
            deviceId = getArguments().getString("extra_key_id");
        presenter.bindView(this);
    }

    @Override
    public void onDestroy() {
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDetach();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_speaker_remote;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(R.id.speaker_remote_track);
        artistView = view.findViewById(R.id.speaker_remote_artist);

        skipForwardButton = view.findViewById(R.id.speaker_remote_skip_forward);
        playButton = view.findViewById(R.id.speaker_remote_play);
        skipBackButton = view.findViewById(R.id.speaker_remote_skip_back);

        volumeSeekBar = view.findViewById(R.id.speaker_remote_volume);
        volumeText = view.findViewById(R.id.speaker_remote_volume_text);

        artworkPlaceholder = view.findViewById(R.id.speaker_remote_artwork_placeholder);
        artworkView = view.findViewById(R.id.speaker_remote_artwork);

        // The views are looked up first, so the fields exist when the presenter calls back into
        // the show methods.
        presenter.loadPlayer(deviceId);

        initListeners();
    }

    private void initListeners() {
        playButton.setOnClickListener(v -> presenter.togglePlayPause());

        skipForwardButton.setOnClickListener(v -> presenter.playNext());

        skipBackButton.setOnClickListener(v -> presenter.playPrevious());

        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Runs for every change, including the setProgress call in showVolume, so the
                // label follows the thumb while dragging.
                volumeText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // The volume is sent only when the touch ends, so one drag produces a single
                // request with the final value.
                presenter.setVolume(seekBar.getProgress(), true);
            }
        });
    }

    @Override
    public void showName(final String name) {
        artistView.setText(name);
    }

    @Override
    public void showRoom(final String room) {
        titleView.setText(room);
    }

    private void setForwardButtonVisible(final boolean visible) {
        skipForwardButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setBackButtonVisible(final boolean visible) {
        skipBackButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showVolume(final int volume) {
        volumeSeekBar.setProgress(volume);
        // Overwrites the plain number that onProgressChanged may have just written. For example, a
        // volume of 40 ends as "40%", while a drag shows "40".
        volumeText.setText(String.format("%s%%", volume));
    }

    private void showArtwork(final Bitmap bitmap) {
        if (bitmap != null) {
            artworkPlaceholder.setVisibility(View.GONE);
            artworkView.setVisibility(View.VISIBLE);
            artworkView.setImageBitmap(bitmap);
        } else {
            artworkPlaceholder.setVisibility(View.VISIBLE);
            artworkView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOffline() {
        // Offline state is shown only as the play button's text.
        playButton.setText(R.string.speaker_remote_offline);
    }

    @Override
    public void setMediaAvailable(final boolean available) {
        final int icon;
        if (available) {
            // Picks one of two string resources for the play button text.
            icon = R.string.speaker_remote_media_available;
        } else {
            icon = R.string.speaker_remote_media_unavailable;
        }
        playButton.setText(icon);
    }


    private void updateNowPlaying(final PlayerProperties playerProperties) {
        final String artist = playerProperties.getCurrentArtist();
        final String title = playerProperties.getCurrentTitle();
        // A non-empty TuneIn station id hides both skip buttons. An empty or null id leaves them
        // visible.
        final boolean isTuneIn = StringUtils.isNotEmpty(playerProperties.getTuneInStationId());
        // The Base64 artwork is decoded only when present. A null result makes showArtwork show
        // the placeholder instead.
        final Bitmap artwork = playerProperties.getCurrentArtwork()!=null?artworkLoader.get().decodeBase64Bitmap(playerProperties.getCurrentArtwork()):null;

        // The artist goes to artistView through showName, and the title goes to titleView through
        // showRoom.
        showName(artist);
        showRoom(title);
        setForwardButtonVisible(!isTuneIn);
        setBackButtonVisible(!isTuneIn);
        showArtwork(artwork);
    }

    @Override
    protected int getBackgroundColor() {
        // fragmentActivity is not declared here, so it comes from BaseDialogFragment.
        return ContextCompat.getColor(
                fragmentActivity,
                R.color.speaker_remote_background);
    }

    public static SyladexRemoteFragment newInstance(String id) {
        final Bundle bundle = new Bundle();
        // Stored under "extra_key_id", which onCreate checks with containsKey before reading.
        bundle.putString("extra_key_id", id);

        final SyladexRemoteFragment fragment = new SyladexRemoteFragment();
        fragment.setArguments(bundle);

        return fragment;
    }
}
