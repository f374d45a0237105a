/*
 * Presenter typed on CrewCreateHomeView that only hands its non-null activity to BasePresenter.
 */
package com.fenlalor.culb.createhome;

public final class CrewCreateHomePresenter extends com.fenlalor.app.base.BasePresenter<com.fenlalor.culb.createhome.CrewCreateHomeView> {
    
    public CrewCreateHomePresenter(@org.jetbrains.annotations.NotNull()
    com.fenlalor.culb.createhome.CrewCreateHomeActivity activity) {
        super(activity);
    }
}
