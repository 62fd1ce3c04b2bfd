/*
 * Holds the web socket status, starting at OFF; subscribers get the latest value at once, then
 * every later one.
 */
package app.stream

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class WebSocketStatusStore {
    private val statusSubject = BehaviorSubject.createDefault(WebSocketStatus.OFF)

    fun getStatus(): Observable<WebSocketStatus> = statusSubject

    fun setStatus(authStatus: WebSocketStatus) = statusSubject.onNext(authStatus)
}
