/*
 * Dagger @Binds entry: anything in the graph asking for NoticeMessageContract.Model receives a
 * NoticeMessageModel.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.NoticeMessageContract;
import com.fenlalor.app.mvp.model.NoticeMessageModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class NoticeMessageModule {
    @Binds
    abstract NoticeMessageContract.Model bindNoticeMessageModel(NoticeMessageModel model);
}
