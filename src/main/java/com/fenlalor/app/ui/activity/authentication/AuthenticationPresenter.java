package com.fenlalor.app.ui.activity.authentication;

import com.fenlalor.app.base.BasePresenter;

import authentication.AuthenticationModel;
import authentication.AuthenticationModelImp;

/**
 * Only builds the authentication model for the activity; the view type is Object.
 */
public class AuthenticationPresenter extends BasePresenter<Object> {

    public final AuthenticationModel authModel;

    public AuthenticationPresenter(AuthenticationActivity view) {
        super(view);
        authModel = new AuthenticationModelImp(view);
    }
}
