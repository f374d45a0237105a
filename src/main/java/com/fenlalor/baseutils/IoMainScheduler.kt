package com.fenlalor.baseutils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @name :IoMainScheduler
 * @description : 网络线程转换主线程
 **/
class IoMainScheduler<T>  : BaseScheduler<T>(Schedulers.io(), AndroidSchedulers.mainThread())
