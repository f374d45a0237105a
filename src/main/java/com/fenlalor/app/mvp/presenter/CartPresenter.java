package com.fenlalor.app.mvp.presenter;

import com.fenlalor.app.mvp.contract.CartContract;
import com.jess.arms.di.scope.FragmentScope;

import javax.inject.Inject;

/** The cart tab's presenter: the cart screen's requests, shown on the tab. */
@FragmentScope
public class CartPresenter extends MyCartPresenter {
    @Inject
    public CartPresenter(CartContract.Model model, CartContract.View rootView) {
        super(model, rootView);
    }
}
