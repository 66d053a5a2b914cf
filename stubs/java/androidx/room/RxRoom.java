// Stand-in for Room's RxJava 2 support class RxRoom: written from the project's calls; not the library.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

/** Rx wrappers around Room queries. */
public class RxRoom {

    /** Runs the query each time the Single is subscribed; an exception or a null result is an error. */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
