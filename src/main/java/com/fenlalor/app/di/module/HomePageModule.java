/*
 * Dagger @Binds entry: anything in the graph asking for HomePageContract.Model receives a
 * HomePageModel.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.HomePageContract;
import com.fenlalor.app.mvp.model.HomePageModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HomePageModule {
    @Binds
    abstract HomePageContract.Model bindHomePageModel(HomePageModel model);
}
