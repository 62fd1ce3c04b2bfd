/*
 * Hands each matching URL to whatever app handles an ACTION_VIEW intent instead of showing it in
 * the in-app WebView.
 */
package webview.wifisetup

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.permission3.PermissionLauncher
import de.meldalio.smarthomeb2c.commons.fragment.WebViewLauncher

class WebViewBrowserUrlHandler : WebViewLauncher {

        override fun open(
                url: String,
                activity: FragmentActivity,
                lifecycleOwner: LifecycleOwner,
                webViewPermissionLifecycleObserver: PermissionLauncher
        ) {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(url)
                activity.startActivity(browserIntent)
        }

        override fun isWebViewUrl(url: String): Boolean {
                // Matching is a plain, case-sensitive prefix test, so http or differently cased
                // URLs do not match.
                return url.startsWith("https://www.wizconnected")
        }

        /**
         * Holds no state, so there is nothing to reset.
         */
        override fun reset() {
        }
}
