/*
 * Dagger @Binds entry: anything asking for SettingContract.Model receives the graph's
 * SettingModel.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.SettingContract;
import com.fenlalor.app.mvp.model.SettingModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SettingModule {
    @Binds
    abstract SettingContract.Model bindSettingModel(SettingModel model);
}
