package app.di6

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import de.meldalio.smarthomeb2c.commons.pushmessaging.MoEngageManager
import io.reactivex.Completable

/**
 * Hands the current Firebase push token to MoEngage. AdjustTracker subscribes the Completable of
 * getPushToken on every attribution change.
 */
class PushMessageHandler(
    private val store: PreferencesStore,
    private val push: MoEngageManager,
    private val context: Context
) {

    fun getPushToken(): Completable = Completable.create { emitter ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                push.passPushToken(task.result, context)
                emitter.onComplete()
            } else {
                emitter.onError(task.exception ?: IllegalStateException("no push token"))
            }
        }
    }
}
