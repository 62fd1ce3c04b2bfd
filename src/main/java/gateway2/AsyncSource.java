/*
 * Source that delivers a whole list of items at once through an RxJava Observable.
 */
package gateway2;

import io.reactivex.Observable;

import java.util.List;

public interface AsyncSource<T> {
    Observable<List<T>> fetchList();
}
