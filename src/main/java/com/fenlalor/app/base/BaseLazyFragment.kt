package com.fenlalor.app.base

/**
 * Base of the fragments that load when they become visible: BaseFragment already holds the lazy-load
 * switch (isLazyLoad) and lazyLoad(); subclasses such as BaseLazyLoadFragment set the switch and call
 * lazyLoad() themselves.
 */
abstract class BaseLazyFragment<V : BaseView, P : BasePresenter<V>> : BaseFragment<V, P>()
