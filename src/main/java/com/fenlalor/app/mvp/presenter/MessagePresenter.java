package com.fenlalor.app.mvp.presenter;

import com.fenlalor.app.mvp.contract.MessageContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

/** The mine tab's presenter: the tab reads the signed-in user from preferences and sends nothing. */
@FragmentScope
public class MessagePresenter extends BasePresenter<MessageContract.Model, MessageContract.View> {
    @Inject
    public MessagePresenter(MessageContract.Model model, MessageContract.View rootView) {
        super(model, rootView);
    }
}
