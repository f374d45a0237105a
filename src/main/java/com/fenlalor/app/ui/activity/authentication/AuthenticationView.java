/*
 * Screen callbacks for the ID submission: success or failure, with no data.
 */
package com.fenlalor.app.ui.activity.authentication;

import com.fenlalor.app.base.BaseView;

public interface AuthenticationView extends BaseView {

    void onPostPartnerAccountRealSuc();

    void onPostPartnerAccountRealFail();
}
