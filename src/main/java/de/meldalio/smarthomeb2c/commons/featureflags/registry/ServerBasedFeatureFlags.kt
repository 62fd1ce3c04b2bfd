/*
 * Fetches a JSON feature-flag config over HTTP, caches it with its ETag in preferences, and parses
 * it into a WriteableFeatureFlags. applyTo is the entry point: it picks up an optional URL
 * template, clears the cache when the download URL changed, and then takes one of two paths. On
 * first start it blocks for a download of up to five seconds; otherwise it parses the cached
 * config at once and refreshes in the background within thirty seconds. validateDownload maps the
 * HTTP status to storing, keeping or resetting the cache, and RemoteConfig holds the config text
 * both paths share.
 */
package de.meldalio.smarthomeb2c.commons.featureflags.registry

import android.annotation.SuppressLint
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.util.AppProperties
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.apache.commons.io.IOUtils
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * All persistent state lives in the PreferencesProvider: the last download URL, the first-start
 * flag, the config text and its ETag.
 */
class ServerBasedFeatureFlags(private val preferencesProvider: PreferencesProvider) {

    private companion object {
        val LOGGER: Logger = LoggerFactory.getLogger(ServerBasedFeatureFlags::class.java)

        const val PREF_DOWNLOAD_URL: String = "ServerBasedFeatureFlags.download_url"

        const val PREF_FIRST_START: String = "ServerBasedFeatureFlags.first_start"

        const val PREF_VALUE: String = "ServerBasedFeatureFlags.value"

        const val PREF_ETAG: String = "ServerBasedFeatureFlags.etag"

        /**
         * An empty JSON object serves as the fallback config; RemoteConfig.oldConfig reports null
         * whenever the config equals it.
         */
        const val FALLBACK_FEATURE_FLAGS: String = "{}"

        /**
         * The limit is in characters; the read buffer is one larger so that an oversized body can
         * be detected.
         */
        const val MAX_FEATURE_FLAG_SIZE: Int = 16384
        const val SIZE_WARNING_LEVEL: Int = 14745
        /**
         * Timeouts are in milliseconds; each serves both as the task timeout and, through toInt,
         * as the connect and read timeout.
         */
        const val FIRST_QUERY_TIMEOUT: Long = 5000L
        const val SUBSEQUENT_QUERY_TIMEOUT: Long = 30000

        const val FEATURE_FLAG_URL_TEMPLATE: String =
            "https://app-release-notes-%s.cloud.smarthome.example/feature-flags/%s/config-android.json"
        const val FEATURE_FLAG_AZURE_URL_TEMPLATE: String =
            "https://app-release-notes-%s.apps.smarthome.example/feature-flags/%s/config-android.json"
    }

    data class RemoteConfig(var storedConfig: String, var newConfig: String?) {
        /**
         * When the field is null the getter falls back to storedConfig, and it yields null if the
         * result is the fallback; e.g. field null and storedConfig "{}" gives null.
         */
        var oldConfig: String? = null
            get() = (field ?: storedConfig).takeUnless { FALLBACK_FEATURE_FLAGS == it }
    }

    /** The flag "featureflags.remote.url" (a template of profile and version), when set, replaces the fixed hosts. */
    private var urlTemplate: String? = null

    /**
     * Starts from the persisted config; setting oldConfig to null makes the getter derive it from
     * storedConfig.
     */
    val remoteConfig = RemoteConfig(preferencesProvider.getString(PREF_VALUE, FALLBACK_FEATURE_FLAGS), null)
        .apply { oldConfig = null }

    /**
     * A mismatch, including no stored URL at all, wipes the cached config and ETag, so an ETag
     * from another URL is never sent as If-None-Match; it depends on urlTemplate already being
     * set.
     */
    private fun checkForDownloadUrlChange(backendEnvironment: String) {
        val current = preferencesProvider.getString(PREF_DOWNLOAD_URL, null)
        val newUrl = generateDownloadUrl(backendEnvironment).toString()
        if (current != newUrl) {
            remoteConfig.storedConfig = FALLBACK_FEATURE_FLAGS
            preferencesProvider.putString(PREF_DOWNLOAD_URL, newUrl)
            preferencesProvider.putString(PREF_VALUE, FALLBACK_FEATURE_FLAGS)
            preferencesProvider.remove(PREF_ETAG)
        }
    }

