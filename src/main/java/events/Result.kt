package events

/**
 * Class container to provide information about success, error or cancellation feedback
 */
sealed class Result<out T> {

    /**
     * [Result] returned upon success of an action
     *
     * @property isSuccess Flag to indicate whether it was successful
     */
    class SuccessResult(private val isSuccess: Boolean) : Result<Nothing>()

    /**
     * [Result] returned upon error of an action
     *
     * @param T The error type
     * @property isError Flag to indicate whether an error occurred
     * @property authorizationExceptionMessage The error value
     */
    class ErrorResult<out T : Any>(private val isError: Boolean, private val authorizationExceptionMessage: T) : Result<T>()

    /**
     * [Result] the status of the cancellation of an action
     *
     * @property isCancelled Flag  whether it was cancelled
     */
    class CancelledResult(private val isCancelled: Boolean) : Result<Nothing>()
}
