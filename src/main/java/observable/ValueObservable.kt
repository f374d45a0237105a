package observable

import io.reactivex.Observable
import io.reactivex.Observer
// Emits the current value to each new observer right after subscribing it to the source.
abstract class ValueObservable<T> : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        // The source is hooked up before the current value is read, so no change falls between the
        // two.
        subscribeSource(observer)

        // Sent on every subscription, even if the value never changes.
        observer.onNext(currentValue())
    }

    abstract fun subscribeSource(observer: Observer<in T>)

    abstract fun currentValue(): T
}
