package com.fenlalor.app.mvp.model;

import com.fenlalor.app.mvp.contract.MessageContract;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import java.util.Map;
import javax.inject.Inject;
import okhttp3.ResponseBody;

/** Sends the Message screen's requests through the shop's YetitoolApiService. */
@FragmentScope
public class MessageModel extends BaseModel implements MessageContract.Model {
    @Inject
    public MessageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    private YetitoolApiService api() {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class);
    }
}
