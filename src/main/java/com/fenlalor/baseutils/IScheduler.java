/*
 * Declares a scheduler that runs ITask work immediately, after a delay, or repeatedly at an
 * interval on a chosen thread type, and that can cancel all tasks or a single one.
 */
package com.fenlalor.baseutils;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public interface IScheduler {
    public void schedule(ITask task, ThreadType type);
    public void schedule(ITask task, long delay, ThreadType type);
    public void schedule(ITask task, long delay, long interval,ThreadType type);
    public void cancel();
    public void cancel(ITask task);

    /**
     * Each constant wraps an RxJava scheduler: UI the Android main thread, IO the io pool, CPU the
     * computation pool, and NEW a fresh thread.
     */
    public enum ThreadType {
        UI(AndroidSchedulers.mainThread()),
        IO(Schedulers.io()),
        CPU(Schedulers.computation()),
        NEW(Schedulers.newThread());
        private Scheduler scheduler;
        ThreadType(Scheduler scheduler) {
            this.scheduler = scheduler;
        }
        public Scheduler getScheduler() {
            return scheduler;
        }
    }
}
