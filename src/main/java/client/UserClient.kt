/*
 * Wraps a UserApi that RestClientFactory's Retrofit builds for a base URL; because the constructor
 * is private, instances come only from create.
 */
package client

import com.welvotra.sdks.smartvoicekitcore.api.user.UserApi
import com.welvotra.sdks.smartvoicekitcore.base.RestClientFactory

/** The client of the user's voice profiles (UserApi). */
internal class UserClient private constructor(private val api: UserApi) {

    companion object {
        fun create(baseUrl: String): UserClient =
            UserClient(RestClientFactory.createRetrofit(baseUrl).create(UserApi::class.java))
    }
}
