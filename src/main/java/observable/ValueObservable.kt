package observable

import kc.g_2
import kc.l_2

// Emits the current value to each new observer right after subscribing it to the source.
abstract class ValueObservable<T> : g_2<T>() {

    override fun L(observer: l_2<in T>) {
        // The source is hooked up before the current value is read, so no change falls between the
        // two.
        subscribeSource(observer)

        // Sent on every subscription, even if the value never changes.
        observer.onNext(currentValue())
    }

    abstract fun subscribeSource(observer: l_2<in T>)

    abstract fun currentValue(): T
}
