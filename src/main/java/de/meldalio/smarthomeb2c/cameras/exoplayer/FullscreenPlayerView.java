/*
 * Moves a single PlayerView between an inline FrameLayout and a full-screen Dialog. attach must
 * run before any other call, because it looks up the views, creates the dialog and wires the
 * buttons and the time-bar touch handling; until then every view field is null. Fullscreen is
 * entered from the enter button or a landscape report from OrientationController. It is left
 * through the exit button, the back key, a non-landscape report, or showPlayer while the
 * controller is locked. isFullscreen keeps each direction from running twice.
 */
package de.meldalio.smarthomeb2c.cameras.exoplayer;

import listeners.ResponseInterceptor;

import app.resources.ResourceIds;

import app.ui.OrientationController;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Manages the PlayerView layout and toggling between inline and fullscreen mode.
 */
class FullscreenPlayerView {

    /**
     * This is the inline parent passed to attach, and every other view is looked up inside it.
     */
    private FrameLayout container;
    private PlayerView playerView;
    private ProgressBar loadingIndicator;
    private ImageButton fullscreenButton;
    private ImageButton exitFullscreenButton;
    private DefaultTimeBar timeBar;
    private Dialog fullscreenDialog;
    private View timeBarContainer;
    private boolean isFullscreen = false;

    private final Activity activity;
    private final OrientationController orientationController;
    private final ResponseInterceptor.Listener scrubListener;

    FullscreenPlayerView(Activity activity, ResponseInterceptor.Listener scrubListener) {
        this.activity = activity;
        // The controller reports orientation changes back through onOrientationChanged.
        this.orientationController = new OrientationController(activity, this::onOrientationChanged);
        this.scrubListener = scrubListener;
    }

    private void createDialog() {
        fullscreenDialog = new Dialog(
                container.getContext(),
                android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                // The player view is moved back inline before the dialog handles the back key
                // itself.
                exitFullscreen();
                super.onBackPressed();
            }
        };

        // The keep-screen-on flag is added only when the dialog has a window, so the screen stays
        // on during fullscreen playback.
        if (fullscreenDialog.getWindow() != null) {
            fullscreenDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        orientationController.resetOrientation();
    }

    private void bindViews() {
        // Each of these ids must exist in the attached layout. Otherwise findViewById returns
        // null, and later calls on that field fail.
        playerView = container.findViewById(ResourceIds.player_view);
        playerView.requestFocus();
        fullscreenButton = container.findViewById(ResourceIds.fullscreen_enter_button);
        exitFullscreenButton = container.findViewById(ResourceIds.fullscreen_exit_button);
        loadingIndicator = container.findViewById(ResourceIds.loading_progress);
        timeBar = container.findViewById(ResourceIds.time_bar);
        timeBarContainer = container.findViewById(ResourceIds.time_bar_container);

        exitFullscreenButton.setOnClickListener(this::onExitClicked);
        fullscreenButton.setOnClickListener(this::onFullscreenClicked);
    }

    private void onExitClicked(View view) {
        exitFullscreen();
    }

    private void onFullscreenClicked(View view) {
        enterFullscreen();
    }

    private void onOrientationChanged(OrientationController.ScreenOrientation orientation) {
        handleOrientation(orientation == OrientationController.ScreenOrientation.LANDSCAPE);
    }

    private void enterFullscreen() {
        // Returns early so a repeated call does nothing, and so no dialog is shown for an activity
        // that is closing.
        if (isFullscreen || activity.isFinishing()) {
            return;
        }
        orientationController.lockPortrait();
        // A View can have only one parent, so it must leave the inline container before it is
        // added to the dialog.
        container.removeView(playerView);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        fullscreenDialog.addContentView(playerView, params);
        fullscreenDialog.show();

        isFullscreen = true;
        updateButtons();
    }

    private void handleOrientation(boolean isLandscape) {
        // Orientation reports are ignored while the controller is locked. Landscape enters
        // fullscreen, and any other orientation leaves it.
        if (orientationController.isLocked()) {
            return;
        }

        if (isLandscape) {
            enterFullscreen();
        } else {
            exitFullscreen();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTimeBarTouch() {
        timeBar.setOnTouchListener(new ResponseInterceptor(scrubListener));
    }

    private void updateButtons() {
        // Exactly one of the two buttons is visible, chosen by the current mode.
        exitFullscreenButton.setVisibility(isFullscreen ? View.VISIBLE : View.GONE);
        fullscreenButton.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
    }

    void showPlayer(ExoPlayer player) {
        // Requires attach. The container is made visible here as well, so a container hidden
        // inline still shows the player.
        container.setVisibility(View.VISIBLE);
        playerView.setPlayer(player);
        playerView.requestFocus();
        playerView.showController();

        // Switch to the inline view when orientation locked
        if (orientationController.isLocked()) {
            exitFullscreen();
        }
    }

    void exitFullscreen() {
        if (!isFullscreen) {
            return;
        }
        orientationController.lockLandscape();

        // Found through getParent because addContentView puts the view inside the dialog's own
        // content container, not the dialog itself.
        ViewGroup parent = (ViewGroup) playerView.getParent();
        parent.removeView(playerView);

        // Index 0 places the player under the container's other children, so the buttons, loading
        // indicator and time bar are still drawn on top of it.
        container.addView(playerView, 0);
        container.setVisibility(View.VISIBLE);
        // The dialog is dismissed only after the player view has been moved out of it.
        fullscreenDialog.dismiss();

        isFullscreen = false;
        updateButtons();
    }

    void detachPlayer() {
        // This only unbinds the view; releasing the player is left to the caller, as
        // VideoPlayer.stopPlayback does.
        playerView.setPlayer(null);
    }

    void disableOrientationListener() {
        orientationController.stopListening();
    }

    void enableOrientationListener() {
        orientationController.startListening();
    }

    Context getContext() {
        return playerView.getContext();
    }

    void attach(FrameLayout layout) {
        // Order matters: the views must be bound before the dialog takes the container's context
        // and before the buttons and time bar are touched.
        container = layout;
        bindViews();
        createDialog();
        updateButtons();
        setupTimeBarTouch();
    }

    void setLoading(boolean isLoading) {
        loadingIndicator.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    void showTimeBar() {
        timeBar.setVisibility(View.VISIBLE);
        timeBarContainer.setVisibility(View.VISIBLE);
    }

    void hideTimeBar() {
        // INVISIBLE, unlike GONE, keeps the time bar's space in the layout, so the rest of the
        // controls do not shift between live and recorded playback.
        timeBar.setVisibility(View.INVISIBLE);
        timeBarContainer.setVisibility(View.INVISIBLE);
    }

}
