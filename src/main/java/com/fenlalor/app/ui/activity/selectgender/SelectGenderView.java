/*
 * View callbacks for a successful gender update and a successful invite.
 */
package com.fenlalor.app.ui.activity.selectgender;

import com.fenlalor.app.base.BaseView;

public interface SelectGenderView extends BaseView {
    void onPutUserGenderSuc();

    void onUserInviteSuc();

}
