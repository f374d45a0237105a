package app.rx.schedule

import com.fenlalor.baseutils.IScheduler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Runs tasks on the thread of the given type: once after a delay, or every interval ms after the delay.
 * cancel() stops every task scheduled here; cancel(task) only that one.
 */
open class CountdownTimer {
    private val running = LinkedHashMap<Runnable, Disposable>()

    fun schedule(task: Runnable, type: IScheduler.ThreadType) = schedule(task, 0L, type)

    fun schedule(task: Runnable, delay: Long, type: IScheduler.ThreadType) {
        synchronized(running) {
            cancel(task)
            running[task] = Observable.timer(delay, TimeUnit.MILLISECONDS, type.scheduler)
                .subscribe { synchronized(running) { running.remove(task) }; task.run() }
        }
    }

    fun schedule(task: Runnable, delay: Long, interval: Long, type: IScheduler.ThreadType) {
        synchronized(running) {
            cancel(task)
            running[task] = Observable.interval(delay, interval, TimeUnit.MILLISECONDS, type.scheduler)
                .subscribe { if (synchronized(running) { running.containsKey(task) }) task.run() }
        }
    }

    fun cancel() {
        val all = synchronized(running) {
            running.values.toList().also { running.clear() }
        }
        all.forEach { it.dispose() }
    }

    fun cancel(task: Runnable) {
        synchronized(running) { running.remove(task) }?.dispose()
    }
}
