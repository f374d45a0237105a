/* Stand-in for MVPArms (com.jess.arms, not on Maven Central): only the members the app calls. */
package com.jess.arms.mvp;

import android.content.Intent;

public interface IView {
    default void showLoading() {}
    default void hideLoading() {}
    void showMessage(String message);
    default void launchActivity(Intent intent) {}
    default void killMyself() {}
}
