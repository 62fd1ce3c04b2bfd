/*
 * Entry activity that routes the launch intent. An intent whose extras carry both a title and a
 * message string is re-targeted to RedirectActivity. A VIEW intent has the referenced content
 * copied as a feature flag file into the app's external Downloads directory. Any other intent
 * shows the splash layout. onResume then either shows a broken-keystore dialog that finishes on OK
 * or on cancel, or starts the wizard or the start screen and finishes.
 */
package de.meldalio.smarthomeb2c.commons.ui;

import app.core.LoggedInStore;
import app.analytics.LoggerProvider;
import app.injection.ComponentInjection;
import app.resources.LayoutIds;
import resources.StringIds;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import dagger.Lazy;

import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import de.meldalio.smarthomeb2c.wizard.wizardActivity.WizardActivity;

import streams.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SplashScreenActivity extends FragmentActivity {
	private static final Logger LOGGER = LoggerFactory.getLogger(SplashScreenActivity.class);
	@Inject
	SecureKeyValueStorage secureKeyValueStorage;
	@Inject
	LoggedInStore loggedInStore;
	@Inject
	UserLoggedIn userLoggedIn;
	@Inject
	PreferencesProvider preferencesProvider;
	@Inject
	LayoutConfiguration layoutConfiguration;
	@Inject
	Lazy<LoggerProvider> crashReporter;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ComponentInjection.injectActivity(this);
		Intent intent = getIntent();
		if (hasTitleAndMessage(intent)) {
			// The same intent is re-targeted, so RedirectActivity receives the original extras and
			// data unchanged.
			intent.setClass(getApplicationContext(), RedirectActivity.class);
			startActivity(intent);
			finish();
		} else if (isViewIntent(intent)) {
			// got a VIEW intent, from a file launch, likely a feature flag file
			final Uri data = intent.getData();
			String filename = data.getLastPathSegment();
			// Only a last segment that still contains a slash is accepted. Example: a segment
			// "Download/flags.json" gives idx 8 and the filename "flags.json"; a segment without a
			// slash shows a toast and finishes.
			int idx = filename.lastIndexOf("/");
			if (-1 == idx) {
				Toast.makeText(this, "cannot determine filename", Toast.LENGTH_LONG).show();
				finish();
			} else {
				filename = filename.substring(idx + 1);
				// The input stream is opened from the content URI and closed by
				// try-with-resources.
				try (final InputStream is = getContentResolver().openInputStream(data)) {
					final File downloadDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
					if (null != downloadDir) {
						// mkdirs returns true only when it created the directory, so the message
						// is logged once, not when the directory already exists.
						if (downloadDir.mkdirs()) {
							LOGGER.info("created directory for downloads {}", downloadDir.getAbsolutePath());
						}
						// FileOutputStream replaces any existing file of the same name in the
						// download directory.
						try (final OutputStream os = new FileOutputStream(new File(downloadDir, filename))) {
							StreamUtils.copy(is, os);
							Toast.makeText(this, "Feature flag file " + filename + " installed.", Toast.LENGTH_LONG).show();
						} catch (final Exception e) {
							crashReporter.get().getInfoLogger().logError(e, "cannot copy feature flags");
							Toast.makeText(this, "cannot copy feature flags", Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(this, "cannot determine download directory", Toast.LENGTH_LONG).show();
						crashReporter.get().getInfoLogger().logError(new Exception(), "cannot determine download directory");
						return;
					}
				} catch (final Exception e) {
					crashReporter.get().getInfoLogger().logError(e, "cannot read feature flags");
					Toast.makeText(this, "cannot read feature flags", Toast.LENGTH_LONG).show();
				}
				finish();
			}
		} else {
			setContentView(LayoutIds.activity_splash_screen);
			// Tablet layouts are locked to sensor landscape, all others to sensor portrait.
			setRequestedOrientation(layoutConfiguration.isTabletLayout() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any stored value under this key shows the dialog; the value itself is never inspected.
		if (secureKeyValueStorage.getString2("TheKeyStoreIsBroken", null) != null) {
			new AlertDialog.Builder(this)
				.setTitle(StringIds.keystore_broken_title)
				.setMessage(StringIds.keystore_broken_message)
				.setPositiveButton(StringIds.ok, (dialog, which) -> finishOnPositiveClick(dialog, which))
				.setOnCancelListener((dialog) -> finishOnCancel(dialog))
				.create()
				.show();
		} else {
			Intent intent;
			// The wizard is started only when all three hold: no app id, never logged in before,
			// and not logged in now; otherwise the start screen is started.
			if (preferencesProvider.getAppId() == null && !loggedInStore.isLoggedInAtLeastOnce() && !userLoggedIn.isLoggedIn()) {
				intent = new Intent(getApplicationContext(), WizardActivity.class);
			} else {
				intent = new Intent(getApplicationContext(), StartScreenActivityRx.class);
				// Logout and register flags are forwarded with false as default, and the login
				// extra is forwarded as a string or null.
				intent.putExtra("extra_logout", getIntent().getBooleanExtra("extra_logout", false));
				intent.putExtra("show_telekom_login_after_logout", getIntent().getStringExtra("show_telekom_login_after_logout"));
				intent.putExtra("extra_go_to_register", getIntent().getBooleanExtra("extra_go_to_register", false));
			}
			startActivity(intent);
			finish();
		}
	}

	private boolean hasTitleAndMessage(final Intent intent) {
		if (intent == null) {
			return false;
		}
		Bundle intentBundle = intent.getExtras();
		if (intentBundle == null) {
			return false;
		}
		// Bundle.getString gives null when the key is missing or holds a non-string, so both
		// extras must be present as strings.
		Object title = intentBundle.getString("title");
		Object message = intentBundle.getString("message");
		return title != null && message != null;
	}

	private boolean isViewIntent(final Intent intent) {
		return Intent.ACTION_VIEW.equals(intent.getAction());
	}

	private void finishOnPositiveClick(final DialogInterface dialog, final int which) {
		this.finish();
	}

	private void finishOnCancel(final DialogInterface dialog) {
		this.finish();
	}
}
