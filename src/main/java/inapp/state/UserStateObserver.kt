package inapp.state

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import userstate.BaseApi
import userstate.BasePresenter
import userstate.MigrateToPlatformTokenUsecase
import inapp.builder.InAppInstanceProvider

/**
 * Observes changes in the user state usecases
 *
 * @property context Registered Context
 * @property sdkInstance SdkInstance for which the user state usecase was registered
 */
class UserStateObserver(private val context: Context, private val sdkInstance: SdkInstance) :
    MigrateToPlatformTokenUsecase {

    /**
     * Tag combines module, version and class name so log lines can be traced to this observer.
     */
    private val tag = "InApp_8.7.1_InAppUserStateObserver"

    /**
     * Receiver callback to notify about user state changes
     *
     * @param data Data Object share from the state change
     */
    override fun onStateChange(data: BasePresenter) {
        sdkInstance.d.log { "$tag onStateChange(): data: $data" }
        // Only the two logout states are handled; every other state is ignored without any action.
        when (data.state) {
            BaseApi.LOGOUT_STARTED -> {
                // In-app is looked up per SdkInstance, so each instance reacts to its own logout
                // only.
                InAppInstanceProvider.forInstance(sdkInstance).onLogoutStarted(context)
            }

            BaseApi.LOGOUT_COMPLETED -> {
                InAppInstanceProvider.forInstance(sdkInstance).onLogoutCompleted(context)
            }

            else -> {
            }
        }
    }
}
