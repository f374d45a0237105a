/*
 * Dagger @Binds entry: anything asking for MessageContract.Model receives the graph's
 * MessageModel.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.MessageContract;
import com.fenlalor.app.mvp.model.MessageModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MessageModule {
    @Binds
    abstract MessageContract.Model bindMessageModel(MessageModel model);
}
