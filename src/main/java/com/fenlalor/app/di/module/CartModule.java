/*
 * Dagger @Binds entry serving CartContract.Model with CartModel, built through its @Inject
 * constructor.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.CartContract;
import com.fenlalor.app.mvp.model.CartModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CartModule {
    @Binds
    abstract CartContract.Model bindCartModel(CartModel model);
}
