/*
 * Starts coroutines by resuming an intercepted continuation with Unit through the cancellable
 * resume of kotlinx.coroutines. The continuation is either an existing Continuation<Unit> or a
 * suspend lambda created unintercepted against the given completion. Each start runs inside
 * runSafely, so a throw during startup fails the completion and still reaches the caller.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutine.utils

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

fun Continuation<Unit>.startCoroutine(
    fatalCompletion: Continuation<*>
) {
    runSafely(fatalCompletion) {
        intercepted()
            .resumeCancellableWith(Result.success(Unit))
    }
}

fun <T> (suspend () -> T).startCoroutineCancellable(
    completion: Continuation<T>
) = runSafely(completion) {
    // The completion becomes the new coroutine's completion, so its final result or failure is
    // delivered there.
    createCoroutineUnintercepted(completion)
        .intercepted()
        .resumeCancellableWith(Result.success(Unit))
}

fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) = runSafely(completion) {
    // onCancellation is handed to resumeCancellableWith together with the initial Unit result.
    createCoroutineUnintercepted(receiver, completion)
        .intercepted()
        .resumeCancellableWith(Result.success(Unit), onCancellation)
}

private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        failAndRethrow(completion, e)
    }
}

// Resumes the completion with the failure, then rethrows it to the caller
private fun failAndRethrow(completion: Continuation<*>, e: Throwable) {
    completion.resumeWith(Result.failure(e))
    throw e
}
