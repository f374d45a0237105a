/*
 * Declares empty View and Model interfaces that add nothing to the MVPArms base types.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface MessageContract {
    interface Model extends IModel {

    }

    interface View extends IView {

    }
}
