/*
 * Abstract web-view fragment that loads an authenticated page and connects the page to native
 * features. When the base class delivers an access token through showAccessToken, the fragment
 * configures the web view, installs AuroraWebviewClient and rebuilds the URL helper. It then loads
 * the page named by getTitle with bearer, gateway and partner headers. The client calls back
 * through the static package-level helpers to open custom tabs, scan codes, start Bluetooth Wi-Fi
 * pairing or react to gateway changes. Results come back through injected LiveData objects and are
 * posted into the page as window.postMessage scripts. An optional host implementing
 * FragmentActions hears about overlay readiness, gateway changes, aborted loads and destruction.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import barcode.BarcodeHandler;
import adjust.AdjustBridge;
import app.di.storage.PairingUrlBuilder;
import app.core.DeepLinkHandler;
import dagger.android.support.AndroidSupportInjection;
import logging.LogHelper;
import app.pairing.BooleanLiveData;
import app.resources.ColorIds;
import resources.ResourceIds;
import app.resources.ResourceIds2;
import app.permission3.PermissionLauncher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.vision.barcode.Barcode;
import com.bradero.client.utils.StringUtils;

import de.meldalio.smarthomeb2c.commons.barcodereader.BarcodeCaptureActivity;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.ConfigStrings;
import de.meldalio.smarthomeb2c.commons.util.UrlBuilder2;
import de.meldalio.smarthomeb2c.commons.util.ViewUtils;
import de.meldalio.smarthomeb2c.devices.cameras.pairing.BlePairingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AuroraWebviewFragment extends BraderoWebviewFragment {
	private static final Logger LOG = LoggerFactory.getLogger(AuroraWebviewFragment.class);
	private static final Logger logger = LogHelper.getLogger(AuroraWebviewFragment.class);

	/**
	 * The field starts at LOADING, and the page client moves it to LOADED after each finished
	 * page; isLoaded reads it.
	 */
	enum LoadState {
		LOADING,
		LOADED
	}

	@Inject ViewUtils viewUtils;
	@Inject ConfigStrings partnerProvider;
	@Inject PreferencesProvider preferences;
	@Inject FeatureFlags featureFlags;

	@Inject AdjustBridge authConfig;
	@Inject PairingUrlBuilder urlConfig;
	@Inject DeepLinkHandler oauthResults;
	@Inject BarcodeHandler barcodeResults;
	@Inject BooleanLiveData wifiSetupResults;
	@Inject UrlBuilder2 webUrlBuilder;
	/**
	 * Null when the attached context does not implement FragmentActions; every use checks for null
	 * first.
	 */
	private FragmentActions host;

	/**
	 * Launchers the page client tries in turn. They are reset when a page finishes, on back
	 * navigation and on pause.
	 */
	@Inject Set<WebViewLauncher> interceptors;

	/**
	 * Feeds handleDialogResult. Confirming the error dialog posts a failed, empty result back into
	 * it.
	 */
	@Inject UrlSuccessLiveData dialogResults;
	/**
	 * Created in onCreate and handed to an interceptor when it opens a URL.
	 */
	private PermissionLauncher resultLauncher;
	@Inject SentryHelper sentryHelper2;
	private LoadState loadState = LoadState.LOADING;
	/**
	 * These remember which view lifecycle owner each observer was registered with, so repeated
	 * custom-tab or scan requests on the same view add no duplicate observers, while a recreated
	 * view gets one new registration.
	 */
	private LifecycleOwner oauthObserverOwner;
	private LifecycleOwner barcodeObserverOwner;
	/**
	 * Created at construction, but only installed on the web view in showAccessToken.
	 */
	private final WebViewClient webViewClient = new AuroraWebviewClient(this);

	protected abstract String getTitle();

	/**
	 * These package-level static accessors let AuroraWebviewClient reach the private state and
	 * methods of a given fragment.
	 */
	static PermissionLauncher getResultLauncher(AuroraWebviewFragment fragment) {
		return fragment.resultLauncher;
	}

	static void setLoadState(AuroraWebviewFragment fragment, LoadState state) {
		fragment.loadState = state;
	}

	static void openBlePairingFor(AuroraWebviewFragment fragment, String url) {
		fragment.startBlePairing(url);
	}

	static void handleGatewayChangedFor(AuroraWebviewFragment fragment, String url) {
		fragment.handleGatewayChanged(url);
	}

	static void openCustomTabFor(AuroraWebviewFragment fragment, String url) {
		fragment.openCustomTab(url);
	}

	static void startBarcodeScanFor(AuroraWebviewFragment fragment) {
		fragment.startBarcodeScan();
	}

	static void clearInterceptorsFor(AuroraWebviewFragment fragment) {
		fragment.clearInterceptors();
	}

	private Map<String, String> buildHeaders() {
		Map<String, String> headers = new HashMap<>();
		// Each page load sends the current token, gateway id and partner id as request headers.
		headers.put("Authorization", String.format("Bearer %s", getToken()));
		headers.put("BRADERO-ServiceGatewayId", mobileClient.getGatewayId());
		headers.put("BRADERO-PartnerId", partnerProvider.getPid());
		return headers;
	}

	private void startBlePairing(String url) {
		// The observer is attached before validation, so a missing parameter is still reported to
		// the page through sendWifiSetupResult.
		wifiSetupResults.observe(getViewLifecycleOwner(), this::sendWifiSetupResult);

		Uri urlUri = Uri.parse(url);
		String endpoint = urlUri.getQueryParameter("endpoint");
		String accessToken = urlUri.getQueryParameter("access_token");
		String bindKey = urlUri.getQueryParameter("bindkey");
		String pin = urlUri.getQueryParameter("pin");
		String target = urlUri.getQueryParameter("target");

		// All five query parameters must be present and non-empty. A URL without pin, for example,
		// posts false, the page receives isCameraConnected false, and the pairing activity never
		// starts.
		if (StringUtils.isEmpty(endpoint) || StringUtils.isEmpty(accessToken) || StringUtils.isEmpty(bindKey)
			|| StringUtils.isEmpty(pin) || StringUtils.isEmpty(target)) {
			wifiSetupResults.postValue(false);
			return;
		}

		Intent intent = BlePairingActivity.Companion.createIntent(
			requireContext(),
			endpoint,
			accessToken,
			bindKey,
			pin,
			target
		);

		startActivity(intent);
	}

	private void handleGatewayChanged(String gatewayID) {

		String newGatewayID = gatewayID.replace("webview://gateway-changed/", "");

		if ("null".equals(newGatewayID)) {
			onLoadAborted();
		} else {
			onGatewayRegistered(newGatewayID);
		}
	}

	private void openCustomTab(String url) {
		int httpIndex = url.indexOf("http");
		String uriString = (httpIndex != -1) ? url.substring(httpIndex) : url;
		uriString = Uri.decode(uriString);

		LifecycleOwner owner = getViewLifecycleOwner();
		if (oauthObserverOwner != owner) {
			oauthObserverOwner = owner;
			oauthResults.observe(owner, this::sendOauthCallback);
		}
		// When no browser offers a custom-tabs service, an info dialog is shown and the URL is not
		// opened.
		if (findCustomTabProviders(requireContext()).size() > 0) {

			final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
			builder.setToolbarColor(getResources().getColor(ColorIds.custom_tab_toolbar));
			builder.setShowTitle(false);

			final CustomTabsIntent customTabsIntent = builder.build();
			customTabsIntent.launchUrl(fragmentActivity, Uri.parse(uriString));
		} else {
			showPermissionDialog();
		}
	}

	/**
	 * Finds browsers by resolving a generic http VIEW intent, then keeps only the packages that
	 * also resolve the custom-tabs service action.
	 */
	private static ArrayList<ResolveInfo> findCustomTabProviders(Context context) {

		final PackageManager packageManager = context.getPackageManager();

		final Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example" +
			".com"));
		int flags = 0;
		// From API 23, MATCH_ALL lists every handler instead of only the default ones.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			flags = PackageManager.MATCH_ALL;
		}
		final List<ResolveInfo> resolvedActivityList =
			packageManager.queryIntentActivities(activityIntent, flags);

		final ArrayList<ResolveInfo> customTabsProviders = new ArrayList<>();
		for (final ResolveInfo info : resolvedActivityList) {
			final Intent serviceIntent = new Intent();
			serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
			serviceIntent.setPackage(info.activityInfo.packageName);
			if (packageManager.resolveService(serviceIntent, flags) != null) {
				customTabsProviders.add(info);
			}
		}
		return customTabsProviders;
	}

	private void startBarcodeScan() {
		// The scanner activity starts first, and its result reaches sendScanResult through
		// barcodeResults.
		final Intent intent = new Intent(getActivity(), BarcodeCaptureActivity.class);
		intent.putExtra("AutoFocus", true);
		startActivity(intent);
		LifecycleOwner owner = getViewLifecycleOwner();
		if (barcodeObserverOwner != owner) {
			barcodeObserverOwner = owner;
			barcodeResults.observe(owner, this::sendScanResult);
		}
	}

	/**
	 * Runs once the activity's overlay view has been laid out and tells the host that the overlay
	 * is ready.
	 */
	private void onOverlayClicked() {
		FragmentActions actions = host;
		if (actions != null) {
			actions.onOverlayReady();
		}
	}

	/**
	 * Sends the result of the wifi setup back to the WebView.
	 */
	private void sendWifiSetupResult(Boolean success) {
		String callback =
			String.format(
				"javascript:(function(){window.postMessage({name:'wifi-setup-via-bluetooth-callback', data: { 'isCameraConnected': %1$b } }, '*')})()",
				success);
		logger.debug(callback);
		loadUrl(callback);
	}

	/**
	 * Both state and code must be present; otherwise the callback is dropped and the page is not
	 * told.
	 */
	private void sendOauthCallback(String uri) {
		Uri uri1 = Uri.parse(uri);
		String state = uri1.getQueryParameter("state");
		String code = uri1.getQueryParameter("code");

		if (TextUtils.isEmpty(state) || TextUtils.isEmpty(code)) {
			return;
		}

		String callback =
			String.format(
				"javascript:(function(){window.postMessage({name:'oauth-callback', code:'%1$s', state:'%2$s'}, '*')})()",
				escapeForJs(code), escapeForJs(state));
		logger.debug("Posting oauth callback to web view");
		loadUrl(callback);
	}

	private void sendScanResult(Barcode result) {
		// Consumed, so a later scan in this or another web view doesn't get it again.
		if (result == null) {
			return;
		}
		barcodeResults.setValue(null);
		String callback =
			String.format(
				"javascript:(function(){window.postMessage({name:'scan-code-callback', code:'%1$s'}, '*')})()",
				escapeForJs(result.rawValue));
		logger.debug(callback);
		loadUrl(callback);
	}

	// Escapes a value for use inside a single-quoted JavaScript string literal.
	private static String escapeForJs(String value) {
		// Null passes through, and String.format then writes the text null into the script.
		// Example: it's becomes it\'s.
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'")
			.replace("\n", "\\n").replace("\r", "\\r");
	}

	/**
	 * On success a non-empty URL is loaded. On failure a dialog appears only when both resource
	 * ids are positive, so the (false, "", -1, -1) result posted after confirming a dialog shows
	 * nothing and loads nothing.
	 */
	private void handleDialogResult(UrlSuccessData result) {
		if (result.getSuccess()) {
			String url = result.getUrl();
			if (!url.isEmpty()) {
				loadUrl(url);
			}
		} else {
			int header = result.getErrorMessageTitleRes();
			int message = result.getErrorMessageBodyRes();
			if (header > 0 && message > 0) {
				showResultDialog(header, message);
			}
		}
	}

	private void showResultDialog(int header, int message) {
		// Not cancelable, so only the confirm button closes the dialog, and pressing it posts that
		// reset result.
		new AlertDialog.Builder(fragmentActivity)
			.setTitle(header)
			.setMessage(Html.fromHtml(getString(message)))
			.setPositiveButton(ResourceIds2.conntextual_product_dismiss, this::onDialogConfirmed)
			.setCancelable(false)
			.show();
	}

	private void onDialogConfirmed(DialogInterface dlg, int id) {
		dialogResults.postValue(new UrlSuccessData(false, "", -1, -1));
	}

	private void showPermissionDialog() {
		dialogHelper.showInfoDialog(getParentFragmentManager(), getString(ResourceIds2.no_browser_found_title),
			getString(ResourceIds2.no_browser_found_text), this, 62, ResourceIds2.conntextual_product_dismiss);
	}

	private void loadPage() {
		loadUrlWithHeaders(getTitle(), buildHeaders());
	}

	public boolean isLoaded() {
		return loadState == LoadState.LOADED;
	}

	private void clearInterceptors() {
		for (WebViewLauncher launcher : interceptors) {
			launcher.reset();
		}
	}

	/**
	 * Resets interceptors before handing back navigation to the base class.
	 */
	@Override
	public boolean goBackIfPossible() {
		clearInterceptors();
		return super.goBackIfPossible();
	}

	/**
	 * Default handling stores the id in the client and the preferences, then lets the host react.
	 * Subclasses may replace it.
	 */
	protected void onGatewayRegistered(String gatewayId) {
		mobileClient.setGatewayId(gatewayId);
		preferences.setGatewayId(gatewayId);

		FragmentActions actions = host;
		if (actions != null) {
			actions.onGatewayChanged();
		}
	}

	@Override
	public void showError(Throwable error) {
		super.showError(error);
		// After the base error handling, falls back to the local connection view.
		showLocalConnection();
	}

	@Override
	protected void onLoadAborted() {
		super.onLoadAborted();
		FragmentActions actions = host;
		if (actions != null) {
			actions.onLoadAborted();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Injection happens in onAttach, so the fields are set before onCreate and the view
		// callbacks use them.
		AndroidSupportInjection.inject(this);

		// A context that does not implement FragmentActions is only logged, and host stays null.
		try {
			host = (FragmentActions) context;
		} catch (ClassCastException ex) {
			LOG.info("Activity does not implement AuroraWebViewHost: {}", context.getClass());
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The launcher uses the activity's result registry and follows this fragment's lifecycle
		// as an observer.
		resultLauncher = new PermissionLauncher(requireActivity().getActivityResultRegistry());
		getLifecycle().addObserver(resultLauncher);
	}

	@Override
	public void onDestroy() {
		// The host is notified before the JavaScript bridge is removed and the base class is
		// destroyed.
		FragmentActions actions = host;
		if (actions != null) {
			actions.performAction();
		}
		removeJavascriptBridge();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Interceptor state does not survive the fragment leaving the foreground.
		clearInterceptors();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The bridge is added on each view creation and removed in onDestroy.
		addJavascriptBridge(authConfig);

		// Bound to the view lifecycle, so observation stops when the view is destroyed.
		dialogResults.observe(getViewLifecycleOwner(), this::handleDialogResult);
	}

	@Override
	public void showAccessToken(String token) {
		super.showAccessToken(token);

		try {
			configureSettings();
			setPageClient(webViewClient);
			// Rebuilt on every token so it uses the current app id; subclasses read it in
			// getTitle.
			webUrlBuilder = new UrlBuilder2(partnerProvider, preferences.getAppId(), urlConfig);
			prepareReload();
			loadPage();
		} catch (Exception ex) {
			sentryHelper2.captureExceptionWithMessage(ex, getString(ResourceIds2.credential_error));
			Toast.makeText(fragmentActivity, ResourceIds2.credential_error, Toast.LENGTH_SHORT).show();
		}

		// If the activity has no normal_view, the host is never told the overlay is ready.
		View overlay = fragmentActivity.findViewById(ResourceIds.normal_view);
		if (overlay != null) {
			viewUtils.runOnLayout(overlay, this::onOverlayClicked);
		}
	}
}
