package protocols

/** The voice kit's log: debug and error lines, each message with its arguments. */
interface SvkLogger {
    fun debug(msg: Any?)

    fun debug(message: String, vararg args: Any)

    fun error(message: String, vararg args: Any)

    fun error(t: Throwable, vararg args: Any)
}
