/*
 * Dagger @Binds entry: anything in the graph asking for NoticeCenterContract.Model receives a
 * NoticeCenterModel.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.NoticeCenterContract;
import com.fenlalor.app.mvp.model.NoticeCenterModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class NoticeCenterModule {
    @Binds
    abstract NoticeCenterContract.Model bindNoticeCenterModel(NoticeCenterModel model);
}
