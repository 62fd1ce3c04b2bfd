package de.meldalio.smarthomeb2c.commons.fragment;

import app.resources.ResourceIds2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import de.meldalio.smarthomeb2c.commons.ui.WebviewActivity;

class AuroraWebviewClient extends BraderoWebviewFragment.WebPageClient {
	final AuroraWebviewFragment fragment;

	AuroraWebviewClient(AuroraWebviewFragment fragment) {
		// Qualified super call, because WebPageClient is an inner class of BraderoWebviewFragment.
		fragment.super();
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Each finished page marks the fragment loaded and resets every interceptor, so
		// interceptor state does not carry over to the next page.
		AuroraWebviewFragment.setLoadState(fragment, AuroraWebviewFragment.LoadState.LOADED);
		AuroraWebviewFragment.clearInterceptorsFor(fragment);
		super.onPageFinished(view, url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (TextUtils.isEmpty(url)) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		// The first interceptor that claims the URL handles it, and returning true stops the web
		// view from loading it itself.
		for (WebViewLauncher launcher : fragment.interceptors) {
			if (launcher.isWebViewUrl(url)) {
				launcher.open(url, fragment.fragmentActivity, fragment.getViewLifecycleOwner(),
					AuroraWebviewFragment.getResultLauncher(fragment));
				return true;
			}
		}

		if (url.startsWith("webview://open")) {
			AuroraWebviewFragment.openCustomTabFor(fragment, url);
			return true;
		} else if (url.startsWith("webview://scan-code")) {
			AuroraWebviewFragment.startBarcodeScanFor(fragment);
			return true;
		} else if (url.startsWith("webview://wifi-setup-via-bluetooth")) {
			AuroraWebviewFragment.openBlePairingFor(fragment, url);
			return true;
		} else if (url.startsWith("webview://gateway-changed/")) {
			AuroraWebviewFragment.handleGatewayChangedFor(fragment, url);
		}

		else if (url.startsWith("https://www.support-portal.example/hilfe/geraete-zubehoer/smart-home/hilfe-zur-einrichtung-von-smart-home/smarthome-benutzerkonto-loeschen")) {
			Intent accountDeletionIntent = WebviewActivity.createTitledIntent(fragment.requireContext(), fragment.requireContext().getString(ResourceIds2.disable_account_link_title), url);
			fragment.startActivity(accountDeletionIntent);
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
}
