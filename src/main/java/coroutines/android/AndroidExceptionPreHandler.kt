/*
 * Coroutine exception handler that, only on API 26 and 27, passes exceptions to the handler
 * returned by Thread.getUncaughtExceptionPreHandler, which is found by reflection and cached after
 * the first lookup.
 */
package coroutines.android

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class AndroidExceptionPreHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    // Holds this instance until the lookup has run, then the found method or null
    @Volatile
    private var _preHandler: Any? = this

    private fun findPreHandler(): Method? = _preHandler.let {
        // Any value other than this instance means the lookup already ran. A cached null means the
        // method was absent or not public static.
        if (it !== this) return it as Method?
        try {
            Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").takeIf {
                Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers)
            }
        } catch (t: Throwable) {
            null
        }.also { _preHandler = it }
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT !in 26..27) return
        // Invoked with a null receiver because the method must be static. A result that isn't an
        // UncaughtExceptionHandler is ignored.
        val preHandler = findPreHandler()?.invoke(null)
        if (preHandler is Thread.UncaughtExceptionHandler) {
            preHandler.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
