package pg

/** A row of a response bubble that shows the message at [index] of an entry's response. */
interface ResponseRowBinder<in T> {
    fun bind(data: T, index: Int)
}
