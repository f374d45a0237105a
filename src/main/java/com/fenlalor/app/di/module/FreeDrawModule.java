/*
 * Dagger @Binds entry: requests for FreeDrawContract.Model are served by FreeDrawModel through its
 * @Inject constructor.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.FreeDrawContract;
import com.fenlalor.app.mvp.model.FreeDrawModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FreeDrawModule {
    @Binds
    abstract FreeDrawContract.Model bindFreeDrawModel(FreeDrawModel model);
}
