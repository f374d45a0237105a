/*
 * Dagger @Binds entry: anything in the graph asking for NoticeCenterDetailActivityContract.Model
 * receives the graph's NoticeCenterDetailActivityModel.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.NoticeCenterDetailActivityContract;
import com.fenlalor.app.mvp.model.NoticeCenterDetailActivityModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class NoticeCenterDetailActivityModule {
    @Binds
    abstract NoticeCenterDetailActivityContract.Model bindNoticeCenterDetailActivityModel(NoticeCenterDetailActivityModel model);
}
