/*
 * Dagger @Binds entry: anything in the graph asking for OrderDetailContract.Model receives an
 * OrderDetailModel.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.OrderDetailContract;
import com.fenlalor.app.mvp.model.OrderDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class OrderDetailModule {
    @Binds
    abstract OrderDetailContract.Model bindOrderDetailModel(OrderDetailModel model);
}
