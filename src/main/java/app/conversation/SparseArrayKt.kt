/*
 * Copies a SparseArray's values into a new ArrayList in key order, and throws if the size changes
 * during the copy.
 */
package app.conversation

import android.util.SparseArray
import java.util.ConcurrentModificationException

fun <E> SparseArray<E>.toArrayList(): ArrayList<E> {
    val initialSize = size()
    val set = ArrayList<E>()
    for (i in 0 until initialSize) {
        if (initialSize != size()) throw ConcurrentModificationException()
        set.add(valueAt(i))
    }
    return set
}
