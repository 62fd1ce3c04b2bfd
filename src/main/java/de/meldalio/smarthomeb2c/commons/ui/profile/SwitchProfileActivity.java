/*
 * Lets the user pick a feature-flag profile from a spinner and switch to it, optionally restarting
 * the app. onCreate inflates the form, wires both buttons and, on API 23 and later, requests
 * external-storage read permission when it is not granted. onResume refills the spinner with the
 * sorted profile names and preselects the current one. switchProfile applies the selected name,
 * asks for the server-based flags to be read on the next start and finishes the activity; the
 * restart variant then posts a restart. Both injected fields must be set before onResume.
 */
package de.meldalio.smarthomeb2c.commons.ui.profile;

import app.ui.binding.SpinnerFormBinding;

import app.di3.DaggerActivity;

import app.core.AppRestarter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlagsSwitcher;
import de.meldalio.smarthomeb2c.commons.featureflags.registry.ServerBasedFeatureFlags;

import java.util.Collections;
import java.util.List;

/** Activity for switching between feature flag profiles. */
public class SwitchProfileActivity extends DaggerActivity {
  FeatureFlagsSwitcher featureFlagsSwitcher;
  ServerBasedFeatureFlags serverFeatureFlags;

  Spinner profileSpinner;

  private void restartApp() {
    new AppRestarter().restart(this);
  }

  private void onSwitchClicked(View view) {
    switchProfile();
  }

  private void onSwitchAndRestartClicked(View view) {
    switchProfileAndRestart();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    SpinnerFormBinding binding = SpinnerFormBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    this.profileSpinner = binding.spinner;

    // The second button only switches; the first also restarts the app.
    binding.secondButton.setOnClickListener(view -> onSwitchClicked(view));
    binding.firstButton.setOnClickListener(view -> onSwitchAndRestartClicked(view));

    if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
      if (PackageManager.PERMISSION_GRANTED
          != checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
        String[] permissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE};
        requestPermissions(permissions, 0);
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    List<String> profileNameList = featureFlagsSwitcher.getProfileNames();
    // Sorting happens in place on the list from getProfileNames, so that list must be mutable.
    Collections.sort(profileNameList);
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, profileNameList);
    profileSpinner.setAdapter(adapter);

    final int selection = profileNameList.indexOf(featureFlagsSwitcher.getCurrentProfile());
    if (-1 != selection) {
      profileSpinner.setSelection(selection);
    }
  }

  /** Switches the profile and restarts the app. */
  void switchProfileAndRestart() {
    switchProfile();

    // Posting with zero delay runs the restart on a later message-loop turn, after finish() has
    // already been called.
    new Handler().postDelayed(() -> restartApp(), 0);
  }

  /** Call this to switch profiles */
  void switchProfile() {
    String profile = (String) profileSpinner.getSelectedItem();
    featureFlagsSwitcher.switchTo(profile);
    serverFeatureFlags.readOnNextStart();
    finish();
  }
}
