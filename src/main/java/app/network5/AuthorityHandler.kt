/*
 * Keeps an in-memory list of authorities, each a URL with a blocked flag, loaded lazily from the
 * repository that ApiManager returns and saved back whenever it changes. getNonBlockedAuthority
 * hands out the first unblocked URL and asks the server for more through updateAuthorityFromServer
 * only when every known one is blocked and isSyncDue accepts the stored last sync time.
 * markAuthorityBlocked flags or appends a URL as blocked and persists the list, while
 * isAuthorityBlocked reads that flag. The getter, check and mark methods load the list on first
 * use, and every filter over it or change to it runs under the shared lock.
 */
package app.network5

import android.content.Context
import app.utils.getCurrentTime
import com.moengage.core.internal.model.SdkInstance
import model.Authority
import provider.ApiManager

internal class AuthorityHandler(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {
    private val tag = "Core_AuthorityHandler"
    /**
     * List order matters: the first unblocked entry is the one getNonBlockedAuthority returns.
     */
    private lateinit var authorities: MutableList<Authority>
    private val lock = Any()

    fun getNonBlockedAuthority(): String? {
        var authority: String? = null
        try {
            sdkInstance.logger.log { "$tag getNonBlockedAuthority(): " }
            // Unlocked fast check; initializeAuthorityFromLocalStorage checks again under the
            // lock, so racing callers load the list only once.
            if (!this::authorities.isInitialized) {
                initializeAuthorityFromLocalStorage()
            }
            // Filtering under the lock yields a separate snapshot that a concurrent
            // markAuthorityBlocked cannot change mid-read.
            var nonBlockedAuthority = synchronized(lock) {
                authorities.filter {
                    !it.isBlocked
                }
            }
            if (nonBlockedAuthority.isEmpty()) {
                // The server is asked only when every known authority is blocked; a false return
                // (sync not due or nothing new added) leaves the result null.
                if (updateAuthorityFromServer()) {
                    nonBlockedAuthority = synchronized(lock) { authorities.filter { !it.isBlocked } }
                }
            }
            if (nonBlockedAuthority.isNotEmpty()) {
                sdkInstance.logger.log { "$tag getNonBlockedAuthority(): ${nonBlockedAuthority[0].authorityUrl}" }
                authority = nonBlockedAuthority[0].authorityUrl
            } else {
                sdkInstance.logger.log { "$tag getNonBlockedAuthority(): no authority available" }
            }
        } catch (e: Throwable) {
            // Any failure, including from storage, is logged and yields null instead of
            // propagating to the caller.
            sdkInstance.logger.log(1, e) {
                "$tag getNonBlockedAuthority(): "
            }
        }
        return authority
    }

    fun initializeAuthorityFromLocalStorage() {
        sdkInstance.logger.log { "$tag initializeAuthorityFromLocalStorage(): " }
        synchronized(lock) {
            // Second check under the lock, so a caller that lost the race skips a duplicate load.
            if (!this::authorities.isInitialized) {
                val localDataProcessor =
                    ApiManager.getRepository(context, sdkInstance)
                authorities = localDataProcessor.getAuthorities().toMutableList()
                sdkInstance.logger.log { "$tag initializeAuthorityFromLocalStorage(): $authorities" }
            } else {
                sdkInstance.logger.log { "$tag initializeAuthorityFromLocalStorage(): already initialized" }
            }
        }
    }

    fun isAuthorityBlocked(authorityUrl : String) : Boolean {
        var blocked = false
        try {
            sdkInstance.logger.log { "$tag isAuthorityBlocked(): " }
            if (!this::authorities.isInitialized) {
                initializeAuthorityFromLocalStorage()
            }
            // Only the first entry with this URL decides, and an unknown URL counts as not
            // blocked; with [a blocked, b], a gives true while b and c give false.
            val isBlocked = synchronized(lock) { authorities.filter { it.authorityUrl == authorityUrl } }.let {
                return@let it.isNotEmpty() && it[0].isBlocked
            }
            sdkInstance.logger.log { "$tag isAuthorityBlocked(): $isBlocked" }
            blocked = isBlocked
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag isAuthorityBlocked(): "
            }
        }
        return blocked
    }

    fun markAuthorityBlocked(authorityUrl: String) {
        try {
            synchronized(lock) {
                sdkInstance.logger.log { "$tag markAuthorityBlocked(): $authorityUrl" }
                if (!this::authorities.isInitialized) {
                    initializeAuthorityFromLocalStorage()
                }
                // Every entry with the URL is flagged; an unknown URL is appended as a blocked
                // entry, so later filters and fetches still treat it as blocked.
                val containBlackListedAuthority =
                    authorities.map { authority -> authority.authorityUrl }
                        .contains(authorityUrl)
                if (containBlackListedAuthority) {
                    sdkInstance.logger.log { "$tag markAuthorityBlocked(): changing authority state" }
                    authorities.forEach {
                        if (it.authorityUrl == authorityUrl) {
                            it.isBlocked = true
                        }
                    }
                } else {
                    sdkInstance.logger.log { "$tag markAuthorityBlocked(): adding authority in blacklisted authorities" }
                    authorities.add(Authority(authorityUrl, true))
                }
                val authorityStorage =
                    ApiManager.getRepository(context, sdkInstance)
                // The whole list is saved while the lock is still held, so storage never receives
                // a half-updated list.
                authorityStorage.saveAuthorities(authorities)
            }
        } catch (e : Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag markAuthorityBlocked(): "
            }
        }
    }

    // A last sync time of -1 means the authorities were never synced; otherwise a sync is due after one hour.
    fun isSyncDue(lastSyncTime: Long, currentTime: Long) =
        lastSyncTime == -1L || lastSyncTime + 3600000 <= currentTime

    fun updateAuthorityFromServer(): Boolean {
        sdkInstance.logger.log { "$tag updateAuthorityFromServer(): " }

        var shouldUpdateLocalStorage = false
        synchronized(lock) {
            val authorityStorage =
                    ApiManager.getRepository(context, sdkInstance)

            // Example: a last sync at 1,000,000 ms allows no sync before 4,600,000 ms, while -1
            // always allows one.
            if (!isSyncDue(
                    authorityStorage.getLastAuthoritySyncTime(),
                    getCurrentTime()
                )
            ) {
                return false
            }
            val currTime = getCurrentTime()

            // The blocked URLs are sent with the current time; only fetched entries whose URL is
            // not yet known are appended, so known entries keep their blocked flag.
            val newAuthorities =
                authorityStorage.fetchAuthorities(
                    currTime,
                    authorities.filter { it.isBlocked }.map {
                        it.authorityUrl
                    }).toMutableList()

            sdkInstance.logger.log { "$tag updateAuthorityFromServer(): new authorities $newAuthorities" }

            val prevAuthorities = authorities.map { it.authorityUrl }
            newAuthorities.forEach {
                if (!prevAuthorities.contains(it.authorityUrl)) {
                    authorities.add(it)
                    shouldUpdateLocalStorage = true
                }
            }
            sdkInstance.logger.log { "$tag updateAuthorityFromServer(): updated authorities $authorities" }

            if (shouldUpdateLocalStorage) {
                sdkInstance.logger.log { "$tag updateAuthorityFromServer(): updating authorities in local db" }
                authorityStorage.saveAuthorities(authorities)
            }
        }
        // True only when at least one new URL was added, which tells getNonBlockedAuthority to
        // filter again.
        return shouldUpdateLocalStorage
    }

}
