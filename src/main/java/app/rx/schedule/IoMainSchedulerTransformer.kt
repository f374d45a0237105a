package app.rx.schedule

import rxandroid.AndroidSchedulers2
import rxschedulers.Schedulers2

/**
 * Work runs on the io scheduler; results are delivered on the Android main thread.
 */
class IoMainSchedulerTransformer<T> : BaseSchedulerTransformer<T>(
        Schedulers2.io(),
        AndroidSchedulers2.mainThread()) {
}
