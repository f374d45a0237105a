/*
 * Dagger @Binds entry: anything in the graph asking for OrderListContract.Model receives an
 * OrderListModel.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.OrderListContract;
import com.fenlalor.app.mvp.model.OrderListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class OrderListModule {
    @Binds
    abstract OrderListContract.Model bindOrderListModel(OrderListModel model);
}