    @ExperimentalTime
    private fun downloadRemoteConfig(environment: String, connectionTimeout: Int): DownloadResult? {
        val etag = preferencesProvider.getString(PREF_ETAG, null)
        val url = generateDownloadUrl(environment)
        val timeMark = TimeSource.Monotonic.markNow()
        // If-None-Match lets the server answer 304 when the cached config is current.
        val downloadResult = (url.openConnection() as HttpURLConnection).also {
            it.setRequestProperty("Accept", "application/json")
            it.connectTimeout = connectionTimeout
            it.readTimeout = connectionTimeout
            if (etag != null) {
                it.setRequestProperty("If-None-Match", etag)
            }
        }.run { getDownloadResult(url) }
        // The elapsed time covers the connection setup and the full body read done in
        // getDownloadResult.
        val duration = timeMark.elapsedNow()
        LOGGER.info("Remote config loaded successfully in {}; size: {}", duration, downloadResult?.result?.length)
        LOGGER.debug("Remote config:\n${downloadResult?.result}")
        return downloadResult
    }

    data class DownloadResult(val httpStatus: Int, val result: String?, val etag: String, val url: URL)

    @ExperimentalTime
    private fun firstStartDownload(
        writeableFeatureFlags: WriteableFeatureFlags,
        stage: FeatureFlagParser.Stage,
        backendEnvironment: String,
        taskTimeout: Long = FIRST_QUERY_TIMEOUT,
    ) {
        try {
            // runBlocking holds the caller until the download finishes or withTimeout throws; the
            // catch below logs the exception and leaves the flags as they were.
            runBlocking(Dispatchers.IO) {
                withTimeout(taskTimeout) {
                    validateDownload(backendEnvironment, taskTimeout, writeableFeatureFlags, stage)
                }
            }
        } catch (e: Exception) {
            LOGGER.error("cannot parse remote config", e)
        }
    }

    private fun generateDownloadUrl(environment: String): URL {
        // A configured template takes precedence and must accept the same two format slots:
        // profile, then version.
        urlTemplate?.let { return URL(String.format(it, getCurrentProfile(environment), "6.7.8")) }
        // Only PROD uses the first host template; every other environment uses the second.
        return if (AppProperties.BackendEnvironment.PROD.toString() == environment) {
            URL(String.format(FEATURE_FLAG_URL_TEMPLATE, getCurrentProfile(environment), "6.7.8"))
        } else {
            URL(
                String.format(
                    FEATURE_FLAG_AZURE_URL_TEMPLATE,
                    getCurrentProfile(environment),
                    "6.7.8"
                )
            )
        }
    }

    /**
     * Unknown environments map to "prod"; e.g. "FOO" yields the second host template with profile
     * "prod", because generateDownloadUrl compares against PROD separately.
     */
    private fun getCurrentProfile(environment: String): String = when (environment) {
        AppProperties.BackendEnvironment.DEV.toString() -> "dev"
        AppProperties.BackendEnvironment.INT.toString() -> "int"
        AppProperties.BackendEnvironment.WRU.toString() -> "wru"
        else -> "prod"
    }

