/*
 * Declares registration status, sync state, and reading and storing of a push token.
 */
package pushtoken

import sdkmodel.SdkStatus

interface TokenRepository {

    fun isRegistered(): Boolean

    fun getSyncState(): SdkStatus

    fun getToken(): String

    fun saveToken(token: String)
}
