/*
 * Decides how a news link is opened and whether it may be shown. handleUrl turns a URL into a
 * WebViewParameters event on events. Two fixed prefixes get the in-app web view with their own
 * title, and any other URL gets titleId 0 and the external browser.
 */
package de.meldalio.smarthomeb2c.news.details

import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resources.StringIds

class NewsDetailsViewModel : ViewModel() {

	class WebViewParameters internal constructor(titleId: Int, url: String, useWebView: Boolean) {

		/**
		 * Value equality over all three fields; hashCode folds the same fields with factor 31 so
		 * equal instances hash alike.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is WebViewParameters) return false

			if (titleId != other.titleId) return false
			if (url != other.url) return false
			if (isUseWebView != other.isUseWebView) return false

			return true
		}

		override fun hashCode(): Int {
			var result = titleId
			result = 31 * result + url.hashCode()
			result = 31 * result + isUseWebView.hashCode()
			return result
		}

		override fun toString(): String {
			return "WebViewParameters(titleId=$titleId, url=$url, useWebView=$isUseWebView)"
		}

		val titleId: Int = titleId
		val url: String = url
		val isUseWebView: Boolean = useWebView

	}

	private val mutableEvents = MutableLiveData<WebViewParameters>()
	val events: LiveData<WebViewParameters> = mutableEvents
	private fun isValidUrl(url: String?): Boolean {
		return url != null && URLUtil.isValidUrl(url)
	}

	/**
	 * postValue delivers on the main thread later, so if several URLs are posted before then, only
	 * the last is delivered. A null URL posts nothing.
	 */
	fun handleUrl(url: String?) {
		if (url == null) {
			return
		}
		// Known help pages open in the in-app web view, everything else in the browser
		when {
			url.startsWith("https://help-community.example") ->
				mutableEvents.postValue(WebViewParameters(StringIds.helpCommunityTitle, url, true))
			url.startsWith("https://www.support.example/hilfe/geraete-zubehoer/smart-home/") ->
				mutableEvents.postValue(WebViewParameters(StringIds.smartHomeHelpTitle, url, true))
			else -> mutableEvents.postValue(WebViewParameters(0, url, false))
		}
	}

	/**
	 * True only for a non-empty description and a non-empty link that URLUtil accepts. For
	 * example, a valid link with an empty description gives false, so the button stays hidden.
	 */
	fun isLinkAvailable(externalLink: String?, externalLinkDescription: String?): Boolean {
		val readyToDisplay = externalLink != null && externalLink.isNotEmpty() &&
			externalLinkDescription != null && externalLinkDescription.isNotEmpty()
		return isValidUrl(externalLink) && readyToDisplay
	}
}
