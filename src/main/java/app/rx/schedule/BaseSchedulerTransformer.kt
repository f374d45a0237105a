package app.rx.schedule

import rx.Observable2
import rx.ObservableSource2
import rx.Scheduler2
import rx.Transformer2

abstract class BaseSchedulerTransformer<T> : Transformer2<T, T> {
    @JvmField
    val observeOnScheduler: Scheduler2
    @JvmField
    val subscribeOnScheduler: Scheduler2

    constructor(subscribeOnScheduler: Scheduler2, observeOnScheduler: Scheduler2) {
        this.subscribeOnScheduler = subscribeOnScheduler
        this.observeOnScheduler = observeOnScheduler
    }

    /**
     * subscribeOn sets where upstream work runs; observeOn moves delivery, so subscribers receive
     * results on observeOnScheduler.
     */
    override fun apply(upstream: Observable2<T>): ObservableSource2<T> {
        return upstream
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }
}
