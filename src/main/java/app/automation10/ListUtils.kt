package app.automation10

/**
 * True if no element of [values] is contained in this list
 */
fun<T> List<T>.isDisjoint(values: List<T>): Boolean {
    // Stops at the first shared element; each check scans this list, so cost is up to size times
    // size.
    return values.asSequence().filter { this.contains(it) }.firstOrNull() == null
}
