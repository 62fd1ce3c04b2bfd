/*
 * Binds a page layout whose root is an AnimatedFrameLayout containing a frame, a loading
 * ProgressBar and a WebView. bind looks the three children up in that order and builds the binding
 * only when all exist; the first absent id is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.view.AnimatedFrameLayout;

public final class WebPageBinding implements ViewBinding {
  /**
   * The root is typed as AnimatedFrameLayout, so getRoot hands callers that class directly rather
   * than a plain FrameLayout.
   */
  @NonNull
  private final AnimatedFrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final WebView webView;

  private WebPageBinding(@NonNull AnimatedFrameLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ProgressBar loadingBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.loadingBar = loadingBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public AnimatedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below can name the missing view.
    int id;
    missingId: {
      id = ResourceIds.web_content_frame;
      FrameLayout contentFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds.web_loading_bar;
      ProgressBar loadingBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ResourceIds.web_view;
      WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not an AnimatedFrameLayout is detected only by this cast, after the three
      // children were found.
      return new WebPageBinding((AnimatedFrameLayout) rootView, contentFrame, loadingBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
