/*
 * Dagger @Binds entry: requests for GoodsDetailContract.Model are served by GoodsDetailModel
 * through its @Inject constructor.
 */
package com.fenlalor.app.di.module;

import com.fenlalor.app.mvp.contract.GoodsDetailContract;
import com.fenlalor.app.mvp.model.GoodsDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GoodsDetailModule {
    @Binds
    abstract GoodsDetailContract.Model bindGoodsDetailModel(GoodsDetailModel model);
}
