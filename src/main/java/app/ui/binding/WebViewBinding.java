/*
 * Wraps a web page screen: a WebView, a logo, a progress bar and an error layout with a message,
 * all found by id under a RelativeLayout root. The layout can be inflated here and then bound, or
 * an existing view can be bound directly; either way every view must be present, or a
 * NullPointerException names the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class WebViewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * The same object as the root; bind passes the root for both.
     */
    public final RelativeLayout contentLayout;

    public final RelativeLayout errorLayout;

    public final ImageView logo;

    public final TextView messageText;

    public final ProgressBar progressBar;

    public final WebView webView;

    private WebViewBinding(RelativeLayout rootView, WebView webView, ImageView logo,
            RelativeLayout contentLayout, ProgressBar progressBar, RelativeLayout errorLayout,
            TextView messageText) {
        this.rootView = rootView;
        this.webView = webView;
        this.logo = logo;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.errorLayout = errorLayout;
        this.messageText = messageText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static WebViewBinding bind(View rootView) {
        int id;
        // Leaving this block early means a required child view was not found.
        missingId: {
            // Lookups run in this order, so when several views are absent the message names the
            // web view first, then the logo, and so on.
            id = ResourceIds.webView;
            WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = ResourceIds.logo;
            ImageView logo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = ResourceIds.webProgressBar;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.errorLayout;
            RelativeLayout errorLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = ResourceIds.messageText;
            TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new WebViewBinding((RelativeLayout) rootView, webView, logo,
                    (RelativeLayout) rootView, progressBar, errorLayout, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflateWithParent(inflater, null, false);
    }

    public static WebViewBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root's layout parameters are generated for it;
        // attaching is done separately below, with attachToParent false in this call.
        View root = inflater.inflate(LayoutIds.web_view, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // Binding happens after any attach, so a view that cannot be found still throws with the
        // root already added to the parent.
        return bind(root);
    }
}
