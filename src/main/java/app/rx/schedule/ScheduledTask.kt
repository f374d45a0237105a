package app.rx.schedule

/** One tick of a CountdownTimer. */
interface ScheduledTask : Runnable
