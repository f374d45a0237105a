package com.fenlalor.app.mvp.contract;

/** The cart tab of the shop's home (CartFragment): the same calls as the cart screen (MyCartContract). */
public interface CartContract {

    interface View extends MyCartContract.View {
    }

    interface Model extends MyCartContract.Model {
    }
}
