/*
 * Hands out the RxJava schedulers the kit uses: Android's main thread, the I/O pool and the
 * computation pool, with the first and last each under two names.
 */
package com.welvotra.sdks.smartvoicekitcommons.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The schedulers the voice kit subscribes and observes on. */
object RxSchedulers {
    @JvmStatic fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
    @JvmStatic fun main(): Scheduler = mainThread()
    @JvmStatic fun io(): Scheduler = Schedulers.io()
    @JvmStatic fun background(): Scheduler = Schedulers.computation()
    @JvmStatic fun backgroundThread(): Scheduler = background()
}
