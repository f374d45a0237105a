/*
 * Dagger @Binds entry: anything asking for StartContract.Model receives the graph's StartModel.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.StartContract;
import com.fenlalor.app.mvp.model.StartModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StartModule {
    @Binds
    abstract StartContract.Model bindStartModel(StartModel model);
}
