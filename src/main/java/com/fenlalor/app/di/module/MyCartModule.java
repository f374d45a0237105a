/*
 * Dagger @Binds entry: anything asking for MyCartContract.Model receives the graph's MyCartModel.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.MyCartContract;
import com.fenlalor.app.mvp.model.MyCartModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MyCartModule {
    @Binds
    abstract MyCartContract.Model bindMyCartModel(MyCartModel model);
}
