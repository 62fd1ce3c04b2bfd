/*
 * Edits one speaker action for a scene or automation through an injected SpeakerPresenter. The
 * presenter drives the screen through the show* callbacks, and user changes go back to it through
 * setMode, setVolume, setEnabled, setName and setSource. The playback checkboxes share the
 * playbackState field. Each listener updates that field before it unchecks the other boxes, so the
 * box being cleared does not take the selection back. Sounds and playlists are picked on a
 * separate screen that reports back through onTextChanged or onSpeakerSelected. For grouped
 * devices, a view model feeds a list of group members, and toggling a member updates the
 * presenter's selection.
 */
package de.meldalio.smarthomeb2c.scenes.fragment;

import app.presentation.DeviceRefreshObservable;
import app.presentation.SpeakerPresenter;
import app.presentation.SpeakerView;

import app.remotecontrol2.OnDoneClickListener;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.core.EventBus;

import app.events.DeviceActionEvent;

import callbacks.SpeakerSelectionListener;
import callbacks.TextListener;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.meldalio.networking.json.SpeakerListItem;
import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.SmartHomeConstants;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.commons.view.dialog.BaseDialogFragment;
import de.meldalio.smarthomeb2c.levelb.speaker.SyladexGroupAdapter;
import de.meldalio.smarthomeb2c.levelb.speaker.SyladexGroupViewModel;
import de.meldalio.smarthomeb2c.levelb.speaker.SpeakerPlaylistFragment;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for editing one Syladex action inside a scene or automation. Play, pause, next, playlist
 * and sound act as radio-style checkboxes: exactly one stays checked once any is chosen. Volume is
 * a separate toggle that is not part of that group.
 */
public class EditSyladexFragment extends BaseDialogFragment implements SpeakerView, OnDoneClickListener, TextListener, SpeakerSelectionListener {

    private RelativeLayout soundContainer;
    private CheckBox playCheckBox;
    private CheckBox pauseCheckBox;
    private CheckBox nextCheckBox;
    private CheckBox soundCheckBox;
    private CheckBox playlistCheckBox;
    private RelativeLayout playlistContainer;
    private ImageView iconView;
    private TextView playlistNameText;
    private CustomFontTextView playlistHintText;
    private TextView titleText;
    private CustomFontTextView titleLabel;
    private CheckBox volumeCheckBox;
    private SeekBar volumeSeekBar;
    private TextView volumeValueText;
    private CustomFontTextView volumeLabel;
    private RelativeLayout volumeContainer;
    private View placeholderView;
    private View loadingView;
    private RecyclerView playlistRecyclerView;
    Utils utils;
    LayoutConfiguration layoutConfiguration;
    FeatureFlags featureFlags;
    ViewModelFactory<SyladexGroupViewModel> viewModelFactory;
    DeviceRefreshObservable stateHolder;
    /**
     * Which playback box owns the selection. It is null until the presenter or the user picks one,
     * and until then every box may be unchecked without being re-checked.
     */
    private Syladex.PlaybackControl playbackState;
    /**
     * The mutually exclusive playback boxes, filled by bindViews in the order play, pause, next,
     * playlist, sound. The volume box is not in this list, so selectCheckBox never clears it.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();
    public SpeakerPresenter presenter;
    /**
     * Read from the arguments in onViewCreated. It goes to the presenter, to the playlist picker
     * and into every DeviceActionEvent.
     */
    private String itemId;
    /**
     * The last seek bar position. It is written on every progress change but reaches the presenter
     * only when a drag ends.
     */
    private int volume;

    @Override
    protected int getLayoutResId() {
        return LayoutIds.fragment_edit_syladex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id that is present chooses the injector. The presenter and the other dependencies
        // are not assigned anywhere else in this class, so injection has to happen before bindView
        // below.
        String sceneID = getArguments().getString(SceneDeviceDetailsFragment.sceneIdExtra);
        String automationID = getArguments().getString(SceneDeviceDetailsFragment.automationIdExtra);

        if (sceneID != null) {
            BraderoApplication.getInstance().getVoiceComponent().injectEditSyladexFragment(this);
        } else if (automationID != null) {
            BraderoApplication.getInstance().getHomeComponent().injectEditSyladex(this);
        }
        this.presenter.bindView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding made with bindView in onCreate.
        this.presenter.unbindView();
    }

    @Override
    public void onDoneClicked() {
        // SceneDeviceDetailsFragment calls this when its Done button is tapped while this page is
        // current; the call is passed on to the presenter.
        this.presenter.onDoneClicked();
    }

