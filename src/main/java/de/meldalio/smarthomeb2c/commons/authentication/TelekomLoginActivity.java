/*
 * Runs a browser-based login in a WebView and reports the outcome to the calling activity through
 * its result code: 3 on success, 2 on error, 0 when cancelled. onCreate injects dependencies,
 * clears cookies and binds a TelekomLoginViewModel; each onResume reconfigures the WebView and
 * loads the backend's login page. The WebViewClient watches for the backend_exit URL, which moves
 * the browser on to the token endpoint, and for the redirect to codeUrl, whose code is either
 * returned to the caller as an extra or exchanged by the view model. The observed view model
 * result ends the activity.
 */
package de.meldalio.smarthomeb2c.commons.authentication;

import app.core.LoggedInStore;
import app.data.DeviceRepository;
import app.data.FeatureCatalog;
import app.injection.ComponentInjection;
import app.ui.OrientationAwareActivity;
import app.ui.binding.WebHelpBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import license.LicenseChecker;

import com.bradero.client.GlobalSettings;
import com.bradero.client.GlobalSettingsProvider;

import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity creating a web view and Telekom login.
 */
public class TelekomLoginActivity
      extends OrientationAwareActivity {

   private static final Logger LOGGER = LoggerFactory.getLogger(TelekomLoginActivity.class);

   /**
    * Passed to the view model, which calls registerDevice on it to exchange the code.
    */
   @Inject
   LicenseChecker featureFlags3;

   @Inject
   SentryHelper sentryHelper3;

   @Inject
   FeatureCatalog appConfig;

   @Inject
   DeviceRepository sessionStore;

   @Inject
   LoggedInStore backendConfig;

   @Inject
   GlobalSettingsProvider settingsProvider;

   @Inject
   UserLoggedIn userLoggedIn;

   /**
    * Both URLs are set in onCreate and read by the WebViewClient, so they must be set before
    * onResume loads the page.
    */
   private String loginUrl;

   private String codeUrl;

   WebView webView;

   private TelekomLoginViewModel viewModel;

   static Logger getLogger() {
      return LOGGER;
   }

   private String buildLoginUrl() {
      return settingsProvider.getRemoteConnectionSettings().getBraderoBackendURL()
            + "/services/system/openid/dt-login?return_to=smarthome://backend_exit";
   }

   private String buildTokenUrl() {
      GlobalSettings settings = settingsProvider.getRemoteConnectionSettings();
      return settings.getOAuthTokenEndpoint() + "?grant_type=authorization_code&scope=" + settings.getScope() + "&redirect_uri=http://localhost/app01&client_id=" + settings.getClientId() + "&response_type=code";
   }

   private static boolean shouldAllowLongClick(View v) {
      WebView webView = (WebView) v;
      WebView.HitTestResult hr = webView.getHitTestResult();
      int type = hr.getType();
      // Returning true consumes the long press; only on a text input field is false returned, so
      // the WebView's own long-press handling still runs there.
      return !(type == WebView.HitTestResult.EDIT_TEXT_TYPE);
   }

   private void onCancelClicked(View sender) {
      cancelLogin();
   }

   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      WebHelpBinding binding = WebHelpBinding.inflate(getLayoutInflater());
      webView = binding.webView;
      binding.titleText.setOnClickListener(this::onCancelClicked);
      setContentView(binding.getRoot());
      // Use Dagger to inject dependencies
      ComponentInjection.injectActivity(this);
      codeUrl = String.format("%s?code=", "http://localhost/app01");
      // buildLoginUrl reads the injected settingsProvider, so it only works after the injection
      // call above.
      loginUrl = buildLoginUrl();
      // Removing all cookies and flushing makes the web login start without an earlier browser
      // session.
      CookieManager.getInstance().removeAllCookies(null);
      CookieManager.getInstance().flush();

      TelekomLoginViewModel.TelekomLoginViewModelFactory loginFactory = new TelekomLoginViewModel.TelekomLoginViewModelFactory(featureFlags3, backendConfig, sessionStore, appConfig, sentryHelper3, userLoggedIn);
      // Keyed on this activity's ViewModelStore, so the same view model survives configuration
      // changes; the factory is built from injected fields and thus needs injection first.
      viewModel = new ViewModelProvider(getViewModelStore(), loginFactory).get(TelekomLoginViewModel.class);

      observeLoginResult();
   }

   private void handleLoginResult(TelekomLoginViewModel.LoginResult result) {
      // Any result other than SUCCESS ends with the error code.
      if (TelekomLoginViewModel.LoginResult.SUCCESS == result) {
         finishWithSuccess();
      } else {
         finishWithError();
      }
   }

   @Override protected void onResume() {
      super.onResume();
      // Runs on every resume, so returning to the activity reloads the login page and restarts the
      // flow.
      configureWebView(shouldKeepSession());
      webView.loadUrl(loginUrl);
   }

   @SuppressLint("SetJavaScriptEnabled") @SuppressWarnings("deprecation") private void configureWebView(final boolean keepSession) {
      WebSettings webSettings = webView.getSettings();
      webSettings.setJavaScriptEnabled(true);
      // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
      webSettings.setBuiltInZoomControls(true);
      webSettings.setDisplayZoomControls(false);
      setupLongClickListener();
      webView.setWebViewClient(new WebViewClient() {
         // Compared by exact string, so a code URL that differs in any character is handled again.
         private String handledCodeUrl;

         // Runs on the main thread; a redirect seen by both hooks below is handled once.
         private void handleAuthCode(String url) {
            if (url.equals(handledCodeUrl)) {
               return;
            }
            handledCodeUrl = url;
            LOGGER.info("Received authentication code");
            String code = url.substring(codeUrl.length());
            // With keepSession the caller gets the raw code as the telekom.login.code extra under
            // result 3 and exchanges it itself; otherwise the view model exchanges it and the
            // activity finishes once its result is observed.
            if (keepSession) {
               Intent intent = new Intent();
               intent.putExtra("telekom.login.code", code);
               setResult(3, intent);
               finish();
            } else {
               viewModel.login(code);
            }
         }

         @Override public void onReceivedHttpError(final WebView view, final WebResourceRequest request, final WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            String failedUrl = request.getUrl().toString();
            int statusCode = errorResponse.getStatusCode();
            LOGGER.info("onReceivedHttpError: statusCode = " + statusCode + ", failedUrl = " + failedUrl);
            // Only a non-2xx answer for the login page itself ends the flow: 404 / 100 is 4, while
            // 204 / 100 is 2; failures of other resources are only logged, and the URL comparison
            // ignores case.
            if (loginUrl.equalsIgnoreCase(failedUrl) && (2 != (statusCode / 100))) {
               // The login page itself could not be loaded.
               setResult(2);
               finish();
            }
         }

         @Override public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
            String url = request.getUrl().toString();
            LOGGER.debug("shouldInterceptRequest: " + url);
            // This runs on a WebView background thread, so the code is handed to the main thread.
            if (url.startsWith(codeUrl)) {
               runOnUiThread(() -> handleAuthCode(url));
               // A small plain-text body is returned so the WebView does not fetch the localhost
               // address itself.
               return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("ok".getBytes(StandardCharsets.UTF_8)));
            } else if ("smarthome://backend_exit".equals(url)) {
               LOGGER.info("Login flow finished - redirecting to code URL");
               // A 302 whose Location is codeUrl is returned in place of loading the custom-scheme
               // URL.
               return new WebResourceResponse("text/plain", "utf-8", HttpURLConnection.HTTP_MOVED_TEMP, "OK", new HashMap<String, String>() {
                  {
                     put("Location", codeUrl);
                  }
               }, new ByteArrayInputStream("ok".getBytes(StandardCharsets.UTF_8)));
            }
            return super.shouldInterceptRequest(view, request);
         }

         // This String overload is deprecated, hence the suppression on configureWebView;
         // returning true keeps the WebView from loading the URL itself.
         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LOGGER.debug("shouldOverrideUrlLoading: " + url);
            if (url.startsWith(codeUrl)) {
               handleAuthCode(url);
               return true;
            } else if ("smarthome://backend_exit".equals(url)) {
               LOGGER.info("Login flow finished - redirecting to code URL");
               // Loads the token endpoint in place of the custom-scheme URL, continuing the flow
               // toward the codeUrl redirect.
               view.loadUrl(buildTokenUrl());
               return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
         }
      });
   }

   private void setupLongClickListener() {
      webView.setLongClickable(true);
      webView.setOnLongClickListener(TelekomLoginActivity::shouldAllowLongClick);
   }

   /**
    * A missing intent or extra yields false, so the code is exchanged here rather than returned to
    * the caller.
    */
   private boolean shouldKeepSession() {
      Intent intent = getIntent();
      boolean flag = false;
      if (intent != null) {
         flag = intent.getBooleanExtra("keep.login.session", false);
      }
      return flag;
   }

   /**
    * User cancelled the login process.
    */
   public void cancelLogin() {
      // 0 is Activity.RESULT_CANCELED.
      setResult(0);
      finish();
   }

   private void finishWithError() {
      setResult(2);
      finish();
   }

   private void finishWithSuccess() {
      setResult(3);
      finish();
   }

   private void observeLoginResult() {
      // Observed with this activity as lifecycle owner, so results are only delivered while it is
      // started, and a result stored before a recreation is redelivered to the new observer.
      viewModel.getLoginResult().observe(this, this::handleLoginResult);
   }
}
