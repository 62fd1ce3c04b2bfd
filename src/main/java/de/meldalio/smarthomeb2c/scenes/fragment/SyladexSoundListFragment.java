/*
 * Lists sound files for choosing one, marks the current sound, and reports the chosen id to a
 * caller's listener. newInstance stores the current sound id in the arguments and the listener on
 * the instance. onCreate injects and binds the SoundFilesPresenter, and onViewCreated builds the
 * header and list and asks the presenter to load files for that id. The presenter drives
 * showLoading, hideLoading, showSoundFiles and showError. The header's first label closes the
 * screen by popping the back stack, and its third label confirms the adapter's selection before
 * closing.
 */
package de.meldalio.smarthomeb2c.scenes.fragment;

import app.presentation.SoundFilesPresenter;
import app.presentation.SoundFilesView;

import callbacks.TextListener;

import app.remotecontrol.adapters.SoundFileAdapter;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

import app.ui.binding.ListWithProgressBinding;
import app.ui.binding.ThreeLabelBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.networking.beans.SoundFile;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

import java.util.List;

public class SyladexSoundListFragment extends BaseFragment implements SoundFilesView {

	Utils utils;
	SoundFilesPresenter presenter;
	private ProgressBar progressBar;
	private RecyclerView recyclerView;
	private View emptyView;
	private TextListener listener;
	private SoundFileAdapter adapter;

	private void setListeners(ListWithProgressBinding binding) {
		binding.header.firstLabel.setOnClickListener(v -> closeScreen());
		binding.header.thirdLabel.setOnClickListener(v -> confirmSelection());
	}

	private void setupViews(ListWithProgressBinding binding) {
		progressBar = binding.progressBar;
		recyclerView = binding.recyclerView;
		ThreeLabelBinding header = binding.header;
		// The confirm label doubles as emptyView, so it is hidden while loading and shown again by
		// hideLoading.
		emptyView = header.thirdLabel;
		CustomFontTextView secondLabel = header.secondLabel;
		secondLabel.setVisibility(View.VISIBLE);
		secondLabel.setText(ResourceIds2.sound_list_title);
		adapter = new SoundFileAdapter();
		LinearLayoutManager
				layoutManager =
				new LinearLayoutManager(fragmentActivity, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
	}

	public static SyladexSoundListFragment newInstance(TextListener listener, final String soundId) {
		SyladexSoundListFragment fragment = new SyladexSoundListFragment();
		Bundle bundle = new Bundle();
		// The same literal key is read back in onViewCreated. Changing one without the other sends
		// the screen to the error dialog.
		bundle.putString("current_sound", soundId);
		// The listener lives only on this instance, not in the bundle.
		fragment.setListener(listener);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void closeScreen() {
		// Skips the pop when the fragment is no longer attached, since getParentFragmentManager
		// would then throw IllegalStateException.
		if (isAdded()) {
			getParentFragmentManager().popBackStack();
		}
	}

	public void setListener(TextListener listener) {
		this.listener = listener;
	}

	void confirmSelection() {
		final String id = adapter.getSelectedId();
		// With no selection or no listener, nothing is reported, but the screen still closes.
		if (listener != null && id != null) {
			listener.onTextChanged(id);
		}
		closeScreen();
	}

	@Override public void showError() {
		Toast
				.makeText(fragmentActivity, getString(ResourceIds2.sound_list_error), Toast.LENGTH_SHORT)
				.show();
		closeScreen();
	}

	@Override
	public void showSoundFiles(final List<SoundFile> soundFiles, final String currentSoundId) {
		adapter.setData(soundFiles, currentSoundId);
	}

	@Override public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BraderoApplication
				.getInstance()
				.getVoiceComponent()
				.injectSyladexSoundListFragment(this);
		// presenter is null until injection, so binding must come after it.
		presenter.bindView(this);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
	                         final ViewGroup container,
	                         final Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_syladex_sound_list, container, false);
	}

	@Override public void onDestroy() {
		presenter.unbindView();
		super.onDestroy();
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ListWithProgressBinding binding = ListWithProgressBinding.bind(view);
		setupViews(binding);
		setListeners(binding);

		// Without the key, no load starts and only an error dialog is shown; the screen stays
		// open.
		if (getArguments() != null && getArguments().containsKey("current_sound")) {
			presenter.loadSoundFiles(getArguments().getString("current_sound"));
		}
		else {
			utils
					.getDialogHelper()
					.showErrorDialog();
		}
	}

	@Override public void showLoading() {
		// While loading, only the progress bar is visible; hideLoading reverses all three
		// visibilities.
		progressBar.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		recyclerView.setVisibility(View.GONE);
	}

	@Override public void hideLoading() {
		recyclerView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}
}
