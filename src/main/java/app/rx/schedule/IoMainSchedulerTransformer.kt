/*
 * Runs upstream work on the RxJava IO pool and delivers results on the Android main thread.
 */
package app.rx.schedule

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class IoMainSchedulerTransformer<T> : BaseSchedulerTransformer<T>(
        Schedulers.io(),
        AndroidSchedulers.mainThread()) {
}
