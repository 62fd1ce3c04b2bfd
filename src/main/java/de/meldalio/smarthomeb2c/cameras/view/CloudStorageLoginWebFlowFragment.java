/*
 * Runs a sign-in flow inside a WebView whose navigation is driven entirely by the injected
 * presenter. The fragment binds itself to the presenter and starts the flow. The presenter then
 * tells it which addresses to load, and it reports every navigation and page start back to the
 * presenter. A progress bar and the WebView take turns being visible. On success the fragment sets
 * the shared LiveData to true and closes the dialog.
 */
package de.meldalio.smarthomeb2c.cameras.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.camera2.CameraPresenter;
import app.camera2.CameraView;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.WebUtils;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;

import javax.inject.Inject;

/**
 * Signs in to the cloud storage in a WebView driven by the web-flow presenter (the camera view
 * callbacks stand for the web flow's steps) and posts true to the token LiveData its opener handed
 * over once the login code was exchanged for the storage's tokens.
 */
public class CloudStorageLoginWebFlowFragment extends BaseFragment implements CameraView {

    public static final String TAG = CloudStorageLoginWebFlowFragment.class.getName();

    @Inject
    DialogHelper dialogHelper;
    @Inject
    CameraPresenter<CameraView> webFlowPresenter;
    @Inject
    WebUtils webUtils;

    /**
     * Set by whoever opens the fragment, before the flow ends. If it is null, success only closes
     * the dialog.
     */
    private MutableLiveData<Boolean> hasTokenLiveData;
    private WebView webView;
    private ProgressBar loadingView;

    public void setHasTokenLiveData(MutableLiveData<Boolean> hasTokenLiveData) {
        this.hasTokenLiveData = hasTokenLiveData;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here so the presenter exists before onViewCreated binds it.
        BraderoApplication.getInstance().getServiceComponent().injectCloudStorageLoginWebFlow(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // Every navigation goes to the presenter, which catches the redirect that carries the code.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the address itself. A page is
                // shown only when the presenter calls back with showError or showCameraDeleted.
                webFlowPresenter.onCameraSelected(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload sends its URL through the string-based one, so both
                // API levels take the same path.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start is reported to the presenter, including pages loaded at its own
                // request.
                webFlowPresenter.onCameraDeleted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgress();
            }
        });
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(inflater.getContext());
        // Added after the WebView, so the progress bar is drawn on top of it, centered.
        root.addView(loadingView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before onAddCameraClicked so that the presenter's first callback already
        // finds this view.
        webFlowPresenter.bindView(this);
        webFlowPresenter.onAddCameraClicked();
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super keeps the presenter from calling into views that are being torn
        // down.
        webFlowPresenter.unbindView();
        super.onDestroyView();
    }

    /** The presenter hands over the login page's address. */
    @Override
    public void showError(String url) {
        webView.loadUrl(url);
    }

    /** A page on the way that carries no code is loaded. */
    @Override
    public void showCameraDeleted(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void showCameraList() {
        // The only effect is to show the progress bar, which hides the WebView.
        showProgress();
    }

    @Override
    public void showProgress() {
        loadingView.setVisibility(View.VISIBLE);
        // The WebView is GONE rather than hidden, so the progress bar stands alone until
        // onPageFinished.
        webView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        loadingView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    /** The login code was exchanged and the tokens stored. */
    @Override
    public void showEmptyState() {
        if (hasTokenLiveData != null) {
            // LiveData.setValue must run on the main thread, so this callback has to arrive there.
            // Observers are notified before the dialog is closed.
            hasTokenLiveData.setValue(true);
        }
        dialogHelper.dismissDialog();
    }
}
