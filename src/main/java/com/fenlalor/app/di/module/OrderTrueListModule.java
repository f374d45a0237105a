/*
 * Dagger @Binds entry: anything in the graph asking for OrderTrueListContract.Model receives an
 * OrderTrueListModel.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.OrderTrueListContract;
import com.fenlalor.app.mvp.model.OrderTrueListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class OrderTrueListModule {
    @Binds
    abstract OrderTrueListContract.Model bindOrderTrueListModel(OrderTrueListModel model);
}
