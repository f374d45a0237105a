/*
 * Dagger @Binds entry: anything in the graph asking for UserCenterContract.Model receives a
 * UserCenterModel.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.UserCenterContract;
import com.fenlalor.app.mvp.model.UserCenterModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UserCenterModule {
    @Binds
    abstract UserCenterContract.Model bindUserCenterModel(UserCenterModel model);
}
