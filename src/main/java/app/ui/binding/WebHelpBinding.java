/*
 * Binds the web help layout: a content RelativeLayout, a title, a body text and a WebView under a
 * LinearLayout root. inflate creates the layout detached and attaches it only on request. bind
 * then resolves the four children in order and throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class WebHelpBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RelativeLayout contentLayout;

    public final TextView bodyText;

    public final WebView webView;

    public final CustomFontTextView titleText;

    /**
     * Takes the children in lookup order: content, title, body, web view.
     */
    private WebHelpBinding(LinearLayout rootView, RelativeLayout contentLayout,
            CustomFontTextView titleText, TextView bodyText,
            WebView webView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WebHelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebHelpBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attach false, the inflater returns the inflated root itself, which is the view bind
        // needs. The parent, if given, only supplies layout parameters.
        View root = inflater.inflate(LayoutIds.web_help, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, since addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebHelpBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that is missing.
        int id;
        missingId: {
            // Content is checked first. Example: if only the web view is missing, the three
            // earlier lookups pass and the message names the web view's id.
            id = ResourceIds.webHelpContent;
            RelativeLayout contentLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.webHelpTitle;
            CustomFontTextView titleText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.webHelpBody;
            TextView bodyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = ResourceIds.webHelpWebView;
            WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // rootView is cast last, so a root that is not a LinearLayout fails only after all
            // four children are found.
            return new WebHelpBinding((LinearLayout) rootView, contentLayout, titleText, bodyText,
                    webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
