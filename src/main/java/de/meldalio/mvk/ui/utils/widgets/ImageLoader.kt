/*
 * Loads pictures into an ImageView with Glide. A null or blank URL shows the placeholder. A URL
 * that ImageUrlChecker accepts is rewritten by buildPictureUrl onto the backend picture path, with
 * a width and, in dark mode, a "-dark" variant, and gets auth headers when a touchpoint id is set.
 * If that load fails, the listener posts one retry with "-dark" removed. Any other URL loads as
 * given, with full disk caching.
 */
package de.meldalio.mvk.ui.utils.widgets

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import app.config.AppConfig
import com.welvotra.sdks.smartvoicekitwidgets.DrawableIds
import de.meldalio.mvk.core.source.local.model.enums.DarkMode
import speech.markup.ImageUrlChecker
import token.TokenStore

/**
 * This prefix goes between the environment base URL and the picture's own path, so "/img/a.png" is
 * requested under it on the backend host.
 */
private const val picturesPath = "/svhb/devicegateway/api/pictures/v1/pictures"
private const val sizeParam = "size"
private const val pictureServiceName = "picture.service"

fun getPictureServiceName(): String {
    return pictureServiceName
}

// In dark mode "-dark" is inserted right before the file extension
private fun withDarkModeSuffix(imageUri: String): String =
    if (AppConfig.getSettings().getDarkMode() == DarkMode.ON) {
        // A path without a dot has no extension, so "-dark" is appended at the end.
        // For example, "/a/b.png" becomes "/a/b-dark.png".
        val suffix = imageUri.substring(imageUri.lastIndexOf(".").takeIf { it >= 0 } ?: imageUri.length)
        val imageUriWithoutSuffix = imageUri.substring(0, imageUri.length - suffix.length)
        "$imageUriWithoutSuffix-dark$suffix"
    } else {
        imageUri
    }

/**
 * sizeFallback replaces the width while the view has not been laid out yet. The width chosen here
 * is sent as the size parameter on the first load and on the retry.
 */
fun ImageView.loadImage(url: String?, sizeFallback: Int) {
    val placeHolder = DrawableIds.placeholder
    val picWidth = if (width == 0) sizeFallback else width

    if (url.isNullOrBlank()) {
        Glide.with(this).asDrawable().load(placeHolder).into(this)
        return
    }

    if (ImageUrlChecker.isImageUrl(url)) {
        val token = TokenStore.bearerToken
        val pictureUrl = buildPictureUrl(url, picWidth)
        val touchpointId = AppConfig.getTouchpointId()
        // Headers are attached only when a touchpoint id is configured, and then the bearer token
        // must be set, because the !! throws on null. Without a touchpoint id the request has no
        // extra headers.
        val headers = if (touchpointId != null) {
            LazyHeaders.Builder()
                .addHeader("Authorization", token!!)
                .addHeader("apikey", AppConfig.getEnvironment().getAppKey())
                .addHeader("Accept", "application/json")
                .addHeader("X-Touchpoint-Id", touchpointId)
                .build()
        } else null

        val glideUrl = GlideUrl(pictureUrl, headers)

        Glide.with(this)
            .asDrawable()
            .apply(RequestOptions().placeholder(placeHolder))
            .apply(RequestOptions().error(placeHolder))
            .load(glideUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    exception: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Retry once with the light variant of the picture
                    if (model is GlideUrl) {
                        // model is the GlideUrl built above, so this is the already rewritten
                        // picture URL. Every "-dark" in it is removed, and a URL without one is
                        // still retried.
                        var originalUrl = model.toStringUrl()
                        var retryHeaders: LazyHeaders? = null
                        if (originalUrl.contains("-dark")) {
                            originalUrl = originalUrl.replace("-dark", "")
                        }
                        val bearerToken = TokenStore.bearerToken
                        val retryPictureUrl = buildPictureUrl(originalUrl, picWidth)
                        val retryTouchpointId = AppConfig.getTouchpointId()
                        if (retryTouchpointId != null) {
                            retryHeaders = LazyHeaders.Builder()
                                .addHeader("Authorization", bearerToken!!)
                                .addHeader("apikey", AppConfig.getEnvironment().getAppKey())
                                .addHeader("Accept", "application/json")
                                .addHeader("X-Touchpoint-Id", retryTouchpointId)
                                .build()
                        }
                        val retryGlideUrl = GlideUrl(retryPictureUrl, retryHeaders)
                        // The failed request is kept so the posted block can tell whether the view
                        // still belongs to this load.
                        val failedRequest = target.request
                        // Glide rejects starting a load from inside a listener callback, so the
                        // retry is posted to the main looper and runs after this callback returns.
                        Handler(Looper.getMainLooper()).post {
                            // Skip the retry if the view has since been given another request.
                            if (failedRequest != null && target.request === failedRequest) {
                                retryLoad(this@loadImage, placeHolder, retryGlideUrl)
                            }
                        }
                    }
                    // Returning false lets Glide finish the failure itself and show the error
                    // placeholder until the retry replaces it.
                    return false
                }

                // This load has no listener, so if it also fails the error placeholder stays and
                // no further retry is made.
                private fun retryLoad(imageView: ImageView, placeHolder: Int, retryGlideUrl: GlideUrl) {
                    Glide.with(imageView.context)
                        .asDrawable()
                        .apply(RequestOptions().placeholder(placeHolder))
                        .apply(RequestOptions().error(placeHolder))
                        .load(retryGlideUrl)
                        .into(imageView)
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
            .into(this)
    } else {
        // URLs that ImageUrlChecker does not accept go out unchanged and without headers, and both
        // source and transformed data are cached on disk.
        Glide.with(this)
            .asDrawable()
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            .apply(RequestOptions().placeholder(placeHolder))
            .apply(RequestOptions().error(placeHolder))
            .load(url)
            .into(this)
    }
}

private fun buildPictureUrl(originalUrl: String, picWidth: Int): String {
    if (!ImageUrlChecker.isImageUrl(originalUrl)) return originalUrl

    val baseUrl = Uri.parse(AppConfig.getEnvironment().getBaseUrl() + picturesPath)
    val originalUri = Uri.parse(originalUrl)
    val builder = originalUri.buildUpon()
        .scheme(baseUrl.scheme)
        .authority(baseUrl.authority)
        .path(baseUrl.path + originalUri.path?.let { withDarkModeSuffix(it) })
    // A width of zero or less, as with an unmeasured view and a fallback of 0, leaves out the size
    // parameter.
    if (picWidth > 0) {
        builder.appendQueryParameter(sizeParam, picWidth.toString())
    }
    return builder.toString()
}
