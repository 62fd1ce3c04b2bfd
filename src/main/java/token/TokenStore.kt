/*
 * Caches the access and refresh tokens in memory and mirrors them to SecureDataStore under fixed
 * keys. The getters return the cached value when it is non-empty; otherwise they reload it from
 * storage and cache what was read. Clearing empties memory and deletes the stored files.
 */
package token

import android.text.TextUtils

import de.meldalio.mvk.core.utils.security.SecureDataStore

internal object TokenStore {
	private val TAG = TokenStore::class.java.simpleName

	private const val ACCESS_KEY = "t_svh_access_data"
	private const val REFRESH_KEY = "t_svh_refresh_data"

	private var accessToken: String? = ""
	private var refreshToken: String? = ""

	val bearerToken: String?
		get() = "Bearer " + getAccessToken()

	fun clearAccessToken() {
		accessToken = ""
		SecureDataStore.deleteDataFile(ACCESS_KEY)
	}

	fun clearTokens() {
		accessToken = ""
		refreshToken = ""
		SecureDataStore.deleteDataFile(ACCESS_KEY)
		SecureDataStore.deleteDataFile(REFRESH_KEY)
	}

	fun getAccessToken(): String? {
		if (!TextUtils.isEmpty(accessToken)) {
			return accessToken
		}

		val savedAccessToken = SecureDataStore.readData(ACCESS_KEY)
		accessToken = savedAccessToken

		// A null read is cached as null but returned as an empty string, so the next call reads
		// storage again.
		return savedAccessToken ?: ""
	}

	fun getRefreshToken(): String? {
		if (!TextUtils.isEmpty(refreshToken)) {
			return refreshToken
		}

		val savedRefreshToken = SecureDataStore.readData(REFRESH_KEY)
		refreshToken = savedRefreshToken

		return savedRefreshToken ?: ""
	}

	fun setAccessToken(accessToken: String?) {
		this.accessToken = accessToken
		SecureDataStore.writeData(ACCESS_KEY, this.accessToken)
	}

	fun setRefreshToken(refreshToken: String?) {
		this.refreshToken = refreshToken
		SecureDataStore.writeData(REFRESH_KEY, this.refreshToken)
	}

	/**
	 * The access token is set before the refresh token, and each is written to storage straight
	 * away.
	 */
	fun saveTokens(accessToken: String?, refreshToken: String?) {
		setAccessToken(accessToken)
		setRefreshToken(refreshToken)
	}
}
