/*
 * Fetches the Firebase messaging token in two ways. observeToken hands the current token once to a
 * callback on a background coroutine. listenForRefresh deletes the token, then fetches a fresh one
 * and publishes it on tokens. A failed token task makes task.result throw, and the error is logged
 * at info level instead of reaching the callback or the stream.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class FcmTokenManager {

    private val logger = LoggerFactory.getLogger(FcmTokenManager::class.java)

    /**
     * A PublishSubject replays nothing, so subscribers to tokens see only tokens fetched after
     * they subscribe.
     */
    private val tokenSubject = PublishSubject.create<String>()

    val tokens: Observable<String>
        get() = tokenSubject


    private fun onTokenReceived(task: Task<String>) {
        try {
            tokenSubject.onNext(task.result)
        } catch (e: Exception) {
            logger.info("cannot get firebase token", e)
        }
    }

    private fun dispatchTokenUpdate(updateToken: (String) -> Unit, task: Task<String>) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                updateToken(task.result)
            } catch (e: Exception) {
                logger.info("cannot get firebase token", e)
            }
        }
    }

    /**
     * Runs after deleteToken completes, whether or not it succeeded, and starts a new token fetch.
     */
    private fun onRefreshRequested(task: Task<Void?>) = subscribeToTokens()

    private fun subscribeToTokens() {
        FirebaseMessaging
            .getInstance()
            .token
            .addOnCompleteListener(this::onTokenReceived)
    }

    fun observeToken(updateToken: (String) -> Unit) {
        FirebaseMessaging
            .getInstance()
            .token
            .addOnCompleteListener { dispatchTokenUpdate(updateToken, it) }
    }

    fun listenForRefresh() {
        FirebaseMessaging
            .getInstance()
            .deleteToken()
            .addOnCompleteListener(this::onRefreshRequested)
    }
}
