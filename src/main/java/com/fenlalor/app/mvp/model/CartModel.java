package com.fenlalor.app.mvp.model;

import com.fenlalor.app.mvp.contract.CartContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Inject;

/** The cart tab's requests: those of the cart screen. */
@FragmentScope
public class CartModel extends MyCartModel implements CartContract.Model {
    @Inject
    public CartModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