    /**
     * Looks up the views and sets their inactive look: the playlist row, the sound row and the
     * volume controls start disabled and dimmed to 0.3 alpha until their box is checked.
     */
    private void bindViews(View view) {
        this.playCheckBox = view.findViewById(ViewIds.checkbox_play);
        this.checkBoxes.add(this.playCheckBox);

        this.pauseCheckBox = view.findViewById(ViewIds.checkbox_pause);
        this.checkBoxes.add(this.pauseCheckBox);

        this.nextCheckBox = view.findViewById(ViewIds.checkbox_next);
        this.checkBoxes.add(this.nextCheckBox);

        this.playlistCheckBox = view.findViewById(ViewIds.checkbox_playlist);
        this.checkBoxes.add(this.playlistCheckBox);

        this.playlistContainer = view.findViewById(ViewIds.layout_playlist_select);
        this.iconView = view.findViewById(ViewIds.image_playlist);
        this.playlistNameText = view.findViewById(ViewIds.text_playlist_name);
        this.playlistHintText = view.findViewById(ViewIds.text_playlist_hint);
        this.setPlaylistEnabled(false);

        this.soundCheckBox = view.findViewById(ViewIds.checkbox_sound);
        this.checkBoxes.add(this.soundCheckBox);

        this.soundContainer = view.findViewById(ViewIds.layout_sound_select);
        this.soundContainer.setEnabled(false);

        titleText = view.findViewById(ViewIds.text_sound_title);
        titleText.setAlpha(0.3f);

        titleLabel = view.findViewById(ViewIds.text_sound_label);
        titleLabel.setAlpha(0.3f);

        volumeCheckBox = view.findViewById(ViewIds.checkbox_volume);

        volumeSeekBar = view.findViewById(ViewIds.seekbar_volume);
        volumeValueText = view.findViewById(ViewIds.text_volume_value);
        volumeLabel = view.findViewById(ViewIds.text_volume_label);
        volumeContainer = view.findViewById(ViewIds.layout_volume);
        placeholderView = view.findViewById(ViewIds.placeholder_view);
        loadingView = view.findViewById(ViewIds.loading_view);
        playlistRecyclerView = view.findViewById(ViewIds.recycler_playlist);
        volumeSeekBar.setEnabled(false);
        volumeSeekBar.setAlpha(0.3f);
        volumeValueText.setAlpha(0.3f);
        volumeLabel.setAlpha(0.3f);
        
        // With the playlist flag off, the playlist rows are hidden, but playlistCheckBox stays in
        // checkBoxes and selectCheckBox still clears it.
        if (!this.featureFlags.is("Speaker.playlists.enabled")) {
            RelativeLayout layoutPlaylist = view.findViewById(ViewIds.layout_playlist);
            layoutPlaylist.setVisibility(View.GONE);
            playlistContainer.setVisibility(View.GONE);
        }

    }

