/*
 * Dagger @Binds entry: anything in the graph asking for UserNickContract.Model receives a
 * UserNickModel.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.UserNickContract;
import com.fenlalor.app.mvp.model.UserNickModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UserNickModule {
    @Binds
    abstract UserNickContract.Model bindUserNickModel(UserNickModel model);
}
