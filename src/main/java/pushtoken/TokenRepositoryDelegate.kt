/*
 * Forwards every TokenRepository call to the wrapped repository and adds isSyncRequired, which is
 * true when the sync state is enabled.
 */
package pushtoken

internal class TokenRepositoryDelegate(
    private val localRepository: TokenRepository
) : TokenRepository by localRepository {

    fun isSyncRequired() = getSyncState().isEnabled()
}
