/* Stand-in for MVPArms (com.jess.arms, not on Maven Central): only the members the app calls. */
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
