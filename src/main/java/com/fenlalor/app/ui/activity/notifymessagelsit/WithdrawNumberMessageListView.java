/*
 * View callbacks a presenter uses to report the outcome of first-page loads, more-page loads,
 * mark-as-read and delete for a message list. The read and delete success callbacks carry the
 * affected list position.
 */
package com.fenlalor.app.ui.activity.notifymessagelsit;

import com.fenlalor.app.base.BaseView;

import io.swagger.client.MessageUserVO;

import java.util.List;

public interface WithdrawNumberMessageListView extends BaseView{
    void onMessageuserFilstSuc(List<MessageUserVO> httpResult);
    void onMessageuserFilstFail();

    void onMessageuserMoreSuc(List<MessageUserVO> httpResult);
    void onMessageuserMoreFail();

    void MessageUesrReadTpyeSuc(int position);
    void MessageUesrReadTpyeFail();

    void onMessageDeleteSuc(int position);
    void onMessageDeleteFail();
}
