/*
 * Empty interface extending BaseView, used as CrewCreateHomePresenter's view type.
 */
package com.fenlalor.culb.createhome;

public abstract interface CrewCreateHomeView extends com.fenlalor.app.base.BaseView {
    
}
