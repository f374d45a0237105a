/*
 * Dagger @Binds entry: anything in the graph asking for OrderSureContract.Model receives an
 * OrderSureModel.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.OrderSureContract;
import com.fenlalor.app.mvp.model.OrderSureModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class OrderSureModule {
    @Binds
    abstract OrderSureContract.Model bindOrderSureModel(OrderSureModel model);
}
