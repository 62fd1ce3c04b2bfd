/*
 * Binds a screen whose root is an AnimatedFrameLayout holding an included toolbar, a
 * RelativeLayout content area, a progress bar and a WebView, all required. bind finds the toolbar
 * as a plain view and wraps it with ToolbarBinding.bind, then searches the other three in order.
 * The first one absent is named in the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.view.AnimatedFrameLayout;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding2 implements ViewBinding {
  private final AnimatedFrameLayout rootView;

  public final ToolbarBinding toolbar;

  public final RelativeLayout contentLayout;

  public final ProgressBar progressBar;

  public final WebView webView;

  private WebViewBinding2(AnimatedFrameLayout rootView, ToolbarBinding toolbar, RelativeLayout contentLayout, ProgressBar progressBar, WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public static WebViewBinding2 bind(View view) {
    int id = ResourceIds.toolbar;
    View toolbarView = ViewBindings.findChildViewById(view, id);
    if(toolbarView != null) {
      // Wrapped before the content layout is searched, so the toolbar binding is built even when a
      // later view turns out to be missing.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
      id = ResourceIds.webContentLayout;
      RelativeLayout contentLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
      if(contentLayout != null) {
        id = ResourceIds.webProgressBar;
        ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, id);
        if(progressBar != null) {
          id = ResourceIds.webView;
          WebView webView = (WebView)ViewBindings.findChildViewById(view, id);
          if(webView != null) {
            // The AnimatedFrameLayout cast is the last step; a root of another type fails with
            // ClassCastException only after all four views are found.
            return new WebViewBinding2(((AnimatedFrameLayout)view), toolbar, contentLayout, progressBar, webView);
          }
        }
      }
    }
    throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
  }

  @Override  // androidx.viewbinding.ViewBinding
  public AnimatedFrameLayout getRoot() {
    return this.rootView;
  }
}
