/*
 * Turns a permission-request callback into a Boolean stream: true only when the first grant entry
 * is PERMISSION_GRANTED, and an empty array gives false.
 */
package app.permission3

import android.content.pm.PackageManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PermissionResultStream {
    val results: Observable<Boolean> = PublishSubject.create()

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // Only results for this stream's own request code are forwarded.
        if (requestCode == 1234) {
            (results as PublishSubject<Boolean>).onNext(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        }
    }

    companion object
}
