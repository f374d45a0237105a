/*
 * Presenter for the service config screen that adds nothing to BasePresenter.
 */
package com.fenlalor.app.ui.activity.service_config

import com.fenlalor.app.base.BasePresenter

import app.view.EmptyView

class ServiceConfigPresenter(view: EmptyView) : BasePresenter<EmptyView>(view)
