package com.fenlalor.app.mvp.presenter;

/** Holds the home page goods lists' tap callback (HomeRvAdapter reports the tapped goods' id through it). */
public class HomePageAdapter {
    public interface OnClickListener {
        void onClick(String pid);
    }
}
