/*
 * Dagger @Binds entry: anything asking for LoginContract.Model receives the graph's LoginModel.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.LoginContract;
import com.fenlalor.app.mvp.model.LoginModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LoginModule {
    @Binds
    abstract LoginContract.Model bindLoginModel(LoginModel model);
}
