/*
 * Dagger @Binds entry: requests for BindPhoneContract.Model are served by BindPhoneModel through
 * its @Inject constructor.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.BindPhoneContract;
import com.fenlalor.app.mvp.model.BindPhoneModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BindPhoneModule {
    @Binds
    abstract BindPhoneContract.Model bindBindPhoneModel(BindPhoneModel model);
}
