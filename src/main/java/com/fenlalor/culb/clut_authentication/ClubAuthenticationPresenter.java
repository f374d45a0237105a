/*
 * Presenter typed on ClubAuthenticationView that only forwards its non-null activity to
 * BasePresenter and adds no logic.
 */
package com.fenlalor.culb.clut_authentication;

public final class ClubAuthenticationPresenter extends com.fenlalor.app.base.BasePresenter<com.fenlalor.culb.clut_authentication.ClubAuthenticationView> {
    
    public ClubAuthenticationPresenter(@org.jetbrains.annotations.NotNull()
    com.fenlalor.culb.clut_authentication.ClubAuthenticationActivity activity) {
        super(activity);
    }
}
