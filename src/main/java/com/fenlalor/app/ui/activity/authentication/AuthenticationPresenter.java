package com.fenlalor.app.ui.activity.authentication;

import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.app.base.BaseView;

/**
 * Only builds the authentication model for the activity; the view is the plain BaseView.
 */
public class AuthenticationPresenter extends BasePresenter<BaseView> {

    public final AuthenticationModel authModel;

    public AuthenticationPresenter(AuthenticationActivity view) {
        super(view);
        authModel = new AuthenticationModelImp(view);
    }
}
