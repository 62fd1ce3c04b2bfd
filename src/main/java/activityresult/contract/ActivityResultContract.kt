package activityresult.contract

import android.content.Context
import android.content.Intent

/**
 * A contract specifying the data type required to start a new activity with [Intent] and parse the
 * result into a convenient and type safe output.
 *
 * @param Input type of the input needed to create the `Intent`.
 * @param Output type of the parsed result.
 */
abstract class ActivityResultContract<Input, Output> {

    /**
     * Creates an `Intent` for the given input.
     */
    abstract fun createIntent(context: Context, input: Input): Intent

    /**
     * Converts the result code and the result `Intent` to [Output].
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): Output

    /**
     * Allows callers to take a shortcut to get the result synchronously in certain cases.
     *
     * @return [Result] if there is a synchronous result available, or null.
     */
    open fun getSynchronousResult(context: Context, input: Input): Result<Output>? {
        // Null by default, so callers always go the launch-and-parse route unless a subclass
        // overrides this.
        return null
    }

    /**
     * Represents a result of a contract that can be resolved without launching another Activity.
     * Caller can use [getValue] to retrieve the value.
     */
    class Result<T> constructor(private val value: T) {

        /**
         * The synchronously obtained value.
         */
        fun getValue() = value
    }
}
