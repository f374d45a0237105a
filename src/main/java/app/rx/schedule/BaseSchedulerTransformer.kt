/*
 * Lets an Observable chain choose its threads through compose. apply subscribes upstream on one
 * scheduler and delivers items on another, and both schedulers are fixed at construction.
 */
package app.rx.schedule

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.ObservableTransformer
abstract class BaseSchedulerTransformer<T> : ObservableTransformer<T, T> {
    @JvmField
    val observeOnScheduler: Scheduler
    @JvmField
    val subscribeOnScheduler: Scheduler

    constructor(subscribeOnScheduler: Scheduler, observeOnScheduler: Scheduler) {
        this.subscribeOnScheduler = subscribeOnScheduler
        this.observeOnScheduler = observeOnScheduler
    }

    /**
     * subscribeOn sets where upstream work starts, and observeOn then moves each emission to the
     * observing scheduler, so operators added after compose run there.
     */
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
    }
}
