/*
 * Instances log under their own tag, which getLogger and forClass take from the class's simple
 * name, while the companion's functions log under "App". logger() hands out one shared instance
 * with that default tag. log and print both route a numeric priority through write.
 */
package logging

import android.util.Log

/**
 * Logging to the Android log under a tag. Priorities: 1 error, 2 warning, 3 info, 4 debug,
 * 5 verbose. The companion's functions log under the default tag.
 */
class Logger private constructor(private val tag: String) {

    fun debug(message: String, vararg args: Any?) {
        Log.d(tag, format(message, args))
    }

    fun warn(message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }

    /**
     * The lambda is always called, because write takes the finished string. The default priority 3
     * logs at info.
     */
    fun log(priority: Int = 3, throwable: Throwable? = null, message: () -> String) {
        write(tag, priority, throwable, message())
    }

    companion object {
        private const val DEFAULT_TAG = "App"
        private val default = Logger(DEFAULT_TAG)

        @JvmStatic
        fun getLogger(clazz: Class<*>): Logger = Logger(clazz.simpleName)

        @JvmStatic
        fun forClass(clazz: Class<*>): Logger = Logger(clazz.simpleName)

        @JvmStatic
        fun logger(): Logger = default

        @JvmStatic
        fun d(throwable: Throwable, message: String?) {
            Log.d(DEFAULT_TAG, message, throwable)
        }

        @JvmStatic
        fun d(message: Any?) {
            // A Throwable is logged with its stack trace and its message as text; anything else
            // goes through toString, so null logs "null".
            if (message is Throwable) Log.d(DEFAULT_TAG, message.message, message) else Log.d(DEFAULT_TAG, message.toString())
        }

        @JvmStatic
        fun error(throwable: Throwable) {
            Log.e(DEFAULT_TAG, throwable.message, throwable)
        }

        @JvmStatic
        fun error(message: String, throwable: Throwable?) {
            Log.e(DEFAULT_TAG, message, throwable)
        }

        @JvmStatic
        fun error(message: String) {
            Log.e(DEFAULT_TAG, message)
        }

        @JvmStatic
        fun errorMessage(message: String) {
            Log.e(DEFAULT_TAG, message)
        }

        @JvmStatic
        fun info(message: String) {
            Log.i(DEFAULT_TAG, message)
        }

        @JvmStatic
        fun log(message: String) {
            Log.i(DEFAULT_TAG, message)
        }

        @JvmStatic
        fun print(priority: Int = 3, throwable: Throwable? = null, message: () -> String) {
            write(DEFAULT_TAG, priority, throwable, message())
        }

        private fun write(tag: String, priority: Int, throwable: Throwable?, message: String) {
            // Any priority outside 1 to 4, such as 0 or 6, falls to else and logs at verbose.
            when (priority) {
                1 -> Log.e(tag, message, throwable)
                2 -> Log.w(tag, message, throwable)
                3 -> Log.i(tag, message, throwable)
                4 -> Log.d(tag, message, throwable)
                else -> Log.v(tag, message, throwable)
            }
        }

        /**
         * The message is kept as is when there are no args or it has no '%', so debug("done", x)
         * logs "done" and ignores x.
         */
        private fun format(message: String, args: Array<out Any?>): String =
            if (args.isEmpty() || !message.contains('%')) message else String.format(message, *args)
    }
}
