package subjects;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Makes the subjects that relay events (such as "alarm wizard saved") to whoever subscribes,
 * replaying the latest one to a new subscriber.
 */
public final class RelayFactory {

    private RelayFactory() {
    }

    public static <T> BehaviorSubject<T> createRelay() {
        return BehaviorSubject.create();
    }
}
