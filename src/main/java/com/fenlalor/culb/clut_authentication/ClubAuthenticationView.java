/*
 * Empty interface extending BaseView, used as the authentication presenter's view type.
 */
package com.fenlalor.culb.clut_authentication;

public abstract interface ClubAuthenticationView extends com.fenlalor.app.base.BaseView {
    
}
