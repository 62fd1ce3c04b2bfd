package login

import com.welvotra.sdks.smartvoicekitcore.api.login.LoginApi
import com.welvotra.sdks.smartvoicekitcore.base.RestClientFactory

/** The client of the voice back-end's user login (LoginApi). */
internal class LoginClient private constructor(private val api: LoginApi) {

    companion object {
        fun create(baseUrl: String): LoginClient =
            LoginClient(RestClientFactory.createRetrofit(baseUrl).create(LoginApi::class.java))
    }
}
