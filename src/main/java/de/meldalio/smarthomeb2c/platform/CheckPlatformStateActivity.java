/*
 * Progress screen shown while the platform initializes. It injects a state monitor and a progress
 * tracker, builds a PlatformViewModel through its factory, and observes four LiveData streams that
 * fill the message, hint, percent title and progress bar. When the view model posts an init state,
 * that number becomes the activity result and the screen finishes.
 */
package de.meldalio.smarthomeb2c.platform;

import app.resources.StringIds;
import app.ui.OrientationAwareActivity;
import app.ui.binding.ProgressTextLayoutBinding;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;

import app.networking.di.ApplicationStateMonitor;

public class CheckPlatformStateActivity extends OrientationAwareActivity {

    ApplicationStateMonitor platformClient;

    PlatformProgress progressTracker;

    private ProgressTextLayoutBinding binding;

    private void showMessage(final int message) {
        // The message resource is formatted with the platform name as its argument.
        final String bradero = getString(StringIds.platformName);
        binding.loadingText.setText(getString(message, bradero));
    }

    private void finishWithResult(final int resultCode) {
        setResult(resultCode);
        finish();
    }

    private void updateProgress(final int progress) {
        binding.loadingTitle.setText(getString(StringIds.progressPercentFormat, progress));
        binding.loadingProgress.setProgress(progress);
    }

    private void showTitle(int subtitle) {
        binding.loadingHint.setText(subtitle);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finishWithResult(RESULT_CANCELED);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ProgressTextLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        BraderoApplication.getInstance().getAppComponent().injectCheckPlatformStateActivity(this);

        final PlatformViewModel.PlatformViewModelFactory factory = new PlatformViewModel.PlatformViewModelFactory(platformClient, progressTracker);
        // ViewModelProvider keeps the instance in this activity's store, so the factory runs only
        // when no PlatformViewModel is stored yet.
        final PlatformViewModel viewModel = new ViewModelProvider(getViewModelStore(), factory).get(PlatformViewModel.class);
        // The posted -1 for INITIALIZED and 0 for errors map onto Activity.RESULT_OK and
        // RESULT_CANCELED.
        viewModel.getInitState().observe(this, this::finishWithResult);
        viewModel.getTitle().observe(this, this::showMessage);
        viewModel.getPercentage().observe(this, this::showTitle);
        viewModel.getProgress().observe(this, this::updateProgress);
        viewModel.observe();
    }
}
