/*
 * Has no requests: the @Inject constructor only passes the repository manager to BaseModel, so the
 * injector can build the model under @FragmentScope.
 */
package com.fenlalor.app.mvp.model;

import com.fenlalor.app.mvp.contract.MessageContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/** The mine tab's model: its contract declares no request. */
@FragmentScope
public class MessageModel extends BaseModel implements MessageContract.Model {
    @Inject
    public MessageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
