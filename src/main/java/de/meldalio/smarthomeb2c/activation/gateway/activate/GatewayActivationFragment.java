/*
 * Drives the gateway activation screen. newInstance stores the gateway id and password as
 * arguments, and onViewCreated binds the views, attaches this view to the
 * GatewayActivationPresenter and starts activation when both arguments are present. The presenter
 * then calls back through the GatewayActivationView methods to update the circular progress, open
 * error dialogs through the screen navigator, embed a video in a WebView, or show the success
 * state. The presenter's bus is registered between onStart and onStop, and the presenter is
 * unbound in onDestroyView.
 */
package de.meldalio.smarthomeb2c.activation.gateway.activate;

import app.resources.DimenIds;
import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ColorIds;

import app.ui.binding.ProgressToolbarBinding;

import app.gateway.activation.GatewayActivationPresenter;
import app.gateway.activation.GatewayActivationView;

import analytics.tracking.GatewayEventTracker;
import analytics.tracking.ActivationTracker;

import app.di.storage.PairingMode;

import dagger.android.support.AndroidSupportInjection;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.smarthomeb2c.commons.view.remotedeviceconfig.CircularProgressView;

import registration.RegistrationCallbacks;

import java.util.Locale;

public class GatewayActivationFragment extends BaseFragment implements GatewayActivationView,
		RegistrationCallbacks {

	public static final String TAG = "GatewayActivationFragment";

	/**
	 * These three views belong to the host activity, not to this layout; bindViews looks them up
	 * only when the activity is present and not finishing, so otherwise they stay null.
	 */
	private View headerView;

	private View contentView;

	private View errorView;

	/**
	 * Package-private view fields are filled from the binding in bindViews.
	 */
	AppBarLayout appBar;

	CircularProgressView progressView;

	TextView percentText;

	TextView titleText;

	TextView descriptionText;

	ViewGroup webContainer;

	Button primaryButton;

	Button secondaryButton;

	ImageView imageView;

	/**
	 * Package-private so GatewayActivationFragmentInjector can assign it, as with the three
	 * collaborator fields below.
	 */
	GatewayActivationPresenter viewPresenter;

	ActivationTracker navigator;

	GatewayEventTracker presenter;
	AppScreenNavigator dialogNavigator;

	private ProgressToolbarBinding binding;

	/**
	 * Both values travel as arguments so onViewCreated can read them back; activation starts only
	 * if both are non-null.
	 */
	public static GatewayActivationFragment newInstance(String gatewayId, String gatewayPassword) {
		Bundle args = new Bundle();
		args.putString("gateway_id", gatewayId);
		args.putString("gateway_password", gatewayPassword);

		GatewayActivationFragment fragment = new GatewayActivationFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void updateProgress(float progress, int percent) {
		progressView.setProgress(progress, false);
		// Example: percent 42 gives "42%", because %% writes a literal percent sign.
		percentText.setText(String.format(Locale.getDefault(), "%1$d%%", percent));
	}

	/**
	 * Opens the used-code activation error dialog; like the other dialog methods below, it relies
	 * on fragmentActivity being non-null.
	 */
	@Override
	public void showFaultRetry() {
		dialogNavigator.showActivationErrorUsedCode(fragmentActivity
				.getSupportFragmentManager());
	}

	@Override
	public void showFaultDialog() {
		dialogNavigator.showActivationErrorInvalidCode(fragmentActivity
				.getSupportFragmentManager());
	}

	@Override
	public void onRetry() {
		viewPresenter.retryRegistration();
	}

	@Override
	public void showSerialNumberError() {
		dialogNavigator.showSearchingGateway(fragmentActivity
				.getSupportFragmentManager());
	}

	@Override
	public void showIdle() {
		dialogNavigator.showActivationErrorGeneric(fragmentActivity
				.getSupportFragmentManager());
	}

	@Override
	public void showPluginPageLoading() {
		dialogNavigator.showAppManagement(fragmentActivity
				.getSupportFragmentManager());
	}

	@Override
	public void showGatewayRegistered() {
		dialogNavigator.showActivationErrorAlreadyRegistered(fragmentActivity
				.getSupportFragmentManager());
	}

	@SuppressLint({"SetJavaScriptEnabled"})
	@Override
	public void loadVideo(String url) {
		// Skips the video when the activity is gone or finishing, since the WebView needs the
		// activity as its context.
		if (fragmentActivity != null && !fragmentActivity.isFinishing()) {

			int videoHeight = getResources().getDimensionPixelSize(DimenIds.video_height);
			// Full width and a fixed height taken from the video_height dimension.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
			// The right margin mirrors the left margin.
			params.setMargins(getResources().getDimensionPixelSize(DimenIds.video_margin_left),
					getResources().getDimensionPixelSize(DimenIds.video_margin_top),
					getResources().getDimensionPixelSize(DimenIds.video_margin_left), 0);

			// A new WebView is created and appended on every call, so each call adds another video
			// to the container.
			WebView webView = new WebView(fragmentActivity);
			webView.setBackgroundColor(getResources().getColor(ColorIds.video_background));
			webView.setLayoutParams(params);

			WebSettings webSettings = webView.getSettings();
			// Overview mode plus a wide viewport fit the page to the WebView width, and gesture
			// zoom is allowed while the zoom buttons stay hidden.
			webSettings.setJavaScriptEnabled(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setDisplayZoomControls(false);

			// The custom client handles full-screen video by moving the player onto the window's
			// decor view.
			webView.setWebChromeClient(new FullscreenChromeClient());
			webView.loadUrl(url);

			webContainer.addView(webView);
		}
	}

	@Override
	public void showPluginReady() {
		// Switches to the success layout: the buttons and icon appear, the progress and percent
		// disappear, and the host activity's content view is hidden while its error view is shown.
		navigator.trackSuccess();

		primaryButton.setVisibility(View.VISIBLE);
		secondaryButton.setVisibility(View.VISIBLE);
		imageView.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
		percentText.setVisibility(View.GONE);
		titleText.setText(getString(StringIds.gateway_activation_success_title));
		descriptionText.setText(getString(StringIds.gateway_activation_success_description));
		contentView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidSupportInjection.inject(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with unregisterBus in onStop, so presenter events arrive only while the fragment
		// is started.
		viewPresenter.registerBus();
	}

	@Override
	public void onStop() {
		viewPresenter.unregisterBus();
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
			savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_gateway_activation, container, false);
	}

	@Override
	public void onDestroyView() {
		binding = null;
		// Pairs with bindView in onViewCreated, so the presenter no longer holds this view after
		// the layout is torn down.
		viewPresenter.unbindView();
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		viewPresenter.onPause();

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		viewPresenter.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		binding = ProgressToolbarBinding.bind(view);

		viewPresenter.bindView(this);
		bindViews();
		viewPresenter.stopTracking();

		primaryButton
				.setOnClickListener((v) -> this.onPrimaryClicked(v));
		secondaryButton
				.setOnClickListener((v) -> this.onSecondaryClicked(v));

		// Activation starts last, after the presenter is bound and all views and listeners are
		// set, so progress callbacks find the views ready; it runs again whenever the view is
		// recreated.
		Bundle args = getArguments();
		if (args != null) {
			String gatewayId = args.getString("gateway_id");
			String gatewayPassword = args.getString("gateway_password");

			if (gatewayId != null && gatewayPassword != null) {
				viewPresenter.activateGateway(gatewayId, gatewayPassword);
			}
		}
	}

	private void bindViews() {
		appBar = binding.appBar;
		progressView = binding.progressView;
		percentText = binding.statusText;
		titleText = binding.titleText;
		descriptionText = binding.subtitleText;
		webContainer = binding.contentLayout;
		primaryButton = binding.firstButton;
		secondaryButton = binding.secondButton;
		imageView = binding.iconImage;

		// The toolbar title and the header, content and error views come from the host activity,
		// so they are looked up only while it is alive; the offset listener uses headerView and is
		// added only in that case.
		if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
			hideKeyboard();
			TextView titleView =
					fragmentActivity.findViewById(ResourceIds.toolbar_title);
			// Passes a string resource id, which TextView resolves itself.
			titleView.setText(StringIds.gateway_activation_toolbar_title);
			headerView = fragmentActivity.findViewById(ResourceIds.header_view);
			contentView = fragmentActivity.findViewById(ResourceIds.content_view);
			errorView = fragmentActivity.findViewById(ResourceIds.error_view);
			appBar.addOnOffsetChangedListener(
					(AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
		}

		String gatewayName = getString(StringIds.gateway_name);

		// The gateway name is inserted as the format argument of the progress title.
		titleText.setText(getString(StringIds.gateway_activation_progress_title, gatewayName));

		progressView.setPrimaryProgressColor(getResources().getColor(ColorIds.accent));
	}

	private void onAppBarOffsetChanged(AppBarLayout appBar, int offset) {
		// Example: with a scroll range of 300 and a progress view 120 high, the header shows once
		// abs(offset) exceeds 180 and is hidden otherwise.
		headerView.setVisibility(Math.abs(offset) > appBar.getTotalScrollRange() - progressView
				.getHeight() ? View.VISIBLE : View.GONE);
	}

	private void onPrimaryAction() {
		// Both events are tracked before the pairing wizard dialog opens in gateway activation
		// mode.
		presenter.trackSetupStarted();
		navigator.trackSuccessPairingWizard();
		dialogNavigator.showPairingWizard(fragmentActivity.getSupportFragmentManager(), null,
				PairingMode.GATEWAY_ACTIVATION);
	}

	private void onSecondaryAction() {
		navigator.trackSuccessNotNow();
		// The result must be set before finish for the caller to receive it.
		fragmentActivity.setResult(2105);
		fragmentActivity.finish();
	}

	private void onPrimaryClicked(View v) {
		onPrimaryAction();
	}

	private void onSecondaryClicked(View v) {
		onSecondaryAction();
	}

	/**
	 * Shows a page's full-screen view over the whole window decor view, hides the navigation bar
	 * in immersive mode and forces landscape; hiding restores the saved UI flags and orientation
	 * and notifies the WebView through its callback.
	 */
	class FullscreenChromeClient extends WebChromeClient {
		private View customView;
		private CustomViewCallback customViewCallback;
		/**
		 * Saved in onShowCustomView and restored in onHideCustomView.
		 */
		private int originalOrientation;
		private int originalUiVisibility;

		/**
		 * Returns null instead of throwing when the decor view can't be reached, for example when
		 * fragmentActivity is null and the resulting exception is caught.
		 */
		private ViewGroup getDecorViewGroup() {
			try {
				ViewGroup decorView =
						(ViewGroup) fragmentActivity.getWindow().getDecorView();

				return decorView;
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		public void onHideCustomView() {
			ViewGroup decorViewGroup = getDecorViewGroup();

			// Does nothing if the activity is gone or finishing or there is no decor view, leaving
			// customView and the callback in place.
			if (fragmentActivity != null && !fragmentActivity.isFinishing() &&
					decorViewGroup != null) {
				decorViewGroup.removeView(customView);
				customView = null;
				decorViewGroup.setSystemUiVisibility(originalUiVisibility);
				fragmentActivity.setRequestedOrientation(originalOrientation);
				// Tells the WebView the full-screen view is gone, then drops the callback.
				customViewCallback.onCustomViewHidden();
				customViewCallback = null;
			}
		}

		@Override
		public void onShowCustomView(View view,
				CustomViewCallback callback) {
			ViewGroup decorViewGroup = getDecorViewGroup();

			// A show request while a view is already full screen, or without a decor view, ends
			// the current full-screen view instead, and the new view is not shown.
			if (customView != null || decorViewGroup == null) {
				onHideCustomView();
				return;
			}

			customView = view;
			// The current UI flags and orientation are saved before they change, so
			// onHideCustomView can restore them.
			originalUiVisibility = decorViewGroup.getSystemUiVisibility();
			originalOrientation = fragmentActivity.getRequestedOrientation();
			customViewCallback = callback;

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			decorViewGroup.addView(customView, params);
			decorViewGroup.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			fragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}
}
