@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.utils

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.TimeoutCancellationException
import mj.A_2
import mj.b
import mj.h
import qj.a
import qj.c
import qj.x_2

/**
 * Runs the block at once on the caller's thread. A result or throw before its first suspension
 * goes straight to completion.
 */
internal fun <T> (suspend () -> T).startUndispatchedCoroutine(completion: Continuation<T>) {
    val continuation = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The value from c is handed back to a in finally, so a also runs when the block throws.
        val oldValue = c(context, null)
        try {
            (this as Function1<Continuation<T>, Any?>).invoke(continuation)
        } finally {
            a(context, oldValue)
        }
    } catch (e: Throwable) {
        // Any throw, including one from the finally, fails the continuation instead of escaping to
        // the caller.
        continuation.resumeWith(Result.failure(e))
        return
    }
    // When suspended, the block resumes the continuation itself later; resuming here would
    // complete it twice.
    if (result !== COROUTINE_SUSPENDED) {
        continuation.resumeWith(Result.success(result as T))
    }
}

internal fun <R, T> (suspend R.() -> T).startUndispatchedCoroutine(receiver: R, completion: Continuation<T>) {
    val continuation = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = c(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, continuation)
        } finally {
            a(context, oldValue)
        }
    } catch (e: Throwable) {
        continuation.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        continuation.resumeWith(Result.success(result as T))
    }
}

internal fun <T, R> x_2<T>.runUndispatchedCoroutine(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // A throw is wrapped in A_2 so it goes through d0 like a normal result.
        A_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = d0(result)
    // The b state also counts as suspended.
    if (state === b) return COROUTINE_SUSPENDED
    // A failed state is rethrown to the caller.
    if (state is A_2) throw state.a
    return h(state)
}

internal fun <T, R> x_2<T>.runUndispatchedCoroutineIgnoringOwnTimeout(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        A_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = d0(result)
    if (state === b) return COROUTINE_SUSPENDED
    if (state is A_2) {
        val exception = state.a
        // Only a timeout of this very coroutine is ignored; the block's own result is kept then
        if (exception !is TimeoutCancellationException || exception.a !== this) throw exception
        // A non-timeout exception from the block is still thrown; otherwise the block's raw result
        // is returned.
        if (result is A_2) throw result.a
        return result
    }
    return h(state)
}
