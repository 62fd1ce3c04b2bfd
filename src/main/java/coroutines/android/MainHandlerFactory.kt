/*
 * Builds Handlers for a Looper, preferring asynchronous ones. It also creates a HandlerDispatcher
 * for the main looper once, when the object initializes.
 */
package coroutines.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import java.lang.reflect.Constructor

internal object MainHandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmField
    val mainDispatcher: HandlerDispatcher? = try {
        invoke(Looper.getMainLooper(), async = true).asCoroutineDispatcher()
    } catch (t: Throwable) {
        null
    }

    @JvmStatic
    fun invoke(looper: Looper, async: Boolean): Handler {
        // From API 28 the static Handler.createAsync is called reflectively. Below that, the
        // (Looper, Callback, boolean) constructor is tried with async set to true, and if it
        // doesn't exist a plain Handler is returned.
        if (async) {
            if (Build.VERSION.SDK_INT >= 28) {
                val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                return method.invoke(null, looper) as Handler
            }

            val constructor: Constructor<Handler>
            try {
                constructor =
                    Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
            } catch (ignored: NoSuchMethodException) {
                // Constructor absent. Fall back to non-async constructor.
                return Handler(looper)
            }

            return constructor.newInstance(looper, null, true)
        } else {
            return Handler(looper)
        }
    }
}
