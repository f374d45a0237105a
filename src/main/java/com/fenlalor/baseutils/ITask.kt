package com.fenlalor.baseutils

/** A task run by a Scheduler. */
abstract class ITask : Runnable
