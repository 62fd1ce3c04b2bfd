/*
 * Base class for fragments that shows modal alert dialogs and ties Rx and coroutine cleanup to the
 * fragment's lifetime. Subclasses add their Rx subscriptions to disposables, and onDestroy
 * disposes them together with the coroutine scope, so work started there stops when the fragment
 * is destroyed. onCreate installs a process-wide Rx error handler that ignores every undeliverable
 * error. The two dialog helpers build non-cancelable AlertDialogs whose button listeners dismiss
 * the dialog and run an optional callback. They differ only in whether that callback runs before
 * or after the dismiss.
 */
package de.meldalio.mvk.sample.presentation.base

import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import de.meldalio.mvk.core.utils.helpers.PreferencesHelper
import de.meldalio.mvk.ui.DialogStyles
import de.meldalio.mvk.ui.StringIds
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

abstract class MVKBaseFragment(contentLayoutId: Int = 0) : Fragment(contentLayoutId) {
    /**
     * Main-dispatcher scope that is cancelled in onDestroy, so coroutines launched on it end with
     * the fragment.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    protected val disposables: CompositeDisposable = CompositeDisposable()

    private val prefs: SharedPreferences by lazy {
        PreferencesHelper.get(requireContext())
    }

    val ioScheduler: Scheduler
        get() = Schedulers.io()

    fun showDialog(
        title: String,
        msg: String,
        function: (() -> Unit)?
    ) {
        // requireContext throws if the fragment is not attached, so call this only while attached.
        // The dialog is non-cancelable, so a back press or an outside tap cannot close it; the
        // single button is the only way out, and function runs before the dismiss.
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext(), DialogStyles.alertDialogTheme)
        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setPositiveButton(
            StringIds.positiveButton,
            CallbackThenDismissListener(function)
        )
        builder.setCancelable(false)
        builder.show()

    }

    fun showConfirmDialog(
        title: String,
        msg: String,
        accept: (() -> Unit)?,
        cancel: (() -> Unit)?
    ) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext(), DialogStyles.alertDialogTheme)
        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setPositiveButton(
            StringIds.positiveButton,
            DismissThenCallbackListener(accept)
        )
        builder.setNegativeButton(
            StringIds.negativeButton,
            NegativeDismissThenCallbackListener(cancel)
        )
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Schedulers definition
     */
    val mainThreadScheduler: Scheduler
        get() = AndroidSchedulers.mainThread()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // RxJavaPlugins holds one global handler, so each fragment's onCreate replaces whatever
        // handler was installed before, for all Rx chains in the process.
        RxJavaPlugins.setErrorHandler(
            IgnoreErrorConsumer
        )
    }

    /**
     * Swallows every error passed to the global Rx error handler.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            /* ignore errors */
        }
    }

    private class DismissThenCallbackListener(
        private val callback: (() -> Unit)?
    ) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, position: Int) {
            di.dismiss()
            callback?.invoke()
        }
    }

    private class CallbackThenDismissListener(
        private val callback: (() -> Unit)?
    ) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, position: Int) {
            callback?.invoke()
            di.dismiss()
        }
    }

    private class NegativeDismissThenCallbackListener(
        private val callback: (() -> Unit)?
    ) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, position: Int) {
            di.dismiss()
            callback?.invoke()
        }
    }

    override fun onDestroy() {
        // Once disposed, a CompositeDisposable disposes any item added later at once, so
        // subscriptions added after this point do not stay alive.
        disposables.dispose()
        scope.cancel()
        super.onDestroy()
    }

}
