/*
 * Extension that lets a subscription be chained straight into an AutoDisposable's collection.
 */
package events

import io.reactivex.disposables.Disposable

fun Disposable.autoDispose(autoDisposable: AutoDisposable) {
    autoDisposable.addDisposable(this)
}
