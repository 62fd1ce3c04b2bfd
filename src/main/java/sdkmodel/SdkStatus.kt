package sdkmodel

/**
 * The SDK state stored for one instance: whether the SDK is enabled there.
 */
class SdkStatus(private val enabled: Boolean) {

    fun isEnabled(): Boolean = enabled

    override fun toString(): String {
        return "SdkStatus(isEnabled=$enabled)"
    }
}
