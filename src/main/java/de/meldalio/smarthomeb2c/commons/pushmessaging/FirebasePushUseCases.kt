/*
 * Gets the Firebase messaging token in two ways. getCurrentToken passes the current token to a
 * callback on a Default-dispatcher coroutine. refreshToken deletes the token and then pushes a
 * newly fetched one through the tokens stream. Failures to read a task result are logged and
 * swallowed.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class FirebasePushUseCases {
    private val logger = LoggerFactory.getLogger(FirebasePushUseCases::class.java)

    // Create a PublishSubject.
    private val firebasePushTokens = PublishSubject.create<String>()

    /**
     * Backed by a PublishSubject, so subscribers see only tokens published after they subscribe;
     * nothing is replayed.
     */
    val tokens: Observable<String> = firebasePushTokens

    private fun publishToken() {
        // Reading result on a failed task throws, and the catch turns that into a log line, so no
        // token is emitted.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            try {
                firebasePushTokens.onNext(it.result)
            } catch (e: Exception) {
                logger.info("cannot get firebase token", e)
            }
        }
    }

    fun getCurrentToken(updateToken: (String?) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    // The callback runs on a background thread, not on the thread that called
                    // getCurrentToken.
                    updateToken(it.result)
                } catch (e: Exception) {
                    logger.info("cannot get firebase token", e)
                }
            }
        }

    }

    fun refreshToken() {
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener {
            // Runs after deletion completes, whether or not the deletion succeeded.
            publishToken()
        }
    }
}
