/*
 * Runs suspend blocks at once on the calling thread without dispatching them. The two
 * startUndispatchedCoroutine overloads call the block as a plain function, with the context's
 * thread state set around the call, and resume the completion themselves with an immediate value
 * or thrown failure. The ScopeCoroutine variants instead pass the block's outcome to
 * makeCompletingOnce and turn the resulting state into a return value, a throw or
 * COROUTINE_SUSPENDED.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.utils

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

internal fun <T> (suspend () -> T).startUndispatchedCoroutine(completion: Continuation<T>) {
    // Every resume below goes through the continuation returned here, not through completion
    // directly.
    val continuation = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The value from updateThreadContext is handed back to restoreThreadContext in finally, so it also runs when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function1<Continuation<T>, Any?>).invoke(continuation)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        continuation.resumeWith(Result.failure(e))
        // The failure has already reached the continuation, so the method returns here and nothing
        // is thrown to the caller.
        return
    }
    // A suspended block resumes the continuation itself later, so only an immediate value is
    // delivered here; for example, a block returning 42 without suspending resumes it with
    // success(42).
    if (result !== COROUTINE_SUSPENDED) {
        continuation.resumeWith(Result.success(result as T))
    }
}

internal fun <R, T> (suspend R.() -> T).startUndispatchedCoroutine(receiver: R, completion: Continuation<T>) {
    val continuation = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // Same steps as the overload without a receiver, with the receiver passed as the block's
        // first argument.
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, continuation)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        continuation.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        continuation.resumeWith(Result.success(result as T))
    }
}

internal fun <T, R> ScopeCoroutine<T>.runUndispatchedCoroutine(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    // The block's continuation is this ScopeCoroutine, so a resume after suspension completes the
    // scope directly.
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // A throw is wrapped in CompletedExceptionally so it goes through makeCompletingOnce like a normal result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // The returned state can differ from result, for example if the job was cancelled meanwhile,
    // so the checks below go by state.
    val state = makeCompletingOnce(result)
    // The COMPLETING_WAITING_CHILDREN state also counts as suspended.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // A failed state is thrown to the caller instead of being returned; unboxState unwraps a
    // successful one.
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}

internal fun <T, R> ScopeCoroutine<T>.runUndispatchedCoroutineIgnoringOwnTimeout(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    // Up to the failure check, the flow is the same as in runUndispatchedCoroutine.
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val exception = state.cause
        // Only a timeout of this very coroutine is ignored; the block's own result is kept then
        if (exception !is TimeoutCancellationException || exception.coroutine !== this) throw exception
        // A failure of the block itself is still thrown, and a success value is returned as-is,
        // without unboxState.
        if (result is CompletedExceptionally) throw result.cause
        return result
    }
    return state.unboxState()
}