    private fun HttpURLConnection.getDownloadResult(url: URL): DownloadResult {
        // getHeaderField returns null when the response has no ETag header.
        val etag = getHeaderField("ETag")
        LOGGER.debug("ETag {}", etag)
        // A 404 has no body and often no ETag; it reaches the caller, which resets to the fallback.
        if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) return DownloadResult(responseCode, null, etag.orEmpty(), url)
        val downloadedConfig = getDownloadedConfig(inputStream)
        // Any status other than 404 reads the body through inputStream and asserts that an ETag
        // was sent.
        return DownloadResult(responseCode, downloadedConfig, etag!!, url)
    }

    private fun getDownloadedConfig(inputStream: InputStream): String? {
        // one extra char to detect configs exceeding the limit
        val buffer = CharArray(MAX_FEATURE_FLAG_SIZE + 1)
        // IOUtils.read fills the buffer until it is full or the stream ends; e.g. 16385 chars read
        // means the limit was exceeded and null is returned, while 15000 only logs a warning.
        val length = IOUtils.read(InputStreamReader(inputStream), buffer)
        if (length == MAX_FEATURE_FLAG_SIZE + 1) {
            LOGGER.error("remote config too big")
            return null
        } else if (SIZE_WARNING_LEVEL < length) {
            LOGGER.warn("remote config warning limit reached {}", length)
        }
        return String(buffer, 0, length)
    }

    /**
     * A freshly downloaded config wins over the cached one.
     */
    private fun parseFlags(writeableFeatureFlags: WriteableFeatureFlags, stage: FeatureFlagParser.Stage) =
        (remoteConfig.newConfig ?: remoteConfig.storedConfig).let {
            FeatureFlagParser().parse(writeableFeatureFlags, stage, it)
        }

    @SuppressLint("CheckResult")
    private fun runInBackground(taskTimeout: Long, action: ObservableOnSubscribe<Any>) {
        // The action signals onComplete only on success, so a download that fails inside it ends
        // by the Rx timeout, which the error consumer logs.
        Observable.create(action)
            .timeout(taskTimeout, TimeUnit.MILLISECONDS)
            .subscribeOn(
                Schedulers.io()
            ).subscribe({}) { error: Throwable? ->
                LOGGER.error(
                    "Error while downloading remote feature flags.",
                    error
                )
            }
    }

    @ExperimentalTime
    private fun subsequentDownload(
        writeableFeatureFlags: WriteableFeatureFlags,
        stage: FeatureFlagParser.Stage,
        backendEnvironment: String,
        taskTimeout: Long = SUBSEQUENT_QUERY_TIMEOUT,
    ) {
        try {
            // Parsing the cache first makes flags available immediately, before the background
            // refresh replaces them.
            parseFlags(writeableFeatureFlags, stage)
            runInBackground(taskTimeout) {
                try {
                    validateDownload(backendEnvironment, taskTimeout, writeableFeatureFlags, stage)
                    it.onComplete()
                } catch (e: Exception) {
                    LOGGER.error("cannot parse remote config", e)
                }
            }
        } catch (e: Exception) {
            LOGGER.error("cannot parse remote config", e)
        }
    }

    @ExperimentalTime
    fun validateDownload(
        backendEnvironment: String,
        taskTimeout: Long,
        writeableFeatureFlags: WriteableFeatureFlags,
        stage: FeatureFlagParser.Stage,
    ) {
        // A null download result ends validation without touching the cache.
        with(downloadRemoteConfig(backendEnvironment, taskTimeout.toInt()) ?: return) {
            when (httpStatus) {
                HttpURLConnection.HTTP_OK -> {
                    try {
                        if (result == null) return
                        // The JSONObject is built only to validate; on JSONException nothing is
                        // stored, so the previous config and ETag survive.
                        JSONObject(result)
                        // oldConfig must be captured before newConfig and the persisted value are
                        // replaced.
                        remoteConfig.oldConfig = remoteConfig.storedConfig
                        remoteConfig.newConfig = result
                        preferencesProvider.putString(PREF_VALUE, result)
                        preferencesProvider.putString(PREF_ETAG, etag)
                        parseFlags(writeableFeatureFlags, stage)
                    } catch (e: JSONException) {
                        LOGGER.error("cannot parse remote config", e)
                    }
                }
                // A 304 leaves the cache and ETag as they are.
                HttpURLConnection.HTTP_NOT_MODIFIED -> LOGGER.info("Remote config up to date")
                // Only the persisted value and ETag are reset; the in-memory remoteConfig keeps
                // its current text until the next construction.
                HttpURLConnection.HTTP_NOT_FOUND -> {
                    LOGGER.info("Remote config not defined; resetting to fallback default")
                    preferencesProvider.putString(PREF_VALUE, FALLBACK_FEATURE_FLAGS)
                    preferencesProvider.remove(PREF_ETAG)
                }
                else -> LOGGER.info("Cannot load remote config: {} from {}", httpStatus, url)
            }
        }
    }

    @ExperimentalTime
    fun applyTo(
        writeableFeatureFlags: WriteableFeatureFlags,
        stage: FeatureFlagParser.Stage,
        backendEnvironment: String,
    ) {
        // The template comes from the incoming flags and must be set before
        // checkForDownloadUrlChange, which builds the URL from it.
        urlTemplate = writeableFeatureFlags.takeIf { it.has("featureflags.remote.url") }?.getString("featureflags.remote.url")
        checkForDownloadUrlChange(backendEnvironment)

        // Defaults to true, so the very first launch takes the blocking path; the flag is cleared
        // before downloading, so a failed first download is not retried as a first start.
        preferencesProvider.getBoolean(PREF_FIRST_START, true).also {
            if (it) {
                preferencesProvider.putBoolean(PREF_FIRST_START, false)
                firstStartDownload(writeableFeatureFlags, stage, backendEnvironment)
            } else {
                subsequentDownload(writeableFeatureFlags, stage, backendEnvironment)
            }
        }
    }

    /**
     * Sets the flag again, so the next applyTo waits for a fresh download instead of using the
     * cache.
     */
    fun readOnNextStart() {
        preferencesProvider.putBoolean(PREF_FIRST_START, true)
    }
}
