/*
 * Implements IScheduler by forwarding each of its four methods, with the same arguments, to the
 * matching CountdownTimer method, adding no state or logic.
 */
package com.fenlalor.baseutils

import app.rx.schedule.CountdownTimer

/** IScheduler over the app's CountdownTimer. */
class Scheduler : CountdownTimer(), IScheduler {
    override fun schedule(task: ITask, type: IScheduler.ThreadType) = super.schedule(task, type)
    override fun schedule(task: ITask, delay: Long, type: IScheduler.ThreadType) = super.schedule(task, delay, type)
    override fun schedule(task: ITask, delay: Long, interval: Long, type: IScheduler.ThreadType) = super.schedule(task, delay, interval, type)
    override fun cancel(task: ITask) = super.cancel(task)
}
