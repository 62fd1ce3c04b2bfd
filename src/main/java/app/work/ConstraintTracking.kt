/*
 * Supplies a prefixed WorkManager log tag and helpers that complete a worker's SettableFuture with
 * a success or failure Result.
 */
package app.work

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

internal val workerTag: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

internal fun SettableFuture<ListenableWorker.Result>.completeWithSuccess() = trySetSuccess()

internal fun SettableFuture<ListenableWorker.Result>.completeWithFailure() = trySetFailure()

/**
 * Returns the result of set, which is false if the future was already completed.
 */
private fun SettableFuture<ListenableWorker.Result>.trySetSuccess(): Boolean {
    return set(ListenableWorker.Result.success())
}

private fun SettableFuture<ListenableWorker.Result>.trySetFailure(): Boolean {
    return set(ListenableWorker.Result.failure())
}
