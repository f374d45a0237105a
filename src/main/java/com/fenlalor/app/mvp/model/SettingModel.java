/*
 * Holds no requests: the @Inject constructor only hands the repository manager to BaseModel,
 * letting the injector build the model under @ActivityScope.
 */
package com.fenlalor.app.mvp.model;

import com.fenlalor.app.mvp.contract.SettingContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/** The settings screen's model: its contract declares no request. */
@ActivityScope
public class SettingModel extends BaseModel implements SettingContract.Model {
    @Inject
    public SettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
