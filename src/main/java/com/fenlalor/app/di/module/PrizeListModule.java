/*
 * Dagger @Binds entry: anything in the graph asking for PrizeListContract.Model receives a
 * PrizeListModel.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.PrizeListContract;
import com.fenlalor.app.mvp.model.PrizeListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PrizeListModule {
    @Binds
    abstract PrizeListContract.Model bindPrizeListModel(PrizeListModel model);
}
