/*
 * Screen callbacks for a paged dynamic list, with separate success and failure hooks for the first
 * page and for each further page, plus user behaviour state.
 */
package com.fenlalor.app.ui.activity.dynamic;

import com.fenlalor.app.base.BaseView;
import com.fenlalor.bean.UserBehaviorStateVO;

import io.swagger.client.DynamicVO;

import java.util.List;

public interface DynamicView extends BaseView {
    void onFirstListSuc(List<DynamicVO> list);
    void onFirstListFail();

    void onMoreListSuc(List<DynamicVO> list);
    void onMoreListFail();

    void onUserBehaviorStateDynamicSuc(UserBehaviorStateVO vo);
    void onUserBehaviorStateDynamicFail();
}
