/*
 * Dagger @Binds entry: anything in the graph asking for OrderMessageListContract.Model receives
 * the graph's OrderMessageListModel.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.OrderMessageListContract;
import com.fenlalor.app.mvp.model.OrderMessageListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class OrderMessageListModule {
    @Binds
    abstract OrderMessageListContract.Model bindOrderMessageListModel(OrderMessageListModel model);
}