    private void bindListeners() {
        this.playCheckBox.setOnCheckedChangeListener((playCompoundButton, value) -> onPlayChecked(playCompoundButton, value));
        this.pauseCheckBox.setOnCheckedChangeListener((pauseCompoundButton, value) -> onPauseChecked(pauseCompoundButton, value));
        this.nextCheckBox.setOnCheckedChangeListener((nextCompoundButton, value) -> onNextChecked(nextCompoundButton, value));
        this.playlistCheckBox.setOnCheckedChangeListener((playlistCompoundButton, value) -> onPlaylistChecked(playlistCompoundButton, value));
        this.soundCheckBox.setOnCheckedChangeListener((soundCompoundButton, value) -> onSoundChecked(soundCompoundButton, value));
        this.volumeCheckBox.setOnCheckedChangeListener((volumeCompoundButton, value) -> onVolumeChecked(volumeCompoundButton, value));
        // onProgressChanged also fires for setProgress calls, so showVolume updates the label and
        // the volume field as well. The presenter only hears setVolume from onStopTrackingTouch:
        // dragging from 20 to 65 shows each step in the label but sends 65 once.
        this.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                volumeValueText.setText(i + "%");
                volume = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.setVolume(volume);
            }
        });
        // The rows only report the tap to the presenter; the choosers themselves are opened in
        // showRenameDialog and showEditMode.
        this.soundContainer.setOnClickListener(soundContainer -> onSoundContainerClick(soundContainer));
        this.playlistContainer.setOnClickListener(playlistContainer -> onPlaylistContainerClick(playlistContainer));
    }

    private void onSoundContainerClick(View view) {
        this.presenter.onRenameClicked();
    }

    private void onPlaylistContainerClick(View view) {
        this.presenter.onEditClicked();
    }

    /**
     * Unchecking the box that owns the selection is undone by checking it again, so the group
     * never ends up empty. When the box is checked, it takes over playbackState, tells the
     * presenter and clears the other boxes.
     */
    private void onPlayChecked(CompoundButton compoundButton, boolean value) {
        // check if we want to regain the selection
        // we have to keep one playback state selected
        if (playbackState == Syladex.PlaybackControl.PLAY && !value) {
            playCheckBox.setChecked(true);
            return;
        }

        if (value) {
            // check the line as selection
            this.playbackState = Syladex.PlaybackControl.PLAY;
            // playbackState is already PLAY when selectCheckBox clears the previous box, so that
            // box's listener finds a state that is not its own and lets it go. For example, going
            // from PAUSE to PLAY, onPauseChecked(false) skips its re-check.
            this.presenter.setMode(this.playbackState);
            this.selectCheckBox(playCheckBox);
        }
    }

    private void onPauseChecked(CompoundButton compoundButton, boolean value) {
        if (playbackState == Syladex.PlaybackControl.PAUSE && !value) {
            pauseCheckBox.setChecked(true);
            return;
        }

        if (value) {
            // check the line as selection
            this.playbackState = Syladex.PlaybackControl.PAUSE;
            this.presenter.setMode(this.playbackState);
            this.selectCheckBox(pauseCheckBox);
        }
    }

    private void onNextChecked(CompoundButton compoundButton, boolean value) {
        if (playbackState == Syladex.PlaybackControl.NEXT && !value) {
            nextCheckBox.setChecked(true);
            return;
        }

        if (value) {
            // check the line as selection
            this.playbackState = Syladex.PlaybackControl.NEXT;
            this.presenter.setMode(this.playbackState);
            this.selectCheckBox(nextCheckBox);
        }
    }

    private void onPlaylistChecked(CompoundButton compoundButton, boolean value) {
        if (this.playbackState == Syladex.PlaybackControl.SELECT_PLAYLIST && !value) {
            this.playlistCheckBox.setChecked(true);
            return;
        }

        // Unlike the other boxes, this one enables or dims its row on both check and uncheck,
        // including when selectCheckBox clears it for another box.
        this.setPlaylistEnabled(value);

        if (value) {
            // check the line as selection
            this.playbackState = Syladex.PlaybackControl.SELECT_PLAYLIST;
            this.presenter.setMode(this.playbackState);
            this.selectCheckBox(playlistCheckBox);
        }
    }

    private void onSoundChecked(CompoundButton compoundButton, boolean value) {
        // check if we want to regain the selection
        // we have to keep one playback state selected
        if (this.playbackState == Syladex.PlaybackControl.SOUND && !value) {
            soundCheckBox.setChecked(true);
            return;
        }

        if (value) {
            // check the line as selection
            this.playbackState = Syladex.PlaybackControl.SOUND;
            this.presenter.setMode(this.playbackState);
            this.selectCheckBox(soundCheckBox);
            this.soundContainer.setEnabled(true);
            titleText.setAlpha(1f);
            titleLabel.setAlpha(1f);
        } else {
            // Reached when another box takes the selection and selectCheckBox clears this one. The
            // sound row goes back to its dimmed, disabled look so it no longer opens the chooser.
            titleText.setAlpha(0.3f);
            titleLabel.setAlpha(0.3f);
            this.soundContainer.setEnabled(false);
        }
    }

    /**
     * Not part of the playback group. It reports the toggle to the presenter and enables or dims
     * the seek bar, its value and its label together.
     */
    private void onVolumeChecked(CompoundButton compoundButton, boolean value) {
        this.presenter.setEnabled(value);
        if (value) {
            this.volumeContainer.setEnabled(true);
            this.volumeSeekBar.setEnabled(true);
            volumeSeekBar.setAlpha(1f);
            volumeValueText.setAlpha(1f);
            volumeLabel.setAlpha(1f);
        } else {
            volumeLabel.setAlpha(0.3f);
            volumeValueText.setAlpha(0.3f);
            volumeSeekBar.setAlpha(0.3f);
            this.volumeContainer.setEnabled(false);
            this.volumeSeekBar.setEnabled(false);
        }
    }

    /**
     * This and checkSpeakerStatus are handed to the group view model as the per-speaker "selected"
     * and "selectable" tests. Both are answered by the presenter.
     */
    private boolean isSpeakerAvailable(Syladex speaker) {
        return this.presenter.isDeviceSelected(speaker);
    }

    private Boolean checkSpeakerStatus(Syladex speaker) {
        return this.presenter.isSelectable(speaker);
    }

    /**
     * The group adapter calls this when a member is toggled. It updates the presenter's selection
     * first, then posts true on the shared refresh observable.
     */
    private void onGroupSpeakerToggled(Syladex speaker, boolean isOn) {
        this.presenter.setDeviceSelected(speaker, isOn);
        this.stateHolder.post(true);
    }

    /**
     * Runs on every emission of the view model's loaded flag. The emitted value is not consulted,
     * so each emission refreshes the list.
     */
    private static void refreshAdapter(SyladexGroupAdapter adapter, Boolean refresh) {
        adapter.refresh();
    }

    private void setPlaylistEnabled(boolean useEnabled) {
        this.playlistContainer.setEnabled(useEnabled);
        // For example, false gives 0.3, the same dimmed alpha that bindViews uses for the sound
        // and volume rows.
        float alpha = useEnabled ? 1.0f : 0.3f;
        iconView.setAlpha(alpha);
        playlistNameText.setAlpha(alpha);
        playlistHintText.setAlpha(alpha);
    }

    @Override
    protected int getBackgroundColor() {
        return ContextCompat.getColor(fragmentActivity, ColorIds.dialog_background);
    }

    /**
     * Tablet path: adds the sound list over the parent's fragment_container with a back-stack
     * entry, so Back returns to this dialog. The list is handed this fragment as its listener.
     */
    private void showSoundList(String currentSound) {
        SyladexSoundListFragment cF = SyladexSoundListFragment.newInstance(this, currentSound);

        FragmentManager ft = getParentFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        transaction.add(ViewIds.fragment_container, cF);
        transaction.addToBackStack("syladex_sound_list_fragment");
        transaction.commit();
    }

    /**
     * Same tablet flow as showSoundList, but for the playlist picker. This fragment is registered
     * as the picker's listener.
     */
    private void showPlaylistFragment(String speakerId) {
        SpeakerPlaylistFragment cF = SpeakerPlaylistFragment.newInstance(speakerId);
        cF.setListener(this);

        FragmentManager ft = getParentFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        transaction.add(ViewIds.fragment_container, cF);
        transaction.addToBackStack("syladex_sound_list_fragment");
        transaction.commit();
    }

    /**
     * Unchecking each other box fires its listener with false. Those listeners only re-check when
     * they own playbackState, so callers must set playbackState first. The event carries the new
     * state's name, the item id and false.
     */
    private void selectCheckBox(CheckBox selectedCheckBox) {
        for (CheckBox checkBox : this.checkBoxes) {
            if (selectedCheckBox != checkBox) {
                checkBox.setChecked(false);
            }
        }

        EventBus.INSTANCE.post(new DeviceActionEvent(this.playbackState.toString(), itemId, false));
    }

    @Override
    public void onTextChanged(String text) {
        // Updates the shown sound title, then stores the chosen key in the presenter.
        this.showName(text);
        this.presenter.setName(text);
    }

    @Override
    public void showPause() {
        // This and the other show* playback callbacks set playbackState before checking the box.
        // The listener that then fires treats the box as the new owner, sends the mode back to the
        // presenter and clears the other boxes. If the box is already checked, setChecked changes
        // nothing and no listener runs.
        this.playbackState = Syladex.PlaybackControl.PAUSE;
        pauseCheckBox.setChecked(true);
    }

    @Override
    public void showActive(boolean isActive) {
        // GONE rather than INVISIBLE, so the hidden playlist box and name take no space in the
        // layout.
        int visibility = (isActive) ? View.VISIBLE : View.GONE;
        this.playlistCheckBox.setVisibility(visibility);
        this.playlistNameText.setVisibility(visibility);
    }

    @Override
    public void showSelectedItem(Syladex.PlaylistType playlistType, SpeakerListItem item) {
        // A null item leaves the current source, label and image as they are.
        if (item == null) {
            return;
        }

        this.presenter.setSource(playlistType, item.getId());

        playlistNameText.setText(item.getLabel());
        // Without an image URL, the previous picture is cleared and the placeholder background
        // color is shown instead.
        if (item.getImageUrl() != null) {
            Picasso.get().load(item.getImageUrl()).into(this.iconView);
        } else {
            iconView.setImageDrawable(null);
            iconView.setBackgroundColor(getResources().getColor(ColorIds.playlist_placeholder_background));
        }
    }

    @Override
    public void showSelectionList() {
        this.playbackState = Syladex.PlaybackControl.SELECT_PLAYLIST;
        this.playlistCheckBox.setChecked(true);
    }

    @Override
    public void showVolume(int volume) {
        // Moves the bar without calling presenter.setVolume, which only follows a finished drag.
        this.volumeSeekBar.setProgress(volume);
        this.volumeValueText.setText(volume + "%");
    }

    @Override
    public void showName(String keyValue) {
        // A null key falls back to the bell key, which is also written back to the presenter. A
        // key that is missing from soundResources is shown as it is: for example, "custom" fills
        // the title format with "custom".
        String sound = keyValue;

        if (sound == null) {
            Integer resId = SmartHomeConstants.soundResources.get("TK_SH_30_bell");
            sound = getString(resId);
            this.presenter.setName("TK_SH_30_bell");
        } else {
            if (SmartHomeConstants.soundResources.get(keyValue) != null) {
                Integer resId = SmartHomeConstants.soundResources.get(keyValue);
                sound = this.getString(resId);
            }
        }

        this.titleText.setText(this.getString(StringIds.sound_title_format, sound));
    }

    @Override
    public void showPlay() {
        this.playbackState = Syladex.PlaybackControl.PLAY;
        playCheckBox.setChecked(true);
    }

    @Override
    public void showNext() {
        this.playbackState = Syladex.PlaybackControl.NEXT;
        nextCheckBox.setChecked(true);
    }

    @Override
    public void showSound() {
        this.playbackState = Syladex.PlaybackControl.SOUND;
        soundCheckBox.setChecked(true);
    }

    @Override
    public void showEditMode() {
        // Tablets stack the playlist picker inside this screen, while phones open it as a separate
        // dialog through the app dialog controller.
        if (layoutConfiguration.isTabletLayout()) {
            this.showPlaylistFragment(this.itemId);
        } else {
            this.utils.getAppDialogController().showSpeakerPlaylist(fragmentActivity.getSupportFragmentManager(), this, this.itemId);
        }
    }

    /**
     * A real change of the volume box fires onVolumeChecked, which sends the value back to
     * presenter.setEnabled and updates the seek bar's look.
     */
    @Override
    public void showEnabled(boolean isEnabled) {
        // set checkbox enabled/disabled
        volumeCheckBox.setChecked(isEnabled);
    }

    @Override
    public void showRenameDialog(String currentSound) {
        // Same split as showEditMode: on tablets the sound list is stacked in place, on phones it
        // opens as a dialog.
        if (layoutConfiguration.isTabletLayout()) {
            this.showSoundList(currentSound);
        } else {
            this.utils.getAppDialogController().showSyladexSoundList(fragmentActivity.getSupportFragmentManager(), this, currentSound);
        }

    }

    @Override
    public void onSpeakerSelected(Syladex.PlaylistType playlistType, SpeakerListItem item) {
        // Playlist picker callback, handled exactly like a direct showSelectedItem call.
        this.showSelectedItem(playlistType, item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views and listeners are bound before the device loads, because the presenter's show*
        // callbacks write to these views and rely on the listeners to keep the checkboxes in sync.
        this.bindViews(view);
        this.bindListeners();

        Bundle args = this.getArguments();
        // The item id is read from the "extra_key_id" argument, not from
        // SceneDeviceDetailsFragment's device-id key. loadDevice has to run before getDevice is
        // read below.
        this.itemId = args.getString("extra_key_id");
        boolean isOffline = args.getBoolean(SceneDeviceDetailsFragment.isOffDeviceExtra);
        this.presenter.loadDevice(itemId, isOffline);

        // The view model comes from the injected factory, scoped to this fragment. observeGroup
        // receives the loaded device and the two presenter-backed tests.
        SyladexGroupViewModel playlistViewModel = new ViewModelProvider(this, this.viewModelFactory).get(SyladexGroupViewModel.class);
        playlistViewModel.observeGroup(this.presenter.getDevice(), speaker -> isSpeakerAvailable(speaker), speaker -> checkSpeakerStatus(speaker));
        SyladexGroupAdapter adapter = new SyladexGroupAdapter(playlistViewModel.getItems(), (deviceToSelect, selected) -> onGroupSpeakerToggled(deviceToSelect, selected));

        // Only devices with a non-null group type show the member list. The adapter is built
        // either way but is attached only here.
        if (this.presenter.getDevice().getGroupType() != null) {
            playlistRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            playlistRecyclerView.setAdapter(adapter);

            playlistViewModel.getLoaded().observe(getViewLifecycleOwner(), isLoadingFirstPlaylist -> refreshAdapter(adapter, isLoadingFirstPlaylist));
        } else {
            hidePlaylistViews();
        }
    }

    /**
     * Hides the member list together with its placeholder and loading views.
     */
    private void hidePlaylistViews() {
        placeholderView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        playlistRecyclerView.setVisibility(View.GONE);
    }
}
