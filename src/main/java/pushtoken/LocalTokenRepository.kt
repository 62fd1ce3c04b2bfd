/*
 * Implements TokenRepository by passing each call to DebuggerUtils with the held context and SDK
 * instance.
 */
package pushtoken

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import sdkcore.DebuggerUtils
import sdkmodel.SdkStatus

internal class LocalTokenRepository(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : TokenRepository {

    override fun isRegistered(): Boolean {
        return DebuggerUtils.isRegistered(context, sdkInstance)
    }

    override fun getSyncState(): SdkStatus {
        return DebuggerUtils.getSdkStatus(context, sdkInstance)
    }

    override fun getToken(): String {
        return DebuggerUtils.getPushTokens(context, sdkInstance).getToken()
    }

    override fun saveToken(token: String) {
        // Stores the token as a string under the registration_id key.
        DebuggerUtils.saveString(context, sdkInstance, "registration_id", token)
    }
}
