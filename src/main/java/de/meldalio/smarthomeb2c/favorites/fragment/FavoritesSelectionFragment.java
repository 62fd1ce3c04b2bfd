/*
 * Lets the user check favourites in a list and saves the choice when the screen is left.
 * onCreateView builds the adapter and a fragment-scoped view model, then observes two sources: the
 * merged items fill the list and drive the empty-state animation, and the paired state shows or
 * hides the empty-state view with its add and remove buttons. Both Done and the back key go
 * through onBackKeyPressed, which saves and then pops the edit entry. onPause saves as well. The
 * fragment is the activity's back key listener from onCreate until onDestroy.
 */
package de.meldalio.smarthomeb2c.favorites.fragment;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import app.ui.binding.RecyclerListBindingBase;

import app.favorites2.FavoritesManager;

import app.home.SceneListAdapter;

import app.scenes.SceneListViewModel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.fragment.PairingWizardFragment;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.dashboard.HasBoxDevices;

import app.dashboard.DeviceItemFactory;

import de.meldalio.smarthomeb2c.commons.util.AnalyticsTracker;

import dagger.android.support.AndroidSupportInjection;

import app.alarm.header.CheckableModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FavoritesSelectionFragment extends BaseFragment implements BackKeyListener {

    FavoritesManager favoritesRepository;
    DeviceItemFactory preferences;
    AnalyticsTracker analytics;
    Utils utils;
    HasBoxDevices boxDevices;
    IconRepository iconRepository;

    private SceneListAdapter favoritesAdapter;
    private SceneListViewModel favoritesViewModel;

    // True when exactly the saved favorites are checked.
    private boolean isSelectionUnchanged() {
        // A null id list counts as no saved favourites, so the check still works before anything
        // is stored.
        Set<String> savedFavorites;
        if (favoritesRepository.getFavoriteIds() != null) {
            savedFavorites = new HashSet<>(favoritesRepository.getFavoriteIds());
        } else {
            savedFavorites = new HashSet<>();
        }
        int unnoticedSelected = 0;
        // The first checked item whose title is not saved ends the check as changed, and matching
        // titles are counted.
        for (CheckableModel item : favoritesAdapter.getItems()) {
            if (item.checked.get()) {
                if (savedFavorites.contains(item.title)) {
                    unnoticedSelected++;
                } else {
                    return false;
                }
            }
        }
        // Example: with A and B saved, checking only A counts 1, and 1 is not 2, so false;
        // checking A and B counts 2, so true.
        return unnoticedSelected == savedFavorites.size();
    }

    private void onDoneClick(View v) {
        onBackKeyPressed();
    }

    private void showFavorites(RecyclerListBindingBase screenBinding, View emptyState, List<CheckableModel> favorites) {
        // An empty list hides the list view, and toggleEmptyAnimation shows the empty state
        // instead.
        screenBinding.listView.setVisibility(favorites.isEmpty() ? View.GONE : View.VISIBLE);
        favoritesAdapter.setItems(favorites);
        toggleEmptyAnimation(favorites.isEmpty(), emptyState);
    }

    private void onEmptyStateChanged(View emptyState, Boolean paired) {
        updateButtons(paired, emptyState);
    }

    private void onRemoveConfirmed(DialogInterface dialog, int which) {
        // The activity is null once the fragment is detached, and the message needs it as context.
        if (getActivity() == null) {
            return;
        }

        utils.getWebUtils().showMessage(getActivity(), getString(ResourceIds2.device_deletion_message));
    }

    private void onAddClick(View v) {
        openPairingWizard();
    }

    private void popEditFragment() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        // The top entry is read at count minus one, so this expects at least one back stack entry.
        FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() -1);
        // Pops only when the top entry carries this tag, so leaving from another screen does not
        // pop an unrelated entry.
        if ("tag_edit_favorites_dashboard".equals(backStackEntry.getName())) {
            fragmentManager.popBackStack();
        }
    }

    private void onRemoveClick(View v) {
        showRemoveConfirmation();
    }

    private void openPairingWizard() {
        PairingWizardFragment pairingWizardFragment = new PairingWizardFragment();
        this.utils.getDialogHelper().replaceFragment(this.fragmentActivity.getSupportFragmentManager(), pairingWizardFragment, "tag_pairing_wizard_fragment", true);
    }

    private void showRemoveConfirmation() {
        // The confirmation text is formatted with the app name.
        String message = getString(ResourceIds2.ask_if_remove_favorites, getString(ResourceIds2.app_name));
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setNegativeButton(ResourceIds2.cancel, null)
                .setPositiveButton(ResourceIds2.remove, (dialog, which) -> onRemoveConfirmed(dialog, which)).show();
    }

    private void saveFavorites() {
        // Unchanged selections are not written, and a changed one passes every adapter item,
        // checked or not, to persistOrder.
        if (!isSelectionUnchanged()) {
            favoritesViewModel.persistOrder(favoritesAdapter.getItems());
        }
    }

    private void updateButtons(boolean paired, View emptyState) {
        Button addButton = emptyState.findViewById(ResourceIds.remote_favorites_add_button);
        Button removeButton = emptyState.findViewById(ResourceIds.remote_favorites_remove_button);
        // This and toggleEmptyAnimation both set the empty state's visibility, so whichever
        // observer fires last decides it.
        if (paired) {
            emptyState.setVisibility(View.GONE);
        } else {
            emptyState.setVisibility(View.VISIBLE);
            addButton.setText(ResourceIds2.add_button);
            removeButton.setText(ResourceIds2.delete_single_button);
            addButton.setOnClickListener(this::onAddClick);
            removeButton.setOnClickListener(this::onRemoveClick);
        }
    }

    private void toggleEmptyAnimation(boolean empty, View emptyState) {
        LottieAnimationView emptyAnimation = emptyState.findViewById(ResourceIds.remote_configure_empty_state_animation);
        if (empty) {
            emptyState.setVisibility(View.VISIBLE);
            // The list observer can fire many times, so this avoids restarting an animation that
            // is already playing.
            if (!emptyAnimation.isAnimating()) {
                emptyAnimation.playAnimation();
            }
        } else {
            emptyState.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackKeyPressed() {
        // Saving comes before the pop, while the adapter still holds the user's choices.
        saveFavorites();
        popEditFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first, so the fields are set before onCreateView uses them.
        AndroidSupportInjection.inject(this);
        ((MainMenuActivity)fragmentActivity).setBackKeyListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerListBindingBase screenBinding = DataBindingUtil.inflate(inflater, LayoutIds.remote_dashboard_fragment, container, false);
        View rootView = screenBinding.getRoot();
        favoritesAdapter = new SceneListAdapter();
        screenBinding.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        screenBinding.listView.setAdapter(favoritesAdapter);
        TextView title = rootView.findViewById(ResourceIds.team_cockpit);
        TextView subLabel = rootView.findViewById(ResourceIds.choosen_fav);
        TextView done = rootView.findViewById(ResourceIds.done_btn);
        View emptyState = rootView.findViewById(ResourceIds.remote_configure_empty_state);

        title.setText(ResourceIds2.settings_remote_favorites_title);
        subLabel.setVisibility(View.GONE);
        done.setOnClickListener((v) -> onDoneClick(v));

        SceneListViewModel.SceneListViewModelFactory favoritesViewModelFactory = new SceneListViewModel.SceneListViewModelFactory(favoritesRepository, preferences, utils, iconRepository);
        // The view model is scoped to this fragment, and the factory gives it the injected
        // repository, factory, utils and icon repository.
        favoritesViewModel = new ViewModelProvider(this, favoritesViewModelFactory).get(SceneListViewModel.class);
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        favoritesViewModel.getMergedItems().observe(getViewLifecycleOwner(), (favorites) -> showFavorites(screenBinding, emptyState, favorites));
        boxDevices.getPairedState().observe(getViewLifecycleOwner(), (paired) -> onEmptyStateChanged(emptyState, paired));
        return screenBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The back key listener is cleared after super, so the activity stops calling into a
        // destroyed fragment.
        super.onDestroy();
        ((MainMenuActivity)fragmentActivity).setBackKeyListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving again here covers leaving without back or Done; the unchanged check skips the
        // write when nothing differs.
        saveFavorites();
    }
}
