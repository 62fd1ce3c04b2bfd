package de.meldalio.mvk.core.utils.helpers

/** Base of a companion object that makes one instance of T from the first two arguments it is asked with. */
open class SingletonHolder2<out T, in A, in B>(creator: (A, B) -> T) {
    private var creator: ((A, B) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg0: A, arg1: B): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg0, arg1).also {
                instance = it
                creator = null
            }
        }
    }
}
